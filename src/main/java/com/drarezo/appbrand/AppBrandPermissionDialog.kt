/*
 * Shows a dialog asking for the floating-window permission; its button hands off to
 * RomUtils.applyPermission, and cancelling it finishes the host activity's task.
 */
package com.drarezo.appbrand

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.drarezo.util.RomUtils
import com.branoro.map.en.R

/**
 * 引导用户授予悬浮窗权限
 */
class AppBrandPermissionDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(context!!)
                .setTitle(R.string.p_appbrand_request_float_window_permission_title)
                .setMessage(getString(R.string.p_appbrand_request_float_window_permission_description, getString(R.string.connect)))
                .setPositiveButton(R.string.p_appbrand_request_float_window_permission_granted) { dialog, which ->
                    RomUtils.applyPermission(activity!!)
                    dialog.dismiss()
                }
                .create()
        // Only the back key can cancel it, which triggers onCancel; the button merely dismisses,
        // so it does not trigger onCancel.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Declining the permission closes the whole task, and from API 21 removes it from recents.
     */
    override fun onCancel(dialog: DialogInterface) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity?.finishAndRemoveTask()
        } else {
            activity?.finishAffinity()
        }
    }

}

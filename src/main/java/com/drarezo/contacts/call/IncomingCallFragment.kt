/*
 * Manages an opt-in incoming-call reminder through a stored on/off flag, a one-time consent dialog
 * and a headless fragment that requests permissions. attach shows the dialog while the alert flag
 * is still unset. Agreeing stores the flag and adds the fragment, whose onActivityCreated calls
 * apply. apply asks for the phone-state and call-log permissions together, then for the float
 * window permission if it is missing. isEnableCallReminder reports the feature as on only when the
 * flag and all three permissions hold.
 */
package com.drarezo.contacts.call

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.McPreferences
import com.drarezo.util.RomUtils
import com.branoro.fragment.McDialogFragment
import com.branoro.fragment.PermissionSettingDialog
import com.branoro.map.en.R
import com.tbruyelle.rxpermissions2.RxPermissions

class IncomingCallFragment : Fragment() {

    companion object {
        /**
         * Defaults to false, so the reminder stays off until enableCallReminder runs.
         */
        private const val PREF_ENABLE_CALL_REMIND = "enable_call_reminder"

        /**
         * Defaults to true, so the consent dialog keeps appearing until the user presses either
         * button once.
         */
        private const val PREF_SHOW_CALL_REMIND_ALERT = "show_call_reminder_alert"

        @JvmStatic
        fun isEnableCallReminder(context: Context): Boolean {
            // Checks the flag first, so permission checks are skipped while the reminder is off.
            return McPreferences.getDefault().getBoolean(PREF_ENABLE_CALL_REMIND, false)
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
                    && RomUtils.checkFloatWindowPermission(context)
        }

        @JvmStatic
        fun enableCallReminder(activity: FragmentActivity) {
            McPreferences.getDefault().putBoolean(PREF_ENABLE_CALL_REMIND, true)
            // The fragment has no view and is added by tag. commitAllowingStateLoss lets the add
            // go ahead even after the activity has saved its state.
            activity.supportFragmentManager.beginTransaction()
                    .add(IncomingCallFragment(), IncomingCallFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
        }

        @JvmStatic
        fun disableCallReminder() {
            // Clears only the flag, which alone makes isEnableCallReminder false; granted
            // permissions and any fragment already added remain.
            McPreferences.getDefault().putBoolean(PREF_ENABLE_CALL_REMIND, false)
        }

        @JvmStatic
        fun attach(activity: FragmentActivity) {
            // The whole flow, dialog included, runs only when this build flag is on.
            if (BuildConfigHelper.fCallerInfo()) {
                if (McPreferences.getDefault().getBoolean(PREF_SHOW_CALL_REMIND_ALERT, true)) {
                    val alert = AlertDialog.Builder(activity)
                            .setTitle(R.string.p_contacts_call_reminder_alert_title)
                            .setMessage(R.string.p_contacts_call_reminder_alert_message)
                            .setPositiveButton(R.string.p_contacts_call_reminder_protocol_agree) { dialog, which ->
                                McPreferences.getDefault().putBoolean(PREF_SHOW_CALL_REMIND_ALERT, false)
                                enableCallReminder(activity)
                            }
                            .setNegativeButton(R.string.p_contacts_call_reminder_protocol_disagree) { dialog, which ->
                                McPreferences.getDefault().putBoolean(PREF_SHOW_CALL_REMIND_ALERT, false)
                            }
                            .setCancelable(false)
                            .create()
                    McDialogFragment.newInstance(alert)
                            .show(activity.supportFragmentManager)
                } else if (isEnableCallReminder(activity)) {
                    enableCallReminder(activity)
                }
            }
        }

        @JvmStatic
        fun apply(activity: FragmentActivity, shouldShowRequestPermissionRationale: Boolean) {
            RxPermissions(activity)
                    .requestEachCombined(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG)
                    .subscribe {
                        if (it.granted) {
                            if (!RomUtils.checkFloatWindowPermission(activity)) {
                                RomUtils.applyPermission(activity, IncomingCallFragment::class.java.simpleName)
                            }
                        } else if (shouldShowRequestPermissionRationale) {
                            // the first permission the system no longer asks for sends the user to the settings
                            for (permission in it.name.split(", ")) {
                                // A false result after a denial means the system will not show the
                                // request again. Only the first such permission gets a settings
                                // dialog, because of the break.
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                    val dialog = PermissionSettingDialog()
                                    dialog.showDialog(activity.supportFragmentManager, permission)
                                    break
                                }
                            }
                        }
                    }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // Passes false, so a denial triggered from here never opens the settings dialog.
            apply(it, false)
        }
    }

}

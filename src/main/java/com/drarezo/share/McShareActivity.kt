/*
 * Shows an McShareFragment built from the launching intent's extras, and finishes when the
 * fragment reports a dismissal with true or when there are no extras. The static parseResult, used
 * by callers, maps a returned result intent to one McShareListener callback. Finishing always
 * fades out.
 */
package com.drarezo.share

import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import com.drarezo.base.LifecycleFragmentActivity
import com.drarezo.base.StatusBarUtil
import com.drarezo.base.TipsDialogDelegate
import com.drarezo.widget.dialog.McTipsDialogDelegate

/**
 * McSDK部分功能的分享公用组件.
 * 通过Intent的形式进行通讯.
 *
 */
class McShareActivity : LifecycleFragmentActivity() {

    companion object {

        @JvmStatic
        fun parseResult(data: Intent, listener: McShareListener?) {
            // Only the first matching extra, in this order, is dispatched; an intent with both
            // reload and minimize calls only onReload.
            when {
                data.hasExtra("addToDesktop") -> {
                    listener?.onAddToDesktop()
                }
                data.hasExtra("showAbout") -> {
                    listener?.onShowAbout()
                }
                data.hasExtra("reload") -> {
                    listener?.onReload()
                }
                data.hasExtra("minimize") -> {
                    // If the extra is not a usable boolean, false is passed.
                    listener?.onMinimize(data.getBooleanExtra("minimize", false))
                }
                data.hasExtra("shareResult") -> {
                    listener?.onShareResult(data)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setColor(this, Color.TRANSPARENT)
        val intent = intent
        if (intent.extras != null) {
            val shareFragment = McShareFragment.newInstance(intent.extras!!)
            shareFragment.setOnDismissListener {
                // A dismissal reported as false keeps the activity open.
                if (it) {
                    finish()
                }
            }
            shareFragment.show(supportFragmentManager)
        } else {
            finish()
        }
    }

    override fun getTipsDialogDelegate(): TipsDialogDelegate {
        return McTipsDialogDelegate(this)
    }

    override fun hideTipsDialog() {
        super.hideTipsDialog()
        // The check stops finish from running a second time once the activity is already
        // finishing.
        if (!isFinishing) {
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Fades out with no enter animation for the screen underneath.
        overridePendingTransition(0, android.R.anim.fade_out)
    }
}

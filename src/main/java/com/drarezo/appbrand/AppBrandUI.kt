/*
 * Base activity for app brand web pages. It adds a share menu, a floating corner and float button,
 * swipe-back minimizing, and tracking of which instances are running. onCreate wires the overflow
 * and close buttons and shows a one-time tip dialog. loadUrl attaches the float corner on its
 * first call. onResume sets this class's bit in a shared "taskState" int held in an encrypted MMKV
 * store, and onDestroy clears it. finish either slides the page out, moves the task to the back,
 * or removes the task, and onActivityResult handles the overlay-permission and share-screen
 * (request 2020) results.
 */
package com.drarezo.appbrand

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import android.widget.ImageView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.drarezo.app.activity.ModuleDetailActivity
import com.drarezo.base.swipebackhelper.SwipeBackHelper
import com.drarezo.base.swipebackhelper.SwipeBackLayout
import com.drarezo.log.MLog
import com.drarezo.share.McShareActivity
import com.drarezo.share.McShareListener
import com.drarezo.start.bean.ShortcutHelper
import com.drarezo.util.MMKVExtension
import com.drarezo.util.RomUtils
import com.drarezo.util.WebViewCompat
import com.branoro.activity.ModuleWebActivity
import com.branoro.connect.R
import com.branoro.model.ShareInfo

abstract class AppBrandUI : ModuleWebActivity() {

    /**
     * Makes FloatCorner.attach run at most once, on the first loadUrl; it is set even when
     * swipeBackLayout is null, so a missed attach is never retried.
     */
    private var attachFloatCorner = false

    /**
     * True from a non-skipped onResume until onStop.
     */
    private var isResume = false

    /**
     * Set by finish just before moveTaskToBack, and consumed by the next full onResume to reset
     * the swipe content view position.
     */
    private var requestResetSwipeLayout = false

    /**
     * When true, the next onResume returns right after super, skipping the float button,
     * task-state and recent-task updates.
     */
    private var skipResume = false

    internal var swipeBackLayout: SwipeBackLayout? = null

    /**
     * On API 21 and up the title also becomes the task's label in the recents list.
     */
    override fun setToolbarTitle(title: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTaskDescription(ActivityManager.TaskDescription(title))
        }
        super.setToolbarTitle(title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        swipeBackLayout = SwipeBackHelper.getCurrentPage(this).swipeBackLayout
        // The employee id comes from the same "AppBrandUI" store that holds the task state.
        val id = MMKVExtension.mmkvWithIDcrypt("AppBrandUI", 2).getString("empId", null)
        // Per-user preferences when an employee id is stored, otherwise the default store
        val preferences = if (TextUtils.isEmpty(id)) {
            MMKVExtension.defaultMMKV(2)
        } else {
            MMKVExtension.mmkvWithIDcrypt(id!!, 2)
        }
        // The flag defaults to true and is cleared before the dialog is shown, so the tip appears
        // once per preference store.
        if (preferences.getBoolean(EXTRA_SHOW_TECH_DIALOG, true)) {
            preferences.putBoolean(EXTRA_SHOW_TECH_DIALOG, false)
            AppBrandTechTipDialog().show(supportFragmentManager, null)
        }
        AppBrandContentProvider.call(context, "onCreate", null, intent.extras)
        findViewById<ImageView>(R.id.action_overflow)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The page's onShareAppMessage() result arrives as a JSON string literal, so
                // JsonParser unwraps it with asString before Gson reads it as ShareInfo. Any
                // failure is logged and no share screen opens.
                WebViewCompat.evaluateJavascript(webView, "onShareAppMessage()", object : ValueCallback<String> {
                    override fun onReceiveValue(value: String) {
                        try {
                            val bundle = Bundle()
                            bundle.putParcelable("shareInfo", Gson().fromJson(JsonParser().parse(value).asString, ShareInfo::class.java))
                            bundle.putInt("category", 1)
                            bundle.putParcelable("thumb", webView.favicon)
                            bundle.putString("wxUrl", wxUrl)
                            bundle.putBoolean("minimize", swipeBackLayout?.tag == true)
                            // The share screen is started through the implicit action
                            // "<packageName>.share", and its result comes back to onActivityResult
                            // under code 2020.
                            val intent = Intent(packageName + ".share")
                            intent.putExtras(bundle)
                            startActivityForResult(intent, 2020)
                        } catch (tr: Throwable) {
                            MLog.e(tr)
                        }
                    }
                })
            }
        })
        // Unlike the overflow button, this lookup has no null check.
        findViewById<ImageView>(R.id.action_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
    }

    override fun loadUrl(url: String?) {
        if (!attachFloatCorner) {
            val swipeBackLayout = this.swipeBackLayout
            if (swipeBackLayout != null) {
                // The module icon, module name, URL and an id built from the package name and this
                // class's simple name are handed to FloatCorner. The URL is also stored on the
                // intent as "appBrandUrl".
                val bundle = intent.extras ?: Bundle()
                moduleInfo?.run {
                    bundle.putString("appBrandIcon", icon)
                    bundle.putString("appBrandName", name)
                }
                bundle.putString("appBrandUrl", url)
                intent.putExtra("appBrandUrl", url)
                bundle.putString("appBrandId", "${packageName}.${javaClass.simpleName}")
                FloatCorner.attach(swipeBackLayout, bundle)
            }
            attachFloatCorner = true
        }
        super.loadUrl(url)
    }

    override fun onResume() {
        super.onResume()
        if (skipResume) {
            skipResume = false
            return
        }

        isResume = true

        if (requestResetSwipeLayout) {
            requestResetSwipeLayout = false
            SwipeBackHelper.getCurrentPage(this).resetContentViewPosition()
        }
        // The float button reacts only when it is bound to the same app brand target as this
        // intent; it is told the target resumed and is hidden.
        if (FloatButton.isSameAppBrandTarget(intent)) {
            FloatButton.floatButton?.onTargetResume()
            FloatButton.floatButton?.visible(false)
        }

        // Mark this app brand slot as running in the shared task state bit mask
        val stateId = getAppBrandIndex(javaClass.simpleName)
        val mmkv = MMKVExtension.mmkvWithIDcrypt("AppBrandUI", 2)
        // Example: with stateId 4 and a stored taskState of 1, the result is 1 or 4 = 5.
        mmkv.putInt("taskState", mmkv.getInt("taskState", 0).or(stateId))

        // The taskId is added to the extras; without extras a null bundle is passed.
        updateRecentTaskName(intent.extras?.apply {
            putInt("taskId", taskId)
        })
    }

    override fun onPause() {
        if (FloatButton.isSameAppBrandTarget(intent)) {
            FloatButton.floatButton?.onTargetPause()
        }
        updateRecentTaskName()
        super.onPause()
    }

    override fun onStop() {
        isResume = false
        super.onStop()
    }

    override fun isSupportSwipeBack(): Boolean {
        return true
    }

    override fun onDestroy() {
        // Clear this app brand slot from the shared task state bit mask
        val stateId = getAppBrandIndex(javaClass.simpleName)
        val mmkv = MMKVExtension.mmkvWithIDcrypt("AppBrandUI", 2)
        // Example: a stored 5 and stateId 4 give 5 and not 4 = 1, leaving other slots' bits
        // untouched.
        mmkv.putInt("taskState", mmkv.getInt("taskState", 0).and(stateId.inv()))

        AppBrandContentProvider.call(context, "onDestroy", null, intent.extras)
        super.onDestroy()
    }

    override fun onBackPressed() {
        updateRecentTaskName()
        super.onBackPressed()
    }

    override fun finish() {
        // A translucent page whose content is not shifted (left == 0) detaches the corner and
        // finishes by sliding, skipping the recent-task update.
        if (swipeBackLayout?.isPageTranslucent == true && swipeBackLayout?.getChildAt(0)?.left == 0) {
            swipeBackLayout?.run { FloatCorner.detach(this) }
            finishOnSliding()
            return
        }
        updateRecentTaskName()
        // A layout tagged true minimizes instead of closing, unless the intent carries
        // EXTRA_FINISH. Without overlay permission, only the permission dialog is shown and the
        // activity stays open.
        if (swipeBackLayout?.tag == true && !intent.getBooleanExtra(EXTRA_FINISH, false)) {
            if (!RomUtils.checkFloatWindowPermission(this)) {
                AppBrandPermissionDialog().show(supportFragmentManager, null)
            } else {
                requestResetSwipeLayout = true
                if (FloatButton.isSameAppBrandTarget(intent)) {
                    FloatButton.floatButton?.visible(true)
                }
                moveTaskToBack(true)
            }
        } else {
            if (identifier != null) {
                val bundle = Bundle()
                bundle.putString("identifier", identifier)
            }
            // finishAndRemoveTask also drops the task from recents; below API 21 finishAffinity is
            // used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask()
            } else {
                finishAffinity()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Returning from the overlay-permission screen. On success the float button is shown from
        // the corner's bundle, and finish then runs again with permission granted.
        if (requestCode == RomUtils.ALERT_WINDOW_REQUEST_CODE) {
            if (RomUtils.checkFloatWindowPermission(this)) {
                // onActivityResult runs before the activity resumes, so this flag stops that
                // upcoming onResume from redoing its updates ahead of finish.
                skipResume = true
                findViewById<FloatCorner>(com.branoro.map.en.R.id.p_appbrand_float_corner)
                        .apply {
                            // The bang operator throws if the corner holds no bundle.
                            FloatButton.show(this@AppBrandUI.context, bundle!!)
                        }
                finish()
            } else {
                // A denied permission closes the task instead of minimizing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAndRemoveTask()
                } else {
                    finishAffinity()
                }
            }
        } else if (requestCode == 2020) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                // The share screen's result is dispatched to these callbacks only for RESULT_OK
                // with a non-null intent.
                McShareActivity.parseResult(intent, object : McShareListener {

                    override fun onMinimize(minimize: Boolean) {
                        if (minimize) {
                            FloatButton.showAndBindTarget(this@AppBrandUI)
                        } else {
                            // Cancelling minimize shows a tip and unbinds the float button from
                            // this activity.
                            showTips(2, getString(com.branoro.map.en.R.string.p_appbrand_minimize_canceled))
                            FloatButton.hideAndUnbindTarget(this@AppBrandUI)
                        }
                    }

                    override fun onAddToDesktop() {
                        moduleInfo?.run {
                            ShortcutHelper.requestAddShortcut(context, this)
                        }
                    }

                    override fun onShowAbout() {
                        moduleInfo?.run {
                            ModuleDetailActivity.start(context, this)
                        }
                    }

                    override fun onReload() {
                        // The web service binding step runs before the page reloads.
                        doAfterWebServiceBinding()
                        webView.reload()
                    }
                })
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    private fun updateRecentTaskName(bundle: Bundle? = null) {
        // All recent-task, create and destroy reports go through AppBrandContentProvider.call with
        // a method name and an optional bundle.
        AppBrandContentProvider.call(context, "saveRecentTask", null, bundle)
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
    }

    companion object {
        private const val EXTRA_SHOW_TECH_DIALOG = "showTechDialog"
        /**
         * An intent extra that forces finish to close the task even when the swipe layout is
         * tagged for minimizing.
         */
        const val EXTRA_FINISH = "finish"
        const val EXTRA_FINISH_IF_NOT_RESUME = "finishIfNotResume"
    }
}

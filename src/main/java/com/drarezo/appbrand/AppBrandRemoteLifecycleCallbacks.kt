/*
 * Keeps a floating window's visibility in step with the app, sending hide, show and task requests
 * to AppBrandContentProvider by method name. Constructing an instance registers it for both
 * activity lifecycle events and the app-level callbacks, so no other setup is needed. On resume,
 * an activity that is fullscreen, immersive, flagged "forceHide" or locked by LockBean hides the
 * window, and any other activity shows it. Pausing a non-current activity, or the app going to
 * background, hides it. Creating a splash or login activity while a ":tools" process runs sends
 * "exitTask" and clears the saved task state.
 */
package com.drarezo.appbrand

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.drarezo.base.AppManager
import com.drarezo.base.BaseApplication
import com.drarezo.lifecycle.McAppCallbacks
import com.drarezo.muc.api.MucSdk
import com.drarezo.muc.api.callback.MucAuthListener
import com.drarezo.muc.api.model.LoginInfo
import com.drarezo.start.activity.LoginActivity
import com.drarezo.start.activity.SplashActivity
import com.drarezo.start.bean.LockBean
import com.drarezo.util.MMKVExtension

class AppBrandRemoteLifecycleCallbacks(val context: BaseApplication) : Application.ActivityLifecycleCallbacks, McAppCallbacks {
    override fun onActivityPaused(activity: Activity?) {
        activity?.let {
            // Hides only when AppManager already reports a different current activity; if the
            // paused activity is still current, nothing is sent.
            if (AppManager.getCurrentActivity() != it) {
                AppBrandContentProvider.call(it, "hideFloatWindow", null, null)
            }
        }
    }

    override fun onActivityResumed(activity: Activity?) {
        activity?.let {
            // Two separate fullscreen tests: the window flag FLAG_FULLSCREEN and the decor view's
            // SYSTEM_UI_FLAG_FULLSCREEN. If either bit is set, the AND is nonzero and the window
            // is hidden.
            val fullScreen = (it.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0
            val immersive = (it.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN) != 0
            // A missing "forceHide" extra reads as false.
            val forceHide = it.intent.getBooleanExtra("forceHide", false)
            val method = if (fullScreen || immersive || forceHide)
                "hideFloatWindow"
            else {
                // The lock state is read only when none of the three hide conditions holds.
                val lockBean = LockBean.getInstance(it)
                if (!lockBean.isLock) {
                    "showFloatWindow"
                } else {
                    "hideFloatWindow"
                }
            }
            AppBrandContentProvider.call(it, method, null, null)
        }
    }

    override fun onActivityStarted(activity: Activity?) {

    }

    override fun onActivityDestroyed(activity: Activity?) {

    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {

    }

    override fun onActivityStopped(activity: Activity?) {

    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        // The type checks also rule out null, so the let block always runs for these two
        // activities.
        if (activity is SplashActivity || activity is LoginActivity) {
            activity?.let {
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                if (am.runningAppProcesses.size > 0) {
                    val list = am.runningAppProcesses
                    // 判断是否在Task进程
                    for (info in list) {
                        // Matches on the process-name suffix, and the break stops at the first
                        // match, so "exitTask" is sent at most once per creation.
                        if (info.processName.endsWith(":tools")) {
                            AppBrandContentProvider.call(it, "exitTask", null, null)
                            // Resets taskState to 0 and recentTaskName to an empty string in the
                            // "AppBrandUI" store.
                            MMKVExtension.mmkvWithIDcrypt("AppBrandUI", 2).apply {
                                putInt("taskState", 0)
                                putString("recentTaskName", "")
                            }
                            break
                        }
                    }
                }
            }
        }
    }

    init {
        context.registerActivityLifecycleCallbacks(this)
        context.registerMcAppCallbacks(this)
    }

    override fun onAppBackground(activeDuration: Long) {
        // Uses the application context, since no activity is passed to this callback.
        AppBrandContentProvider.call(context, "hideFloatWindow", null, null)
    }

    override fun onAppForeground(className: String, duration: Long) {

    }

    override fun onAppStartup() {
        MucSdk.regAuthCallback(object : MucAuthListener {
            override fun onLoginSuccess(loginInfo: LoginInfo?) {
                // If loginInfo, userInfo or empId is null, an empty string is stored; login
                // failure and logout do nothing.
                MMKVExtension.mmkvWithIDcrypt("AppBrandUI", 2).putString("empId", loginInfo?.userInfo?.empId ?: "")
            }

            override fun onLoginFail(throwable: Throwable?) {
            }

            override fun onLogout() {
            }
        }, null)
        // Runs after the auth listener is registered, each time the app-level startup callback
        // fires.
        AppBrandContentProvider.call(context, "saveRecentTask", null, null)
    }
}

/*
 * Manages what the app does when the login state changes. It reacts to IM status codes, logs out
 * of IM and MC, shows the failure and kicked dialogs, and runs the upgrade, notification and
 * data-erase checks after an MC login. The companion functions do not touch instance state and are
 * called with an application or activity. logout() is the common teardown step: the dialog
 * functions chain onto it with doFinally, so their UI work runs on the main thread after teardown
 * ends. The singleton registers itself on EventBus when built and handles the sticky McLoginEvent.
 * Its checkForUpgrade hands a closure to UpgradeAspect instead of running the upgrade body
 * directly.
 */
package com.drarezo.main

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import com.drarezo.aop.AOPPoint
import com.drarezo.aop.UpgradeAspect
import com.drarezo.base.AppManager
import com.drarezo.base.BaseActivity
import com.drarezo.http.result.Result
import com.drarezo.http.rx.McObserver
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.type.StatusCode
import com.drarezo.log.MLog
import com.drarezo.main.activity.MainActivity
import com.drarezo.main.event.MucFailedEvent
import com.drarezo.mam.MamSdk
import com.drarezo.me.activity.AboutActivity
import com.drarezo.muc.api.MucSdk
import com.drarezo.notification.V5NotificationHelper
import com.drarezo.util.PushUtil
import com.drarezo.util.ToastUtils
import com.branoro.ConnectApplication
import com.branoro.bean.ChatBean
import com.branoro.bean.ConfigBean
import com.branoro.bean.ErrorTipBean
import com.branoro.bean.SettingBean
import com.branoro.common.sdk.util.DeviceInfoUtil
import com.branoro.commonui.CommonApplication
import com.branoro.events.AidlKickedEvent
import com.branoro.events.AidlLoginFailedEvent
import com.branoro.events.McLoginEvent
import com.branoro.fragment.McDialogFragment
import com.branoro.map.en.R
import com.branoro.map.sdk.event.LogoutEvent
import com.branoro.map.sdk.rest.result.CheckUpdate
import com.branoro.map.sdk.rest.result.DataEraseInfo
import com.branoro.map.sdk.rest.result.MapObserver
import com.branoro.type.MainFromType
import com.branoro.utils.AppUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory

class MainHelper {
    companion object {
        // Join point of checkForUpgrade(), advised by UpgradeAspect
        private val checkForUpgradePart: JoinPoint.StaticPart = Factory("MainHelper.kt", MainHelper::class.java).let {
            // The signature strings name checkForUpgrade's parameter types and names. The static
            // part is built once, when the companion initializes, and every call reuses it to
            // build a join point.
            it.makeSJP("method-execution", it.makeMethodSig("11", "checkForUpgrade", "com.drarezo.main.MainHelper",
                "com.drarezo.base.BaseActivity:com.drarezo.main.MainHelper\$Companion\$UpdateCheckListener:boolean",
                "activity:listener:isShowDownloadDialog", "", "void"), 322)
        }

        /**
         * Volatile is needed for the double-checked locking in getInstance, so that a write made
         * inside the lock is seen by threads that skip the lock.
         */
        @Volatile
        private var mInstance: MainHelper? = null
        fun getInstance(context: Context): MainHelper {
            if (mInstance == null) {
                synchronized(MainHelper::class) {
                    if (mInstance == null) {
                        // The application context is stored, so the process-wide singleton holds
                        // no Activity. The first caller's context wins and later arguments are
                        // ignored.
                        mInstance = MainHelper(context.applicationContext)
                    }
                }
            }
            return mInstance!!
        }

        fun onImResult(application: ConnectApplication, statusCode: StatusCode) {
            val context = application.baseContext
            when (statusCode) {
                StatusCode.LOGIN_SUCCESS -> {
                    // On LOGIN_SUCCESS, the client settings cache is reloaded before chat is
                    // initialised and push is registered. On DISCONNECT, push is unregistered.
                    SettingBean.getInstance().reloadClientCache()
                    ChatBean.init()
                    PushUtil.register(context)
                }
                StatusCode.DISCONNECT -> {
                    PushUtil.unregister(context)
                }
                StatusCode.LOGIN_FAILED -> {
                    // When the login failure is an invalid token, an automatic MUC login runs on
                    // the io scheduler with no callbacks, so its outcome is not seen here. Any
                    // other login failure only shows a toast.
                    if (statusCode.isInvalidToken) {
                        MucSdk.getInstance()
                            .autoLogin()
                            .subscribeOn(Schedulers.io())
                            .subscribe()
                    } else {
                        ToastUtils.showShort(
                            application,
                            ErrorTipBean.getErrMsg(application, statusCode)
                        )
                    }
                }
                StatusCode.KICKED -> {
                    MLog.d("onImResult kicked")
                    // The kicked event is posted first, whether the app is in the foreground or
                    // the background.
                    EventBus.getDefault().post(AidlKickedEvent())
                    if (!application.isAppBackground) {
                        kickToMainActivity(context, statusCode)
                    } else {
                        val tip = ErrorTipBean.getErrMsg(context, statusCode)
                        // In the background, the system notification is shown only while a
                        // MainActivity is still on the activity stack; otherwise the kick produces
                        // no visible notice here.
                        if (isAppAlive()) {
                            V5NotificationHelper.getInstance(context)
                                .notify(
                                    context.getString(android.R.string.dialog_alert_title),
                                    tip
                                )
                        }
                    }
                }
                else -> {
                    MLog.d("onImResult {" + statusCode.code + "}")
                }
            }
        }

        private fun isAppAlive(): Boolean {
            // Returns true if any MainActivity instance is on the AppManager activity stack.
            return AppManager.getActivityStack().find {
                it is MainActivity
            } != null
        }

        /**
         * MUC 登录失败
         */
        fun mucLoginFailed(
            baseActivity: BaseActivity<ConnectApplication>,
            event: MucFailedEvent
        ) {
            // Removing the sticky event keeps it from being delivered again to subscribers that
            // register later.
            EventBus.getDefault().removeStickyEvent(event)
            EventBus.getDefault().post(AidlLoginFailedEvent())
            // doFinally runs whether logout completes or errors, so the error dialog still appears
            // when teardown fails.
            logout().doFinally {
                baseActivity.hideTipsDialog()
                val errorMsg = ErrorTipBean.getErrorMsg(event.code, event.msg)
                val app = CommonApplication.getAppContext()
                // The notification is added only when the app is in the background. The dialog
                // below is built either way.
                if (app.isAppBackground) {
                    V5NotificationHelper.getInstance(baseActivity).notify(
                        baseActivity.getString(android.R.string.dialog_alert_title),
                        errorMsg
                    )
                }
                ConnectApplication.getInstance().goBackToActivity(MainActivity::class.java)
                val dialog = AlertDialog.Builder(baseActivity)
                    .setMessage(errorMsg)
                    .setPositiveButton(
                        android.R.string.ok
                    ) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setCancelable(false)
                    .create()
                dialog?.let {
                    // The dialog is wrapped in a non-cancelable McDialogFragment, so the user must
                    // press OK to close it.
                    val fragment = McDialogFragment.newInstance(it)
                    fragment?.let {
                        it.setCancelable(false)
                        it.show(baseActivity.supportFragmentManager)
                    }
                }
            }.subscribe()
        }

        fun showKickedDialog(
            baseActivity: BaseActivity<ConnectApplication>,
            statusCode: StatusCode
        ) {
            // A loading indicator is shown while logout runs in the background; hideTipsDialog in
            // doFinally follows it.
            baseActivity.showLoading(false)
            logout().doFinally {
                baseActivity.hideTipsDialog()
                val errMsg = ErrorTipBean.getErrMsg(baseActivity, statusCode)
                val dialog = AlertDialog.Builder(baseActivity)
                    .setMessage(errMsg)
                    .setPositiveButton(
                        android.R.string.ok
                    ) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setCancelable(false)
                    .create()
                dialog?.let {
                    val fragment = McDialogFragment.newInstance(
                        it,
                        DialogInterface.OnDismissListener { EventBus.getDefault().post(LogoutEvent()) }
                    )
                    fragment?.let {
                        it.setCancelable(false)
                        it.show(baseActivity.supportFragmentManager)
                    }
                }
            }.subscribe()

        }

        fun showFailedDialog(
            baseActivity: BaseActivity<ConnectApplication>,
            statusCode: StatusCode
        ) {
            // Unlike the kicked and MUC-failure paths, this one does not log out. It returns to
            // MainActivity and shows a two-button dialog.
            baseActivity.hideTipsDialog()
            val context: Context = baseActivity
            val errMsg = ErrorTipBean.getErrMsg(context, statusCode)
            ConnectApplication.getInstance().goBackToActivity(MainActivity::class.java)
            val dialog = AlertDialog.Builder(context)
                .setMessage(errMsg)
                .setPositiveButton(
                    R.string.reconnect
                ) { dialog, _ ->
                    dialog.dismiss()
                }
                .setNegativeButton(
                    android.R.string.cancel
                ) { dialog, _ ->
                    dialog.dismiss()
                }
                .setCancelable(false)
                .create()
            dialog?.let {
                val fragment = McDialogFragment.newInstance(it)
                fragment?.let {
                    it.setCancelable(false)
                    it.show(baseActivity.supportFragmentManager)
                }
            }
        }

        /**
         * Emits one empty string as a done signal. The work runs on AppUtil.appPool() and the
         * result is delivered on the main thread. doOnError only logs, so errors still reach
         * downstream operators such as doFinally.
         */
        fun logout(): Observable<String> {
            // disconnect IM, then log out of MC
            return Observable.fromCallable {
                val instance = ConnectApplication.getInstance()
                if (instance.isLoginIM) {
                    // The IM disconnect runs outside the try block, so an exception here fails the
                    // Observable instead of being swallowed.
                    MIMClient.disconnect()
                }
                if (MucSdk.canLogin()) {
                    try {
                        MucSdk.getInstance().logout()
                        // Exceptions from the MUC logout or AOPPoint.loginOut are caught and
                        // logged, so the empty string is still emitted.
                        AOPPoint.loginOut()
                    } catch (e: Exception) {
                        MLog.e(e)
                    }
                }
                ""
            }
                .subscribeOn(AppUtil.appPool())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    MLog.e(it)
                }
        }


        /**
         * 更新成功失败
         */
        interface UpdateCheckListener {
            /**
             * hasNew is true only when MamSdk reports a non-null app version with a newer version
             * available.
             */
            fun onSuccess(hasNew: Boolean)
        }


        fun goToMainActivity(activity: BaseActivity<*>) {
            val intent = Intent(activity, MainActivity::class.java)
            // The "from" extra carries MainFromType.MAIN, so MainActivity can tell how it was
            // opened.
            intent.putExtra("from", MainFromType.MAIN)
            activity.startActivity(intent)
        }

        fun restartMainActivity(activity: BaseActivity<*>) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("from", MainFromType.MAIN)
            // NEW_TASK together with CLEAR_TASK finishes the existing task, leaving the new
            // MainActivity as the only activity in it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
        }

        fun kickToMainActivity(context: Context, statusCode: StatusCode) {
            // Does nothing unless a MainActivity is already on the stack.
            if (isAppAlive()) {
                val intent = Intent(context, MainActivity::class.java)
                if (context !is Activity) {
                    // Starting an activity from a non-Activity context, such as the base context
                    // passed in by onImResult, requires FLAG_ACTIVITY_NEW_TASK.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // The StatusCode goes into the "kicked" extra, which lets MainActivity see why it
                // was opened.
                intent.putExtra("kicked", statusCode)
                context.startActivity(intent)
            }
        }
    }


    /**
     * Holds the application context given by getInstance.
     */
    var context: Context

    /**
     * Read only by the upgrade filter, and only when the activity is a MainActivity. While it is
     * true, successful upgrade results are dropped.
     */
    private var isUpdateDialogShow: Boolean = false

    constructor(context: Context) {
        this.context = context
        // Registering in the constructor keeps the singleton subscribed for its whole lifetime.
        // Because the handler is sticky, a McLoginEvent posted before the instance existed is
        // delivered during this register call.
        EventBus.getDefault().register(this)
    }

    fun isUpDateActivity(activity: Activity): Boolean {
        // Returns true only for MainActivity and AboutActivity.
        return activity is MainActivity ||
                activity is AboutActivity
    }

    /**
     * 检查更新
     */
    // Runs through UpgradeAspect.checkForUpgrade, which checks the version and offers the download
    fun checkForUpgrade(
        activity: BaseActivity<ConnectApplication>,
        listener: UpdateCheckListener?,
        isShowDownloadDialog: Boolean
    ) {
        // The join point records this object as both this and target, along with the three call
        // arguments in order.
        val joinPoint = Factory.makeJP(checkForUpgradePart, this, this, arrayOf<Any?>(activity, listener, isShowDownloadDialog))
        // The upgrade body runs only if UpgradeAspect invokes the closure's run(). Whether it
        // runs, and how often, is up to the aspect.
        UpgradeAspect.aspectOf().checkForUpgrade(
            CheckForUpgradeClosure(arrayOf<Any?>(this, activity, listener, isShowDownloadDialog, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    // Around closure of checkForUpgrade(): state holds the helper, the three arguments and the join point
    private class CheckForUpgradeClosure(state: Array<Any?>) : AroundClosure(state) {
        /**
         * run ignores its args parameter and reads the captured state: index 0 is the helper,
         * indices 1 to 3 are the arguments and index 4 is the join point. It returns null because
         * the method returns nothing.
         */
        @Suppress("UNCHECKED_CAST")
        override fun run(args: Array<Any?>?): Any? {
            (state[0] as MainHelper).checkForUpgradeBody(
                state[1] as BaseActivity<ConnectApplication>, state[2] as UpdateCheckListener?, state[3] as Boolean
            )
            return null
        }
    }

    private fun checkForUpgradeBody(
        activity: BaseActivity<ConnectApplication>,
        listener: UpdateCheckListener?,
        isShowDownloadDialog: Boolean
    ) {
        MamSdk.restClient()
            .checkUpdate()
            .subscribeOn(Schedulers.io())
            .filter {
                if (activity is MainActivity) {
                    //当MainActivity升级
                    it.isSuccess && it.data != null && !isUpdateDialogShow
                } else {
                    it.isSuccess && it.data != null
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindToLifecycle())
            .subscribe(object : MapObserver<Result<CheckUpdate>>() {
                override fun onSuccess(result: Result<CheckUpdate>) {
                    // The global app version is refreshed before the listener is told, so
                    // MamSdk.appVersion() below already reflects this response.
                    MamSdk.refreshAppVersion(result.data.latestVersion)
                    listener?.onSuccess(
                        MamSdk.appVersion() != null && MamSdk.appVersion().hasNewVersion()
                    )
                }

                // Failures are ignored and the listener is not called.
                override fun onFailed(throwable: Throwable) {}
            })
    }

    /**
     * With sticky delivery, the last posted McLoginEvent reaches this handler on registration.
     * Priority 6 orders it against other MAIN-thread subscribers of the same event.
     */
    @Subscribe(priority = 6, threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: McLoginEvent) {
        // The three checks run only when the current activity is a MainActivity. The event's
        // fields are only logged.
        val activity = AppManager.getCurrentActivity()
        if (activity is MainActivity) {
            // 检查更新
            @Suppress("UNCHECKED_CAST")
            checkForUpgrade(
                activity as BaseActivity<ConnectApplication>,
                null,
                true
            )
            // 检查是否设置过消息通知
            checkSettingFirstTime(activity)

            // 检查是否数据擦除
            checkForDataErase(activity)
        }
        MLog.d("MainHelper McLoginEvent success: " + event.isSuccess)
    }

    /**
     * 检查是否第一次打开消息通知
     */
    private fun checkSettingFirstTime(activity: Activity) {
        // The flag is saved before the dialog is shown. Cancelling still counts, so the prompt
        // appears at most once for as long as the flag stays stored.
        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()
            && !ConfigBean.getInstance().getBoolean("user_show_notification_disable_tips")
        ) {
            ConfigBean.getInstance().config("user_show_notification_disable_tips", true)
            AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(R.string.mc_show_notification_disable_tips)
                .setPositiveButton(R.string.go_setting) { dialog, _ ->
                    dialog.dismiss()
                    // Opens the system app-details settings page for this package, built from a
                    // "package" scheme URI, where the user can turn notifications on.
                    activity.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.packageName, null)
                        )
                    )
                }.setNegativeButton(
                    android.R.string.cancel
                ){ dialog,_->
                    dialog.dismiss()
                }.show()
        }
    }


    /**
     * 检查数据擦除
     */
    private fun checkForDataErase(activity: BaseActivity<ConnectApplication>) {
        // Asks the server about pending data erasure for this device ID and MUC app key. The
        // request runs on io, is bound to the activity lifecycle and delivers on the main thread.
        MamSdk.restClient()
            .waitingExecute(DeviceInfoUtil.getDeviceId(activity), MucSdk.appKey())
            .subscribeOn(Schedulers.io())
            .compose(activity.bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : McObserver<Result<List<DataEraseInfo>>>(activity) {
                override fun onSuccess(result: Result<List<DataEraseInfo>>) {
                    // A null or empty list leaves everything as it is. A non-empty list triggers
                    // the erase flow.
                    if (result.data != null && result.data.isNotEmpty()) {
                        // Only the id of the first entry is stored, under the "DataErase"
                        // preference key.
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
                            "DataErase",
                            result.data[0].id
                        )
                            .apply()
                        val app = CommonApplication.getApp()
                        activity.showLoading()
                        // After the application-level logout finishes or fails, LogoutEvent is
                        // posted, the loading dialog is hidden and the activity is finished, in
                        // that order.
                        app.logout().doFinally {
                            EventBus.getDefault().post(LogoutEvent())
                            activity.hideTipsDialog()
                            activity.finish()
                        }.subscribe()
                    }
                }

                // Request failures are ignored, so no erase takes place and nothing is shown to
                // the user.
                override fun onFailed(throwable: Throwable) {

                }
            })
    }
}

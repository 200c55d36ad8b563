/*
 * Entry activity that checks the network and share limits, logs in automatically or through
 * LoginActivity, then routes the incoming intent in launch() to push handling, a shortcut, the
 * share chooser or MainActivity. Login finishes either in onActivityResult or in the
 * MucAuthListener callbacks, and both paths continue in launch(). isAppAlive() looks for a running
 * MainActivity so that a cold start opens it before service-number pushes. Most branches end in
 * finish(), so this activity does not stay on the back stack.
 */
package com.drarezo.start.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.drarezo.base.AppManager
import com.drarezo.contacts.choose.ChooseActivity
import com.drarezo.http.error.McHttpException
import com.drarezo.http.result.Result
import com.drarezo.http.rx.McObserver
import com.drarezo.im.api.manager.AndroidManager
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.log.MLog
import com.drarezo.main.activity.MainActivity
import com.drarezo.muc.api.MucSdk
import com.drarezo.muc.api.callback.MucAuthListener
import com.drarezo.muc.api.model.LoginInfo
import com.drarezo.start.bean.ShortcutHelper
import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.ToastUtils
import com.drarezo.aop.CustomAspect
import com.branoro.bean.ErrorTipBean
import com.branoro.bean.ServiceNoBean
import com.branoro.map.en.R
import com.branoro.serviceno.bean.ServiceBean
import com.branoro.utils.AppUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory
import org.json.JSONObject

class McLaunchActivity : AppCompatActivity(), MucAuthListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This activity is passed as the auth listener with its lifecycle, and autoLogin() relies
        // on onLoginSuccess or onLoginFail to continue, so the listener must be registered before
        // that call.
        MucSdk.regAuthCallback(this, lifecycle)
        if (AndroidManager.get().networkAvailable()) {
            // A share that breaks the attachment limits ends here, because checkSystemShare() has
            // already shown the reason.
            if (checkSystemShare()) {
                if (MucSdk.canLogin()) {
                    autoLogin()

                } else {
                    // FLAG_ACTIVITY_CLEAR_TOP is removed from the intent that LoginActivity
                    // builds, and the outcome returns in onActivityResult under REQUEST_LOGIN.
                    val loginIntent = LoginActivity.intent(this)
                            .removeFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .get()
                    startActivityForResult(loginIntent, REQUEST_LOGIN)
                }
            } else {
                finish()
            }
        } else {
            ToastUtils.showShort(this, R.string.p_start_launch_netword_error)
            finish()
        }

    }

    private fun autoLogin() {
        // Without MainActivity on the stack, the SDK login runs on the app pool and routing waits
        // for the callbacks. When MainActivity is alive, routing starts at once without logging in
        // again.
        if (!isAppAlive()){
            MucSdk.getInstance()
                .autoLogin()
                .subscribeOn(AppUtil.appPool())
                .subscribe()
        } else {
            launch()
        }
    }

    private fun launch() {
        // When fromPush() returns true it has already started the push handling, so no other route
        // is tried.
        if (!fromPush()) {
            if (fromShortcut()) {
                ShortcutHelper.start(this, intent)
            } else if (fromSysShare()) {
                // The incoming share intent itself is reused, so its action, type and EXTRA_STREAM
                // reach ChooseActivity. Only its component is replaced.
                val intent: Intent = intent
                intent.component = ChooseActivity.intent(this)
                        .get().component
                // Clearing these flags keeps ChooseActivity in this task and visible in recents,
                // and stops a result from being forwarded to the sharing app.
                intent.flags = intent.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT.inv()
                intent.flags = intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK.inv()
                intent.flags = intent.flags and Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS.inv()
                // getIntent() is the same object as the local intent, so these extras travel with
                // the forwarded share.
                getIntent().putExtra("actionType", ChooseActivity.ACTION_SYSTEM_SHARE)
                getIntent().putExtra("isSingle", true)
                getIntent().putExtra("finishAndRemoveTask", true)
                startActivity(getIntent())
                finish()
            } else if (fromPlatformApi()) {
                // A cold start goes through the advised gotoMainActivity(), while a running app
                // just opens MainActivity at tab 2.
                if (!isAppAlive()) {
                    gotoMainActivity()
                } else {
                    toMainActivity(2)
                }
            } else {
                finish()
            }
        }
    }

    private fun checkSystemShare(): Boolean {
        var withinLimit = true
        // Only stream shares that have a MIME type are checked, and anything else counts as within
        // limits.
        if (intent != null && intent.type != null && intent.extras != null && intent?.extras?.containsKey(Intent.EXTRA_STREAM)!!) {
            val type = intent.type
            val parcelableArrayList: List<Uri>? = getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM)
            if (parcelableArrayList != null && !parcelableArrayList.isEmpty()) {
                // For example, 10 images fail the first check and 2 PDFs fail the second, while 9
                // images or a single video pass. An empty list always passes.
                if (type!!.startsWith("image/") && parcelableArrayList.size > 9) {
                    ToastUtils.showShort(this, R.string.p_start_image_share_limit_msg)
                    withinLimit = false
                } else if (parcelableArrayList.size > 1 && !type!!.startsWith("image/")) {
                    ToastUtils.showShort(this, R.string.p_start_multi_file_share_limit_msg)
                    withinLimit = false
                }
            }
        }
        return withinLimit
    }

    /**
     * 是否从快捷方式打开
     */
    private fun fromShortcut(): Boolean {
        return intent?.extras?.containsKey("identifier") == true
    }

    /**
     * 是否从系统分享进来的
     */
    private fun fromSysShare(): Boolean {
        return intent?.type?.isNotEmpty() == true
    }

    /**
     * 是否是推送消息
     */
    private fun fromPush(): Boolean {
        //第三方推送
        if (ACTION_PUSH == intent.action) {
            // The extras string is JSON with msgid and msgtype. Only msgtype mpm triggers a server
            // lookup, and every other payload opens MainActivity at tab 0.
            if (intent.hasExtra("extras")) {
                val message = intent.getStringExtra("extras")
                MLog.v("McLaunch:$message")
                if (TextUtils.isEmpty(message)) {
                    toMainActivity(0)
                } else {
                    val msgid = JSONObject(message!!).optString("msgid")
                    val msgtype = JSONObject(message).optString("msgtype")

                    val map = HashMap<String, String>()
                    map["messageId"] = msgid
                    if (msgtype == "mpm") {
                        // The message is fetched by messageId from the message-center endpoint on
                        // the io scheduler and handled on the main thread.
                        ServiceBean.getInstance().snRestClient
                                .queryFromUrl(BuildConfigHelper.baseHost() + "/mc/v5/app/messagecenter/getMessage", map)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : McObserver<Result<JsonElement>>(this) {
                                    override fun onSuccess(result: Result<JsonElement>) {
                                        // Expects data to be a JSON object whose msg field parses
                                        // as an IMMessage.
                                        val msg = (result.data as JsonObject).get("msg")
                                        val imMessage = Gson().fromJson<IMMessage>(msg, IMMessage::class.java)
                                        // On a cold start, MainActivity is started before the
                                        // service-number push is opened.
                                        if (!isAppAlive()) {
                                            toMainActivity(0)
                                        }
                                        ServiceNoBean.openServicePush(imMessage)
                                        finish()
                                    }

                                    override fun onFailed(e: Throwable) {
                                        MLog.e(e)
                                        toMainActivity(0)
                                    }
                                })
                    } else {
                        toMainActivity(0)
                    }

                }
                // True tells launch() that the push route is taken, even while the lookup is still
                // pending.
                return true
            } else if (intent.hasExtra("msg")) {
                try {
                    //自定义通知，打开服务号消息推送
                    val imMessage = intent.getSerializableExtra("msg") as IMMessage?
                    if (imMessage != null) {
                        MLog.v(imMessage)
                        // Only service-number messages open through ServiceNoBean. Other subtypes,
                        // a failed cast or a read error fall back to MainActivity at tab 0.
                        when (imMessage.messageSubType) {
                            MessageType.SubType.MESSAGE_SERVICE_NO -> {
                                if (!isAppAlive()) {
                                    toMainActivity(0)
                                }
                                ServiceNoBean.openServicePush(imMessage)
                            }
                            else -> toMainActivity(0)
                        }
                    }
                } catch (e: Throwable) {
                    MLog.e(e)
                    toMainActivity(0)
                }

                // Every case of this branch finishes, including a null message.
                finish()
                return false
            }
        }
        return false
    }

    /**
     * 是否是开放平台api调用
     */
    private fun fromPlatformApi(): Boolean {
        val scheme = getString(R.string.url_scheme)
        val customAppUri = intent.getStringExtra("customAppUri")
        val uri = intent.data
        var hasUri = false
        if (uri?.scheme != null) {
            if (uri.scheme.equals(scheme)) {
                hasUri = true
            }
        }
        // && binds tighter than ||, so this is true when the data URI scheme equals url_scheme
        // exactly or when customAppUri starts with it. For example, a data URI with another scheme
        // still matches if customAppUri begins with url_scheme.
        return hasUri || customAppUri != null && customAppUri.startsWith(scheme)
    }

    // Runs through CustomAspect.goToMainByLaunch, which fetches widgets and roles before it proceeds
    fun gotoMainActivity() {
        val joinPoint = Factory.makeJP(gotoMainStaticPart, this, this)
        // The closure carries this activity and the join point. gotoMainActivityBody() runs only
        // when the aspect proceeds.
        CustomAspect.aspectOf().goToMainByLaunch(GotoMainClosure(arrayOf<Any?>(this, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    private fun gotoMainActivityBody() {
        toMainActivity(0)
    }

    // Around closure of gotoMainActivity(): state holds the activity and the join point
    private class GotoMainClosure(state: Array<Any?>) : AroundClosure(state) {
        /**
         * Args are ignored, and the activity is read back from state.
         */
        override fun run(args: Array<Any?>?): Any? {
            (state[0] as McLaunchActivity).gotoMainActivityBody()
            return null
        }
    }

    private fun toMainActivity(tabPosition: Int) {
        val intent = Intent(this, MainActivity::class.java)
        // MainActivity reads the tab index through EXTRA_TAB_POSITION. This file passes 0 for
        // pushes and cold starts and 2 for platform API calls.
        intent.putExtra(MainActivity.EXTRA_TAB_POSITION, tabPosition)
        startActivity(intent)
        finish()
    }

    private fun isAppAlive(): Boolean {
        var isAlive = false
        // Scans the whole AppManager stack and logs each class it passes. An empty stack yields
        // false.
        for (activity in AppManager.getActivityStack()) {
            MLog.d("isAppAlive: " + activity.javaClass.getName())
            if (activity is MainActivity) {
                isAlive = true
                break
            }
        }
        return isAlive
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK, including a cancelled login, closes the launcher.
        if (requestCode == REQUEST_LOGIN) {
            when (resultCode) {
                RESULT_OK -> launch()
                else -> finish()
            }
        }
    }

    override fun onLoginSuccess(loginInfo: LoginInfo?) {
        // Auto login succeeded, so routing continues just as it does after LoginActivity.
        launch()
    }

    override fun onLoginFail(throwable: Throwable?) {
        val errorMsg: String?
        if (throwable is McHttpException) {
            // A server error code is looked up through ErrorTipBean, with the generic login text
            // as its default. Other throwables, or null, use that generic text directly.
            errorMsg = ErrorTipBean.getErrorMsg(throwable.errorCode.toString(), getString(R.string.p_start_launch_login_error))
        } else {
            errorMsg = getString(R.string.p_start_launch_login_error)
        }
        ToastUtils.showShort(baseContext, errorMsg)
        finish()
    }

    override fun onLogout() {

    }

    /**
     * Holds the join point built once for gotoMainActivity, plus the constants used above.
     */
    companion object {
        // Join point of gotoMainActivity(), advised by CustomAspect
        private val gotoMainStaticPart: JoinPoint.StaticPart = Factory("McLaunchActivity.kt", McLaunchActivity::class.java)
            .let { it.makeSJP("method-execution", it.makeMethodSig("1", "gotoMainActivity", "com.drarezo.start.activity.McLaunchActivity", "", "", "", "void"), 244) }

        /**
         * Request code matched in onActivityResult for the LoginActivity result.
         */
        @Deprecated("this constant is not used anymore")
        private const val REQUEST_LOGIN = 1

        /**
         * Action compared in fromPush() to detect third-party push launches.
         */
        @Deprecated("this constant is not used anymore")
        const val ACTION_PUSH = "com.branoro.map.en.push"
    }
}

/*
 * Runs a configured scene in one of two ways: it POSTs a form to an HTTP endpoint, or it opens a
 * web page. First it fills {…} placeholders in the scene's URL, parameters and message template.
 * sceneRequest picks the path from invokeWay. Each path does its work inside
 * Observable.fromCallable, so the subscriber's scheduler decides which thread blocks. When an API
 * call succeeds, handlerApiTemplate fills the template from the response, stores it as a text
 * message and posts a ServiceRecPushEvent. A successful jump stores sid, scene and slots in the
 * shared last* variables, so handleFromH5 can later run the same template step.
 */
package com.branoro.mika.biz

import android.text.TextUtils
import com.drarezo.log.MLog
import com.drarezo.muc.api.MucSdk
import com.drarezo.muc.api.interceptor.MucRestInterceptor
import com.drarezo.muc.api.model.UserInfo
import com.branoro.commonui.CommonApplication
import com.branoro.commonui.type.From
import com.branoro.commonui.util.WebHelper
import com.branoro.map.sdk.bean.PluginBean
import com.branoro.mika.rest.result.MikaScene
import com.branoro.serviceno.bean.ServiceBean
import com.branoro.serviceno.event.ServiceRecPushEvent
import io.reactivex.Observable
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.Locale

class MikaSceneBiz {
    /**
     * Built lazily by getOkHttpClient and kept per instance, so each new MikaSceneBiz builds its
     * own client.
     */
    private var okHttpClient: OkHttpClient? = null

    fun sceneRequest(sid: Int, scene: MikaScene, slots: Map<String, Any>): Observable<Boolean> {
        // 1: call an API, 2: open an H5 page
        if (scene.invokeWay == 1) {
            return handleApi(sid, scene, slots)
        } else if (scene.invokeWay == 2) {
            return handleJump(sid, scene, slots)
        }
        // Any other invokeWay emits false and does nothing else.
        return Observable.just(false)
    }

    private fun handleJump(sid: Int, scene: MikaScene, slots: Map<String, Any>): Observable<Boolean> {
        return Observable.fromCallable<Boolean> {
            val url = scene.invokeUrl.placeHolder(slots)
            val params = scene.invokeParams.placeHolder(slots)
            // Parameters reach PluginBean only when at least one key=value pair parsed. The extra
            // is created before the page opens.
            val paramsMap = params.getParamMap()
            if (!paramsMap.isNullOrEmpty()) {
                PluginBean.getInstance(CommonApplication.getApp()).createExtra(paramsMap)
            }
            try {
                WebHelper.intent(CommonApplication.getAppContext())
                        .url(url)
                        .from(From.WEB)
                        .start()
                // The state used by handleFromH5 is recorded only after start() returns without
                // throwing.
                lastSid = sid
                lastScene = scene
                lastSlots = slots
                true
            } catch (e: Exception) {
                MLog.e("调用H5页面,scene:" + scene.toString() + " , url:" + url)
                false
            }
        }
    }

    private fun handleApi(sid: Int, scene: MikaScene, slots: Map<String, Any>): Observable<Boolean> {
        return Observable.fromCallable {
            val url = scene.invokeUrl.placeHolder(slots)
            val params = scene.invokeParams.placeHolder(slots)
            val builder = FormBody.Builder()
            // Because the parsed map keeps the last value for a repeated key, the form gets one
            // field per key.
            params.getParamMap().forEach { (k, v) ->
                builder.add(k, v)
            }
            val formBody = builder.build()
            val request = Request.Builder().post(formBody)
                    .url(url!!)
                    .build()
            try {
                val response = getOkHttpClient().newCall(request).execute()
                // Non-2xx responses are closed and fall through to the failure log and false.
                if (response.isSuccessful) {
                    val responseStr = response.body()!!.string()
                    handlerApiTemplate(sid, scene, slots, responseStr)
                    return@fromCallable true
                }
                response.close()
            } catch (e: Exception) {
                MLog.e(e)
            }
            MLog.e("调用接口失败,scene:" + scene.toString() + " , url:" + url)
            false
        }
    }

    fun handlerApiTemplate(sid: Int, scene: MikaScene, slots: Map<String, Any>, responseStr: String) {
        // Context and slot placeholders are filled first. Response placeholders are filled after
        // them.
        val msg = scene.msgTemplate.placeHolder(slots).placeHolderResponse(responseStr)
        val messageInfo = ServiceBean.getInstance().saveText(sid, false, msg)
        val event = ServiceRecPushEvent(sid, messageInfo)
        EventBus.getDefault().post(event)
    }

    private fun getOkHttpClient(): OkHttpClient {
        if (okHttpClient == null) {
            val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            builder.addInterceptor(MucRestInterceptor())
            okHttpClient = builder.build()
        }
        return okHttpClient!!
    }

    // Parses "k1=v1,k2=v2"; "\," and "\=" are escaped delimiters
    private fun String?.getParamMap(): Map<String, String> {
        // Example: "a=1,b\,c=2" splits on unescaped commas into "a=1" and "b\,c=2", giving a→1 and
        // "b,c"→2. A piece that doesn't split into exactly two parts, such as "x" or "a=b=c", is
        // dropped. A null receiver yields an empty map.
        val mutableMap = mutableMapOf<String, String>()
        this?.split(R_SPLIT_PARAM)?.forEach {
            val keyValue = it.split(R_SPLIT_PARAM_KEY_VALUE)
            if (keyValue.size == 2) {
                val key = keyValue[0].replace("\\$DELIMITER_PARAM", "$DELIMITER_PARAM").replace("\\$DELIMITER_PARAM_KV", "$DELIMITER_PARAM_KV")
                val value = keyValue[1].replace("\\$DELIMITER_PARAM", "$DELIMITER_PARAM").replace("\\$DELIMITER_PARAM_KV", "$DELIMITER_PARAM_KV")
                mutableMap.put(key, value)
            }
        }
        return mutableMap
    }

    /**
     * Fixed C_ context tokens are replaced before slot tokens. Each slot key is uppercased with
     * the default locale and its value converted with toString, so a slot city=Paris fills
     * "{M_CITY}".
     */
    private fun String?.placeHolder(slots: Map<String, Any>): String? {
        return this
                ?.placeHolder("C_ACCESS_TOKEN", MucSdk.accessToken())
                ?.placeHolder("C_APPKEY", CommonApplication.getApp().baseAppKey)
                ?.placeHolder("C_UID", CommonApplication.getApp().lastUid)
                ?.placeHolder("C_EMPID", MucSdk.empId())
                ?.placeHolder("C_USERNAME", MucSdk.curUserInfo().name)?.let {
                    var msg: String? = it
                    // Replacements run in sequence, so a later key can act on text inserted by an
                    // earlier value.
                    slots.forEach { (k, v) ->
                        msg = msg?.placeHolder("M_${k.uppercase(Locale.getDefault())}", v.toString())
                    }
                    msg
                }
    }

    private fun String?.placeHolderResponse(responseStr: String): String? {
        var msg: String? = this
        return try {
            if (TextUtils.isEmpty(responseStr)) {
                msg
            } else {
                val jsonObject = JSONObject(responseStr)
                // A nonzero code discards the template and returns the response's msg, so
                // {"code":1,"msg":"x"} yields "x". A missing code reads as 0 and is treated as
                // success.
                if (jsonObject.optInt("code") != 0) {
                    jsonObject.optString("msg")
                } else {
                    // If "data" is absent, keys() throws on null. The catch then returns the
                    // template with only the C_ and M_ placeholders filled.
                    val jsonObjectData = jsonObject.optJSONObject("data")
                    // Example: data {"temp":"20"} fills "{R_TEMP}" with "20".
                    jsonObjectData.keys().forEach {
                        msg = msg?.placeHolder("R_${it.uppercase(Locale.getDefault())}", jsonObjectData.optString(it))
                    }
                    msg
                }
            }
        } catch (e: Exception) {
            MLog.e(e)
            msg
        }
    }

    private fun String.placeHolder(key: String, value: String): String {
        // Replaces every literal occurrence of "{key}". Placeholders with no matching value stay
        // in the text.
        return this.replace("{$key}", value)
    }

}

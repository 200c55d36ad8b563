/*
 * Top-level helpers around MikaSceneBiz. They keep the last* state that a successful web-page jump
 * writes and handleFromH5 reads, and they pull slot values and a subtitle from a push's answer
 * data. They also fetch the scene list and run the scene whose code matches, and they define the
 * escaped-delimiter regexes used to parse parameter strings.
 */
@file:JvmName("MikaSceneBizKt")

package com.branoro.mika.biz

import android.text.TextUtils
import com.drarezo.http.result.Result
import com.drarezo.log.MLog
import com.drarezo.muc.rx.Retry
import com.branoro.mika.rest.result.MikaScene
import com.branoro.serviceno.bean.ServiceBean
import com.branoro.serviceno.info.ServicePushInfo
import com.branoro.serviceno.util.forEach
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Never cleared after use, so every call to handleFromH5 reuses the most recent jump.
 */
var lastSid: Int? = null

var lastScene: MikaScene? = null

var lastSlots: Map<String, Any>? = null

fun handleFromH5(responseStr: String) {
    val sid = lastSid
    val scene = lastScene
    val slots = lastSlots
    // Does nothing until at least one jump has stored all three values.
    if (sid != null && scene != null && slots != null) {
        val biz = MikaSceneBiz()
        biz.handlerApiTemplate(sid, scene, slots, responseStr)
    }
}

fun getSceneParam(push: ServicePushInfo): HashMap<String, String> {
    val map = HashMap<String, String>()
    try {
        // A null serviceMikaInfo throws here and is caught, which returns an empty map.
        val data = push.serviceMikaInfo!!.answerData ?: return map
        val array = data.optJSONArray("list")
        array?.forEach<JSONObject>(JSONObject::class.java) {
            val key = it.optString("key")
            var valueStr: String? = it.optString("value")
            // For "time" entries the value is read as a long, so 42 becomes "42" and a non-numeric
            // value becomes "0".
            if ("time" == it.optString("type")) {
                valueStr = it.optLong("value").toString()
            }
            valueStr?.let { value ->
                map.put(key, value)
            }
        }
    } catch (e: Exception) {
        MLog.e(e)
    }
    return map;
}

fun sceneBiz(sid: Int, scene: String, slots: Map<String, Any>?): Observable<Boolean> {
    // The list is fetched on the io scheduler, so the blocking call in sceneRequest also runs
    // there. The first scene whose sceneCode matches is used, and null slots throw only when a
    // match is found.
    return ServiceBean.getInstance().mikaClient.sceneList()
            .subscribeOn(Schedulers.io())
            .compose(Retry<Result<List<MikaScene>>>())
            .flatMap {
                if (it.isSuccess) {
                    it.data.forEach {
                        if (scene == it.sceneCode) {
                            val biz = MikaSceneBiz()
                            return@flatMap biz.sceneRequest(sid, it, slots!!)
                        }
                    }
                }
                MLog.e("获取场景失败,scene:" + scene);
                Observable.just(false)
            }

}

fun getSubTitle(push: ServicePushInfo?): String {
    try {
        val text = push?.serviceMikaInfo?.answerData?.optString("text")
        if (!TextUtils.isEmpty(text)) {
            return text!!
        }
        return ""
    } catch (e: Exception) {
        return ""
    }
}

/**
 * Also used to unescape "\," inside keys and values.
 */
const val DELIMITER_PARAM = ','

const val DELIMITER_PARAM_KV = '='

/**
 * The negative lookbehind skips a comma preceded by a backslash, which is what makes "\," an
 * escaped comma.
 */
internal val R_SPLIT_PARAM = "(?<!\\\\)$DELIMITER_PARAM".toRegex()

internal val R_SPLIT_PARAM_KEY_VALUE = "(?<!\\\\)$DELIMITER_PARAM_KV".toRegex()

var lastChat: () -> Unit = {}

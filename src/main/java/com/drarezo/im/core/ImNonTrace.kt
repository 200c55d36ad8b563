/*
 * Stores the send time of non-trace messages keyed by message id, reports how many seconds remain
 * of their 30-second window, and tells listeners when the peer has read such messages. record
 * writes a Gson-serialized entry to a dedicated MMKV store, and getRemainingTime reads it back.
 */
package com.drarezo.im.core

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.drarezo.im.api.listener.NonTraceMessageListener
import com.drarezo.im.api.manager.IMTime
import com.drarezo.im.api.manager.LogManager
import com.drarezo.im.api.manager.MessageManager
import com.drarezo.im.api.manager.MmkvManager
import com.drarezo.im.api.model.IMMessage
import org.json.JSONObject

class ImNonTrace {

    private data class NonTraceEntity(var mid: String, var time: Long)

    companion object {
        fun record(message: IMMessage?) {
            // Only the first id in the body's "mids" array is recorded; a null message, timestamp
            // or array records nothing.
            val msgTime = message?.timestamp ?: return
            val jsonArray = JSONObject(message.body).optJSONArray("mids")
            val mid = jsonArray?.optString(0) ?: return

            val entity = Gson().toJson(NonTraceEntity(mid, msgTime))
            MmkvManager.get().mmkv4NonTrace().putString(mid, entity)
        }

        /**
         * Returns -1 when no entry exists, and -2 when the stored id differs or the elapsed time
         * falls outside 0..30000 ms. Otherwise it returns whole seconds left: for example, 12500
         * ms elapsed gives (30000 - 12500) / 1000 = 17.
         */
        fun getRemainingTime(mid: String): Int {
            val json = MmkvManager.get().mmkv4NonTrace().getString(mid, null) ?: return -1
            val nonTraceEntity = Gson().fromJson<NonTraceEntity>(
                json, (object : TypeToken<NonTraceEntity>() {}).type
            )
            mid.equals(nonTraceEntity.mid).takeIf { it }?.apply {
                val diff = IMTime.currentTimeMillis() - nonTraceEntity.time
                if (diff !in (0..30000L))
                    return -2
                return ((30000L - diff) / 1000).toInt()

            }
            return -2
        }

        fun removeInvalid() {
        }

        // 通知监听者这些无痕消息已被对方阅读
        fun handleRecNonTraceResponse(notice: IMMessage) {
            notice.bodyElement?.asJsonObject?.getAsJsonArray("mids")?.takeIf {
                it.size() > 0
            }?.apply {
                val mids = Gson().fromJson(this, Array<String>::class.java)
                // Each message found for the ids gets its own listener notification and log line.
                MessageManager.get().queryByMid(*mids)?.forEach { message ->
                    ImListeners.builder().flowable(NonTraceMessageListener::class.java).ui().subscribe {
                        it.read(message)
                    }
                    LogManager.get().i("无痕消息被阅读 : mid:${message.mid}")
                }
            }
        }
    }
}

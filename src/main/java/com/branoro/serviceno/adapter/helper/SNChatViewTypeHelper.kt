/*
 * Maps a push message to the integer view type that SNChatViewHolderBuilder switches on, based on
 * its push type, its direction and its contents.
 */
package com.branoro.serviceno.adapter.helper

import android.text.TextUtils

import com.branoro.serviceno.info.ServicePushInfo

internal object SNChatViewTypeHelper {
    fun getViewType(message: ServicePushInfo?): Int {
        // 99 is the fallback type for null and unknown messages.
        if (message == null) {
            return 99
        }
        return when (message.pushType) {
            "text" -> {
                if (message.isSend()) -100 else 100
            }
            "imgtext", "h5_imgtext" -> {
                val serviceMessageInfos = message.msgCollection
                // An empty collection gives 99 and more than one entry gives 10. A single entry
                // gives 1, except that it gives 3 when sourceType is set and that entry has no
                // imgurlB.
                if (null == serviceMessageInfos || serviceMessageInfos.isEmpty()) 99 else if (serviceMessageInfos.size == 1) {
                    if (TextUtils.isEmpty(message.sourceType)) 1 else {
                        val serviceMessageInfo = serviceMessageInfos.elementAt(0)
                        if (TextUtils.isEmpty(serviceMessageInfo.imgurlB)) {
                            3
                        } else {
                            1
                        }
                    }
                } else {
                    10
                }
            }
            "MIKA" -> message.itemType
            "img" -> if (message.isSend()) -101 else 101
            else -> 99
        }
    }
}

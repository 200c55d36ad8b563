package com.branoro.serviceno.util

import org.json.JSONArray
import org.json.JSONObject

/**
 * 对JsonArray进行foreach容错处理
 *
 * @param clazz 遍历对象类型
 * @param each  遍历操作
 */
inline fun <reified T : Any> JSONArray.forEach(clazz: Class<*>, each: (T) -> Unit) {
    // Exceptions from the callback are caught and ignored, so one bad item never stops the loop.
    for (i in 0..length()) {
        try {
            // Only JSONObject is handled; any other clazz gives null, so the callback never runs.
            val item = if (clazz == JSONObject::class.java) optJSONObject(i) else null
            if (item != null) {
                each.invoke(item as T)
            }
        } catch (e: Exception) {
            // ignore
        }
    }
}

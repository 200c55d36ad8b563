/*
 * Holds the intent key for the message id and a parser for the stored id-list strings.
 */
package com.drarezo.session.activity

const val MSG_ID_EXTRA = "msgId"

/**
 * For example, ' ["a", null, "b"] ' becomes a,null,b once quotes, whitespace and brackets are
 * removed, and filtering leaves [a, b]. A null input gives an empty list.
 */
fun splitId(s: String?): List<String> {
    return s?.trim()?.replace("\"", "")
        ?.replace("\\s".toRegex(), "")
        ?.removePrefix("[")?.removeSuffix("]")
        ?.split(",")
        ?.filter { it.isNotEmpty() && it != "null" } ?: emptyList()
}

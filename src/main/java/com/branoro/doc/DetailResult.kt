/*
 * Response wrapper: a success flag and a nullable list of attachments.
 */
package com.branoro.doc

data class DetailResult(
    val success: Boolean,
    val data: List<Attachment>?//返回数组
)

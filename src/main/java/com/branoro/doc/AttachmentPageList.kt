/*
 * Attachment pages with their count; pages may be null.
 */
package com.branoro.doc

data class AttachmentPageList(
    val pageCount: Int,
    val pages: List<AttachmentPage>?//分页数组
)

/*
 * One page of an attachment; title and url may be null.
 */
package com.branoro.doc

data class AttachmentPage(
    val title: String?,
    val url: String?
)

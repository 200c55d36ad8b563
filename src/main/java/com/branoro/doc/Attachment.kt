/*
 * Metadata for one document attachment, delivered in DetailResult.data.
 */
package com.branoro.doc

/**
 * Only editOnlineSupported and lastUpdateTime are non-null, and size is text.
 */
data class Attachment(
    val downloadLink: String?,//下载链接
    val editOnlineSupported: Boolean,
    val ext: String?,//类型
    val fdDocId: String?,
    val fdId: String?,
    val fdLangType: String?,
    val fdRelMainFlag: String?,
    val fileId: String?,
    val name: String?,//文件名称
    val pageSize: String?,
    val previewLink: String?,//预览链接
    val size: String?,//文件大小
    val lastUpdateTime: Long//时间戳
)

package com.branoro.share.media

/**
 * What a shared thing is to the share targets: its kind, the extra parameters of a URL share and
 * its bytes.
 */
interface MediaObjectInterface {
    val mediaType: MediaType
    val urlExtraParams: Map<String, Any?>
    fun toByte(): ByteArray?

    enum class MediaType {
        IMAGE, WEBPAGE
    }
}

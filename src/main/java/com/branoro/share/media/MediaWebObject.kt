/*
 * Represents a web page to share, built from its URL and typed WEBPAGE; its byte form is the bytes
 * of the inherited thumbnail mThumb, if one exists.
 */
package com.branoro.share.media

class MediaWebObject(url: String) : BaseMediaObject(url) {
    override val mediaType: MediaObjectInterface.MediaType
        get() = MediaObjectInterface.MediaType.WEBPAGE

    override val urlExtraParams: Map<String, Any?>
        get() = hashMapOf<String, Any?>().apply {
            if (isUrlMedia()) {
            }
        }

    override fun toByte(): ByteArray? {
        return if (mThumb != null) mThumb!!.toByte() else null
    }
}

/*
 * Holds an image to share as raw bytes, a Uri and an optional file path, and always reports the
 * IMAGE media type. Each getter hands back exactly what a constructor stored.
 */
package com.branoro.share.media

import android.net.Uri

class MediaImageObject : BaseMediaObject {
    private var mImageByte: ByteArray? = null
    private var mUri: Uri? = null
    private var mPath: String? = null

    /**
     * The path stays null here, so getImagePath returns null for objects built this way.
     */
    constructor(img: ByteArray?, uri: Uri?) {
        this.mImageByte = img
        this.mUri = uri
    }

    constructor(img: ByteArray?, uri: Uri?, path: String?) {
        this.mImageByte = img
        this.mUri = uri
        this.mPath = path
    }

    override val mediaType: MediaObjectInterface.MediaType
        get() = MediaObjectInterface.MediaType.IMAGE

    override val urlExtraParams: Map<String, Any?>
        get() = hashMapOf<String, Any?>().apply {
            if (isUrlMedia()) {
            }
        }

    override fun toByte(): ByteArray? {
        return mImageByte
    }

    override fun getImageUri(): Uri? {
        return mUri
    }

    override fun getImagePath(): String? {
        return mPath
    }
}

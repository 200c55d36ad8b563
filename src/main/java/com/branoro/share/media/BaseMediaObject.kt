package com.branoro.share.media

import android.net.Uri
import android.text.TextUtils

/**
 * A thing to share: a web page (with a URL) or an image, with its title, text, description and a
 * thumbnail image.
 */
abstract class BaseMediaObject : MediaObjectInterface {
    private var url: String? = null
    private var title: String? = null
    private var text: String? = null
    private var description: String? = null
    protected var mThumb: MediaImageObject? = null

    constructor()

    constructor(url: String) {
        this.url = url
    }

    /** No bytes of its own: an image object has them. */
    override fun toByte(): ByteArray? {
        return null
    }

    open fun getImageUri(): Uri? {
        return null
    }

    open fun getImagePath(): String? {
        return null
    }

    /** Shared as a link (a web page) rather than as an image. */
    fun isUrlMedia(): Boolean {
        return !TextUtils.isEmpty(url)
    }

    fun setThumb(thumb: MediaImageObject?) {
        mThumb = thumb
    }

    fun getThumbImage(): MediaImageObject? {
        return mThumb
    }

    fun setMtitle(title: String?) {
        this.title = title
    }

    fun getTitle(): String? {
        return title
    }

    fun setMText(text: String?) {
        this.text = text
    }

    fun setDescription(description: String?) {
        this.description = description
    }

    fun getDescription(): String? {
        return description
    }

    fun getUrl(): String? {
        return url
    }
}

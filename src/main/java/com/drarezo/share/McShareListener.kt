package com.drarezo.share

import android.content.Intent

/**
 * 用于处理分享的结果
 *
 */
interface McShareListener {

    /**
     * Every callback has an empty default, so implementers override only the results they handle.
     */
    @JvmDefault
    fun onAddToDesktop() {}

    @JvmDefault
    fun onShowAbout() {}

    @JvmDefault
    fun onReload() {}

    @JvmDefault
    fun onMinimize(minimize: Boolean) {}

    @JvmDefault
    fun onShareResult(intent: Intent) {}
}

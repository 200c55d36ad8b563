/*
 * Callbacks that McShareActivity.parseResult dispatches; each has an empty default, so
 * implementers override only the ones they need.
 */
package com.drarezo.share

import android.content.Intent

/**
 * 用于处理分享的结果
 *
 */
interface McShareListener {

    fun onAddToDesktop() {}

    fun onShowAbout() {}

    fun onReload() {}

    fun onMinimize(minimize: Boolean) {}

    fun onShareResult(intent: Intent) {}
}

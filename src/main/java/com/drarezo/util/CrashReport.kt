/*
 * Contract for a crash reporting backend: setup, user tagging, exception reporting and attaching a
 * WebView monitor.
 */
package com.drarezo.util

import android.app.Application
import android.webkit.WebView

interface CrashReport {
    fun init(application: Application)
    fun setUserId(userId: String)
    fun reportException(throwable: Throwable)
    fun setJavascriptMonitor(webView: WebView)
}

/*
 * No-op CrashReport used by CrashReporter until a real backend is set. Every method ignores its
 * arguments.
 */
package com.drarezo.util

import android.app.Application
import android.webkit.WebView

class DefaultCrashReport : CrashReport {
    override fun init(application: Application) {
    }

    override fun setUserId(userId: String) {
    }

    override fun reportException(throwable: Throwable) {
    }

    override fun setJavascriptMonitor(webView: WebView) {
    }
}

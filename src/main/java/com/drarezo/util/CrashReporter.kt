/*
 * Static facade that forwards every crash reporting call to one replaceable CrashReport. Until
 * setCrashReport runs, calls reach DefaultCrashReport, whose methods do nothing.
 */
package com.drarezo.util

import android.app.Application
import android.webkit.WebView

object CrashReporter {
  private var internal:CrashReport = DefaultCrashReport()
  @JvmStatic
  fun setCrashReport(crashReport: CrashReport){
    internal = crashReport
  }
  @JvmStatic
  fun init(application: Application){
    internal.init(application)
  }
  @JvmStatic
  fun setUserId(userId: String) {
    internal.setUserId(userId)
  }
  @JvmStatic
  fun reportException(throwable: Throwable) {
    internal.reportException(throwable)
  }
  @JvmStatic
  fun setJavascriptMonitor(webView: WebView) {
    internal.setJavascriptMonitor(webView)
  }
}

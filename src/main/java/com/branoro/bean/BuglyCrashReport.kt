/*
 * Adapts the CrashReport interface to Bugly. init configures BuglyBean with the application, a key
 * from BuildConfigHelper, the current process name and the package, with debug off. The other
 * methods pass user ids, caught exceptions and WebView JavaScript monitoring to Bugly.
 */
package com.branoro.bean

import android.app.Application
import android.os.Process
import android.webkit.WebView

import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.CrashReport
import com.drarezo.util.ProcessUtils

class BuglyCrashReport :CrashReport{
    override fun init(application: Application) {
        BuglyBean.builder()
            .context(application)
            .key(BuildConfigHelper.buglyKey())
            .processName(ProcessUtils.getProcessName(Process.myPid()))
            .packageName(application.packageName)
            .debug(false)
            .init()
    }

    override fun setUserId(userId: String) {
        // The fully qualified name is needed because the imported CrashReport is the interface,
        // not Bugly's class.
        com.tencent.bugly.crashreport.CrashReport.setUserId(userId)
    }

    override fun reportException(throwable: Throwable) {
        com.tencent.bugly.crashreport.CrashReport.postCatchedException(throwable)
    }

    override fun setJavascriptMonitor(webView: WebView) {
        com.tencent.bugly.crashreport.CrashReport.setJavascriptMonitor(webView,true)
    }
}

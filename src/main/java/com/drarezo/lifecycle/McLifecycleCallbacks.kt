/*
 * Turns activity create, start and stop into dispatcher events, and ignores the other callbacks.
 * The main process calls McLifecycleDispatcher directly. Other processes send the event through
 * McLifecycleProvider's call, so that a single dispatcher counts activities for every process.
 */
package com.drarezo.lifecycle

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.Process
import com.drarezo.util.ProcessUtils

/**
 * @see McLifecycleDispatcher support activity overlay
 */
class McLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityStarted(activity: Activity) {
        call(activity, "start")
    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStopped(activity: Activity) {
        call(activity, "stop")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        call(activity, "create")
    }


    /**
     * The main process is the one whose process name equals the package name. Elsewhere, the
     * provider URI is built from the package name and the provider's simple class name.
     */
    private fun call(context: Activity, method: String) {
        if (ProcessUtils.getProcessName(Process.myPid()) == context.packageName) {
            // The activity's class name is passed as arg, and "start" hands it to onAppForeground
            // as the class name.
            McLifecycleDispatcher.call(context, method, context::class.java.name, null)
        } else {
            val packageName = context.packageName
            val contentResolver = context.contentResolver
            val contentProviderName = McLifecycleProvider::class.java.simpleName
            val uri = Uri.parse("content://$packageName.$contentProviderName")
            contentResolver?.call(uri, method, context::class.java.name, null)
        }
    }
}

/*
 * Keeps app-wide lifecycle state under a class-level lock. It turns activity events into
 * McAppCallbacks calls on the application object: startup once on the first create, foreground
 * when the started count leaves zero, and background when it returns to zero. It also answers the
 * background query, and it merges and returns a Bundle for save and restore. If the application
 * does not implement McAppCallbacks, every call returns null and changes nothing.
 */
package com.drarezo.lifecycle

import android.content.Context
import android.os.Bundle
import com.drarezo.log.MLog

/**
 * 其他进程通过ContentProvider 的 call 回调进行调度。
 * 只针对 activity 的栈进行监听,使用 ActivityLifecycleCallbacks
 */
object McLifecycleDispatcher {
    private var startupNotified = false

    /**
     * Counts activities that have started and not yet stopped. Zero means background.
     */
    private var numStarted: Int = 0
    /**
     * Stays 0 until the first background event, so the first foreground reports a duration of 0.
     */
    private var appBackgroundTimestamp: Long = 0
    private var appResumedTimestamp: Long = 0
    private var mBundle = Bundle()

    fun call(context: Context, method: String, arg: String?, extras: Bundle?): Bundle? {
        if (context.applicationContext is McAppCallbacks) {
            synchronized(McLifecycleDispatcher::class.java) {
                when (method) {
                    "isAppBackground" -> {
                        // The shared bundle serves only as a non-null marker for background. A
                        // null result means foreground.
                        return if (numStarted == 0) mBundle else null
                    }
                    "create" -> {
                        if (!startupNotified) {
                            startupNotified = true
                            val mcAppCallbacks = context.applicationContext as McAppCallbacks
                            try {
                                mcAppCallbacks.onAppStartup()
                            } catch (throwable: Throwable) {
                                MLog.e(throwable)
                            }
                        }
                    }
                    "start" -> {
                        if (numStarted == 0) {
                            //启动起来了
                            appResumedTimestamp = System.currentTimeMillis()
                            val mcAppCallbacks = context.applicationContext as McAppCallbacks
                            try {
                                // Example: backgrounded at 10000 ms and started again at 15000 ms
                                // gives a duration of 5000. The very first start gives 0.
                                val duration = if (appBackgroundTimestamp > 0) System.currentTimeMillis() - appBackgroundTimestamp else 0L
                                mcAppCallbacks.onAppForeground(arg!!, duration)
                            } catch (throwable: Throwable) {
                                MLog.e(throwable)
                            }
                        }
                        // The count goes up even when the callback throws, because exceptions are
                        // logged inside the try.
                        numStarted++
                    }
                    "stop" -> {
                        // The count is decremented before the check, so only the change from 1 to
                        // 0 fires background.
                        numStarted--
                        if (numStarted == 0) {
                            //全部不可见了
                            appBackgroundTimestamp = System.currentTimeMillis()
                            val mcAppCallbacks = context.applicationContext as McAppCallbacks
                            try {
                                // Duration measures the time since the last change from zero to
                                // one started activity.
                                val duration = if (appResumedTimestamp > 0) System.currentTimeMillis() - appResumedTimestamp else 0L
                                mcAppCallbacks.onAppBackground(duration)
                            } catch (throwable: Throwable) {
                                MLog.e(throwable)
                            }
                        }
                    }
                    "save" -> {
                        if (extras != null) {
                            // putAll merges the extras, and keys that already exist are
                            // overwritten. No method here clears the bundle.
                            mBundle.putAll(extras)
                        }
                    }
                    "restore" -> {
                        // In the same process, this returns the dispatcher's own Bundle object
                        // rather than a copy.
                        return mBundle
                    }
                }
            }
        }
        return null
    }
}

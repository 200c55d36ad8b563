package com.drarezo.lifecycle

/**
 * No layout
 * Just activity
 * @param className The name of activity.
 * @param duration The duration of in foreground or background. if duration is 0 means first open.
 */
interface McAppCallbacks {
    /**
     * 程序启动
     */
    fun onAppStartup()

    /**
     * 程序前台运行回调
     */
    fun onAppForeground(className: String, duration: Long)

    /**
     * 程序后台运行回调
     */
    fun onAppBackground(activeDuration: Long)
}

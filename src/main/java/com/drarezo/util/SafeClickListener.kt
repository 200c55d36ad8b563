/*
 * Click listener that drops any click arriving less than defaultInterval milliseconds after the
 * last accepted one. At 500, clicks at 1000, 1300 and 1500 ms run, skip and run.
 */
package com.drarezo.util

import android.os.SystemClock
import android.view.View

/**
 * 解决view被快速点击重复多次执行点击事件问题
 * 默认500 毫秒响应一次点击事件
 */
class SafeClickListener(private var defaultInterval: Int = 500,private val onSafeCLick: (View) -> Unit) :
    View.OnClickListener {

    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        // A rejected click leaves lastTimeClicked unchanged, so it never extends the wait.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}

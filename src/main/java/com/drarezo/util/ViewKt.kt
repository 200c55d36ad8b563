/*
 * Installs a new SafeClickListener with its default 500 ms interval, replacing the view's current
 * click listener.
 */
@file:JvmName("ViewKt")

package com.drarezo.util

import android.view.View

/**
 * 解决view被快速点击重复多次执行点击事件问题
 */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}

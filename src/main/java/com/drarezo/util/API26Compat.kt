/*
 * Reflection helpers for an activity's window style and requested orientation.
 * isTranslucentOrFloating reads the platform's internal Window styleable attributes from the
 * activity theme and passes them to the hidden ActivityInfo.isTranslucentOrFloating. It returns
 * false and logs if any step fails. fixOrientation overwrites the private ActivityInfo of the
 * activity so its screen orientation becomes unspecified, and reports whether that succeeded.
 */
package com.drarezo.util

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray

import com.drarezo.log.MLog

class API26Compat {
    companion object {
        @JvmStatic
        fun isTranslucentOrFloating(activity: Activity): Boolean {
            var result = false
            try {
                val cls = Class.forName("com.android.internal.R\$styleable")
                val field = cls.getField("Window")
                val values = field.get(null) as IntArray
                val ta = activity.obtainStyledAttributes(values)
                try {
                    val m = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                    m.isAccessible = true
                    // Invoked with a null receiver, which works because the target method is
                    // static.
                    result = m.invoke(null, ta) as Boolean
                    m.isAccessible = false
                } finally {
                    // Recycled in finally, so the TypedArray is released even when the reflective
                    // call throws.
                    ta.recycle()
                }
            } catch (e: Exception) {
                MLog.e(e)
            }
            return result
        }

        @JvmStatic
        fun fixOrientation(activity: Activity): Boolean {
            try {
                val field = Activity::class.java.getDeclaredField("mActivityInfo")
                field.isAccessible = true
                val o = field.get(activity) as ActivityInfo
                o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                field.isAccessible = false
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }
    }
}

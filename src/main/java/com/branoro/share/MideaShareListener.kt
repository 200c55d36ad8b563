/*
 * Reports how a share ended back to the app. Success, cancel and error each become a broadcast
 * carrying a boolean, and then the task of the activity that started the share is moved to the
 * front. An error also shows a short toast with the platform name and the error message.
 */
package com.branoro.share

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent

import com.drarezo.util.ToastUtils
import com.branoro.map.en.R

class MideaShareListener : ShareListener {
    private val mTaskId: Int
    private val mContext: Context

    constructor(activity: Activity) {
        mTaskId = activity.taskId
        mContext = activity.applicationContext
    }

    override fun onStart(platform: McShareType) {}
    override fun onResult(platform: McShareType) {
        setResult(true)
    }

    override fun onCancel(platform: McShareType) {
        setResult(false)
    }

    override fun onError(platform: McShareType, throwable: Throwable?) {
        ToastUtils.showShort(
                mContext,
                platform.toString() + mContext.getString(R.string.share_failed) + ":" + throwable?.message
        )
        setResult(false)
    }

    fun setResult(success: Boolean) {
        // Receivers match the action packageName + ".share" and read the boolean extra
        // shareResult.
        mContext.sendBroadcast(Intent(mContext.packageName + ".share").putExtra("shareResult", success))
        moveToFront()
    }

    /**
     * 使分享所在的任务移到前台
     */
    private fun moveToFront() {
        // The move is skipped when the service is missing or the app has no tasks.
        val activityManager = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (activityManager != null && activityManager.appTasks.size > 0) {
            activityManager.moveTaskToFront(mTaskId, 0)
        }
    }
}

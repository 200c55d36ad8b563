/*
 * Posts a reminder notification from a WorkManager worker and schedules those workers. scheduleJob
 * turns a start time, a frequency index and an alert bit mask into a one-time or periodic request,
 * packs the text, link and sound and vibration flags into its input data, and enqueues it. When
 * the request runs, doWork reads that data back under the same keys, builds a notification that
 * opens the link, and posts it. The returned request id or the tag is what cancel and cancelByTag
 * later use.
 */
package com.branoro.job

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.drarezo.notification.V5NotificationHelper
import com.branoro.map.en.R
import java.util.UUID
import java.util.concurrent.TimeUnit

class NotificationJob(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val instance = V5NotificationHelper.getInstance(context)
        // The channel id is the package name followed by the suffix, so the builder and the
        // channel created below must use the same string.
        val notificationChannelId = "${context.packageName}$NOTIFICATION_CHANNEL_ID"
        val title = context.getString(R.string.message_remark_on)
        val content = inputData.getString(KEY_CONTENT) ?: ""
        // The request code comes from the current time truncated to Int, so separate runs usually
        // get distinct PendingIntents. The Intent names no component and carries only the data
        // URI.
        val notificationIntent = PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), Intent().apply {
            data = inputData.getString(KEY_URI)?.let { Uri.parse(it) }
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }, PendingIntent.FLAG_UPDATE_CURRENT)
        val builder = NotificationCompat.Builder(context, notificationChannelId)
                .setSmallIcon(R.drawable.mc_ic_notification)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(content)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(notificationIntent)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
        // Below Android O, sound and vibration are chosen per notification, and each setDefaults
        // call replaces the DEFAULT_ALL set above. A missing key reads as true, so data without
        // these keys keeps DEFAULT_ALL, and with both false only lights remain.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val voice = inputData.getBoolean(KEY_VOICE, true)
            val vibrate = inputData.getBoolean(KEY_VIBRATE, true)
            if (voice && vibrate) {
                builder.setDefaults(NotificationCompat.DEFAULT_ALL)
            } else if (voice) {
                builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
            } else if (vibrate) {
                builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            } else {
                builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
            }
        }
        // From O onward the channel, not setDefaults, decides sound and vibration, so the channel
        // is requested before every notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            instance.createNotificationChannel("${context.packageName}$NOTIFICATION_CHANNEL_ID", title)
        }
        // The id is taken from the clock on each run, so a periodic job posts a new notification
        // each time instead of replacing the last one.
        val id = System.currentTimeMillis().toInt()
        instance.notify(id, builder)
        return Result.success()
    }

    companion object {
        const val TAG = "NotificationJob"
        private const val NOTIFICATION_CHANNEL_ID = ".reminder"

        private const val KEY_CONTENT = "content"
        private const val KEY_URI = "uri"
        private const val KEY_VOICE = "voice"
        private const val KEY_VIBRATE = "vibrate"

        /**
         * Interval lengths in days, indexed by the freq argument of scheduleJob.
         */
        private val intervalArray = arrayListOf(
                1L * 1,  /*1 day*/
                1L * 7,  /*7 day*/
                1L * 30, /*30 day*/
                1L * 365 /*365 day*/
        )

        /**
         * @param context
         * @param content           提醒内容
         * @param uri               链接地址
         * @param startTimestamp    开始时间戳 毫秒
         * @param freq              提醒周期 0：每天提醒一次 1：每7天提醒一次 2：每30天提醒一次 3：每365天提醒一次 其他：单次提醒
         * @param alertMediaType    提醒方式
         * @param tag               Job tags
         * @return id               返回ID 可取消
         */
        @JvmStatic
        fun scheduleJob(context: Context, content: String?, uri: String?, startTimestamp: Long, freq: Int, alertMediaType: Int, tag: String = TAG): UUID {
            // freq 0 to 3 picks 1, 7, 30 or 365 days, so freq 2 gives a 30-day periodic request.
            // Any other value, for example -1 or 4, yields 0 and a one-time request.
            val interval = intervalArray.getOrElse(freq) { 0L }
            val workRequestBuilder = if (interval > 0) {
                PeriodicWorkRequest.Builder(NotificationJob::class.java, interval, TimeUnit.DAYS)
            } else {
                OneTimeWorkRequest.Builder(NotificationJob::class.java)
            }
            // If startTimestamp is already past, the delay is zero or negative and none is set, so
            // the work becomes eligible to run at once. For periodic work the delay only postpones
            // the first run.
            val initialDelay = startTimestamp - System.currentTimeMillis()
            if (initialDelay > 0) {
                workRequestBuilder.setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
            }
            // Without an explicit tag every request shares TAG, which lets cancelByTag(context,
            // TAG) stop all of them together.
            workRequestBuilder.addTag(tag)
            val inputData = Data.Builder().apply {
                put(KEY_CONTENT, content)
                put(KEY_URI, uri)
                // alertMediaType is a bit mask: 0x01 selects voice and 0x10 (16) selects
                // vibration. For example, 17 sets both, 16 sets vibration only and 0 sets neither.
                put(KEY_VOICE, (alertMediaType and 0x01) == 1) // 声音状态
                put(KEY_VIBRATE, (alertMediaType and 0x10) == 16) // 震动状态
            }.build()
            val request = workRequestBuilder.setInputData(inputData).build()
            WorkManager.getInstance(context).enqueue(request)
            // This UUID, as a string, is what cancel expects.
            return request.id
        }

        fun cancel(context: Context, id: String) {
            // UUID.fromString throws IllegalArgumentException if id is not in UUID form.
            WorkManager.getInstance(context).cancelWorkById(UUID.fromString(id))
        }

        fun cancelByTag(context: Context, tag: String) {
            WorkManager.getInstance(context).cancelAllWorkByTag(tag)
        }
    }

}

/*
 * Keeps one process-wide helper built on the application context. On first use it creates a
 * high-importance message channel named after the app. Message builders put notifications on that
 * channel and, when the package has a launch intent, open the app on tap. Every post goes through
 * NotificationManagerCompat, and the channel id is always the package name plus a fixed suffix.
 */
package com.drarezo.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.branoro.map.en.R

/**
 * Posts the app's notifications: messages and tips on the message channel, reminders built by
 * their jobs, and the tracking service's notice.
 */
class V5NotificationHelper private constructor(context: Context) {

    /**
     * The application context keeps the singleton from holding the activity or service that first
     * asked for it.
     */
    private val context: Context = context.applicationContext
    private val manager: NotificationManagerCompat = NotificationManagerCompat.from(this.context)

    companion object {
        private const val MSG_CHANNEL_SUFFIX = ".message"

        @Volatile
        private var instance: V5NotificationHelper? = null

        @JvmStatic
        fun getInstance(context: Context): V5NotificationHelper {
            // Double-checked locking: the volatile read skips the lock once the helper exists, and
            // the second check inside the lock stops two racing threads from building two helpers.
            // The context passed on later calls is ignored.
            return instance ?: synchronized(this) {
                instance ?: V5NotificationHelper(context).also { instance = it }
            }
        }

        /**
         * Id of the channel that message notifications are posted on.
         */
        @JvmStatic
        fun getMsgChannelId(context: Context): String {
            // For a package named p, the id is p.message.
            return context.packageName + MSG_CHANNEL_SUFFIX
        }
    }

    init {
        createNotificationChannel(getMsgChannelId(this.context), this.context.getString(R.string.app_name))
    }

    fun createNotificationChannel(channelId: String, name: String) {
        // Channels exist only from Android O, so below it nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val systemManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // An existing channel is left untouched, which keeps the settings the user gave it.
            if (systemManager.getNotificationChannel(channelId) == null) {
                systemManager.createNotificationChannel(
                    NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH)
                )
            }
        }
    }

    fun notify(id: Int, builder: NotificationCompat.Builder) {
        manager.notify(id, builder.build())
    }

    /**
     * A tip on the message channel that opens the app when tapped.
     */
    fun notify(title: String?, content: String?) {
        // The id is the current time in milliseconds cut to an Int, keeping the low 32 bits, which
        // may be negative. Tips therefore usually do not replace one another, but two in the same
        // millisecond share an id.
        notify(System.currentTimeMillis().toInt(), messageBuilder(title, content))
    }

    /**
     * Here the caller picks the id, so posting again with the same id replaces the earlier notice.
     */
    fun notifyTrackReceiver(id: Int, title: String?, content: String?) {
        notify(id, messageBuilder(title, content))
    }

    fun cancelAll() {
        manager.cancelAll()
    }

    /**
     * Opens the system settings of one channel (of the app's notifications below Android O).
     */
    fun openChannelSetting(channelId: String) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(android.net.Uri.fromParts("package", context.packageName, null))
        }
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun messageBuilder(title: String?, content: String?): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, getMsgChannelId(context))
            .setSmallIcon(R.drawable.mc_ic_notification)
            .setContentTitle(title)
            .setContentText(content)
            .setTicker(content)
            .setAutoCancel(true)
        // Without a launch intent the notification gets no tap action.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        if (launch != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT makes every message notification share one
            // PendingIntent, refreshed with the latest launch intent. FLAG_IMMUTABLE supplies the
            // mutability flag that Android 12 and later require.
            builder.setContentIntent(
                PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
        }
        return builder
    }
}

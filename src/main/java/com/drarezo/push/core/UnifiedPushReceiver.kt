/*
 * Sends push payloads as broadcasts kept inside the app and routes received ones to typed
 * callbacks. The dispatcher calls sendPushData, which stores the Parcelable under one extra key
 * and tags the Intent with the package name as its category. A subclass instance must first call
 * register so that its filter, with the same category, the four actions and the permission, picks
 * these broadcasts up. onReceive then reads the payload back with parsePushData and chooses the
 * callback by action.
 */
package com.drarezo.push.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Parcelable

/**
 *  统一广播接收者
 */
abstract class UnifiedPushReceiver : BroadcastReceiver(), IPushReceiver {
    companion object {
        /**
         * 通知栏通知消息被点击
         */
        const val RECEIVE_NOTIFICATION_CLICK =
            "com.drarezo.push.ACTION_RECEIVE_NOTIFICATION_CLICK"

        const val RECEIVE_NOTIFICATION =
            "com.drarezo.push.ACTION_RECEIVE_NOTIFICATION"

        /**
         *接收到透传消息(Data)
         */
        const val RECEIVE_MESSAGE =
            "com.drarezo.push.ACTION_RECEIVE_MESSAGE"

        /**
         * 接收到指令操作结果
         */
        const val RECEIVE_COMMAND_RESULT =
            "com.drarezo.push.ACTION_RECEIVE_COMMAND_RESULT"

        /**
         * sendPushData and parsePushData share this one extra key, and changing it on one side
         * alone would make every payload read as null.
         */
        private const val INTENT_DATA_PUSH = "push_data"

        /** The manifest's signature permission that sender and receiver of these broadcasts hold. */
        private fun permission(context: Context) = context.packageName + ".permission.PUSH"

        @JvmStatic
        internal fun sendPushData(
            context: Context,
            action: String,
            data: Parcelable,
        ) {
            val intent = Intent(action)
            intent.putExtra(INTENT_DATA_PUSH, data)
            // The category must match the one added in register(); setPackage and the permission
            // keep the broadcast inside this app.
            intent.addCategory(context.packageName)
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent, permission(context))
        }


        @JvmStatic
        internal fun <T : Parcelable> parsePushData(intent: Intent): T? {
            // Returns null when the Intent has no extras or nothing is stored under the key. T is
            // inferred at the call site, and the real type check only happens when onReceive casts
            // the result.
            val bundle = intent.extras
            return bundle?.getParcelable(INTENT_DATA_PUSH)
        }
    }

    /**
     * Registers this instance at runtime, and the category filter lets only Intents tagged with
     * the package name match, as sendPushData tags them.
     */
    override fun register(context: Context) {
        val intentFilter = IntentFilter()
        intentFilter.addCategory(context.packageName)
        intentFilter.addAction(RECEIVE_NOTIFICATION)
        intentFilter.addAction(RECEIVE_NOTIFICATION_CLICK)
        intentFilter.addAction(RECEIVE_MESSAGE)
        intentFilter.addAction(RECEIVE_COMMAND_RESULT)
        // The permission stops other apps from sending these actions to this runtime receiver;
        // from API 33 the flag does so as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, intentFilter, permission(context), null, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(this, intentFilter, permission(context), null)
        }
    }


    /**
     * The nullable casts below throw ClassCastException if the payload's class does not fit the
     * action, while a missing payload reaches the callback as null.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent!!.action
        val data: Parcelable? = parsePushData(intent)
        when (action) {
            RECEIVE_MESSAGE -> {
                onReceiveMessage(context, data as UnifiedPushMsg?)
            }
            RECEIVE_NOTIFICATION_CLICK -> {
                onReceiveNotificationClick(
                    context,
                    data as UnifiedPushMsg?,
                )
            }
            RECEIVE_NOTIFICATION -> {
                onReceiveNotification(
                    context,
                    data as UnifiedPushMsg?,
                )
            }
            // Only results of type 2021 are printed, showing the token on resultCode 200 and the
            // error otherwise. Every result, null included, still goes on to onCommandResult.
            RECEIVE_COMMAND_RESULT -> {
                val commandResult: UnifiedPushCommand? = data as UnifiedPushCommand?
                if (commandResult != null && commandResult.type == 2021) {
                    if (commandResult.resultCode == 200) {
                        println("token:${commandResult.token}")
                    } else {
                        println("error:${commandResult.error}")
                    }
                }
                onCommandResult(context, commandResult)
            }
        }

    }

    /**
     * The body is empty, so subclasses that do not override it ignore notification-received
     * broadcasts.
     */
    override fun onReceiveNotification(context: Context, msg: UnifiedPushMsg?) {
    }
}

// Part of the Xiaomi push stand-in (com.xiaomi.mipush.sdk, not served; see MiPushClient).
// Replaces com.xiaomi.mipush.sdk.PushMessageReceiver: receives the broadcast (action
// com.xiaomi.mipush.RECEIVE_MESSAGE) carrying a "message_type" and a Serializable "message":
// "command" (a MiPushCommandMessage; "register" goes to onReceiveRegisterResult), "pass_through",
// "notification_arrived" or "notification_clicked" (a MiPushMessage).
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    /**
     * The callbacks run directly inside onReceive, on the thread that delivers the broadcast. The
     * Xiaomi SDK instead hands the message on and calls them off the UI thread.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("message_type");
        Object message = intent.getSerializableExtra("message");
        if ("command".equals(type) && message instanceof MiPushCommandMessage) {
            MiPushCommandMessage command = (MiPushCommandMessage) message;
            if (MiPushClient.COMMAND_REGISTER.equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            } else {
                onCommandResult(context, command);
            }
        } else if (message instanceof MiPushMessage) {
            MiPushMessage push = (MiPushMessage) message;
            if ("pass_through".equals(type)) {
                onReceivePassThroughMessage(context, push);
            } else if ("notification_arrived".equals(type)) {
                onNotificationMessageArrived(context, push);
            } else if ("notification_clicked".equals(type)) {
                onNotificationMessageClicked(context, push);
            }
        }
    }

    public abstract void onReceivePassThroughMessage(Context context, MiPushMessage message);

    public abstract void onNotificationMessageClicked(Context context, MiPushMessage message);

    public abstract void onNotificationMessageArrived(Context context, MiPushMessage message);

    public abstract void onCommandResult(Context context, MiPushCommandMessage message);

    public abstract void onReceiveRegisterResult(Context context, MiPushCommandMessage message);
}

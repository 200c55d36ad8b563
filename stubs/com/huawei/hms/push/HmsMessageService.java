// Stand-in for com.huawei.hms.push.HmsMessageService (Huawei HMS push, vendor repository only):
// the service HMS delivers to. An intent with action com.huawei.push.action.MESSAGING_EVENT and a
// "message_type" extra is handed to the matching method: "new_token" (extra "device_token") to
// onNewToken, "received_message" ("message_id", "message_body") to onMessageReceived,
// "send_error" ("message_id", "error") to onSendError. The defaults log what a subclass ignores.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class HmsMessageService extends Service {

    public static final String ACTION = "com.huawei.push.action.MESSAGING_EVENT";
    private static final String TAG = "HmsMessageService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION.equals(intent.getAction())) {
            String type = intent.getStringExtra("message_type");
            if ("new_token".equals(type)) {
                onNewToken(intent.getStringExtra("device_token"));
            } else if ("received_message".equals(type)) {
                onMessageReceived(new RemoteMessage(intent.getStringExtra("message_id"), intent.getStringExtra("message_body")));
            } else if ("send_error".equals(type)) {
                onSendError(intent.getStringExtra("message_id"), new Exception(intent.getStringExtra("error")));
            } else {
                Log.w(TAG, "unknown message_type " + type);
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
        Log.i(TAG, "message " + (message == null ? null : message.getMessageId()) + " not handled");
    }

    public void onNewToken(String token) {
        Log.i(TAG, "new token not handled");
    }

    public void onSendError(String msgId, Exception exception) {
        Log.w(TAG, "send error for " + msgId, exception);
    }
}

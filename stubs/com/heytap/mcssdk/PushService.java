// Part of the OPPO push SDK stand-in (com.heytap.mcssdk, not served; see PushManager).
// Replaces com.heytap.mcssdk.PushService, the service the push system delivers messages to. An
// intent's "type" extra says what it carries (4096 notification: title/content; 4103 data:
// content/description; 4105 command result: command/code/content); each goes to its
// processMessage. Command results are answered through the PushManager callback, as in the SDK.
package com.heytap.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;

public class PushService extends Service {

    public static final int TYPE_APP = 4096;
    public static final int TYPE_SPT_DATA = 4103;
    public static final int TYPE_COMMAND = 4105;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            switch (intent.getIntExtra("type", 0)) {
                case TYPE_APP:
                    processMessage(this, new AppMessage(intent.getStringExtra("title"), intent.getStringExtra("content")));
                    break;
                case TYPE_SPT_DATA:
                    processMessage(this, new SptDataMessage(intent.getStringExtra("content"), intent.getStringExtra("description")));
                    break;
                case TYPE_COMMAND:
                    processMessage(this, new CommandMessage(intent.getIntExtra("command", 0),
                            intent.getIntExtra("code", -1), intent.getStringExtra("content")));
                    break;
                default:
                    Log.w("mcssdk", "unknown push intent " + intent);
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, CommandMessage commandMessage) {
        PushManager.getInstance().onCommandResult(commandMessage);
    }

    /** The notification itself is shown by the push system; this only records that it came. */
    public void processMessage(Context context, AppMessage appMessage) {
        Log.i("mcssdk", "notification message: " + (appMessage == null ? null : appMessage.getTitle()));
    }

    public void processMessage(Context context, SptDataMessage sptDataMessage) {
        Log.i("mcssdk", "data message: " + (sptDataMessage == null ? null : sptDataMessage.getContent()));
    }
}

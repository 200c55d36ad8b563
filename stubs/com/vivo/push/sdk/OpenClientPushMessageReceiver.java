// Part of the vivo push stand-in (com.vivo.push, not served; see PushClient). Replaces
// com.vivo.push.sdk.OpenClientPushMessageReceiver: receives the broadcast (action
// com.vivo.pushclient.action.RECEIVE) PushClient sends with a new register id ("method" "regid",
// extra "regid"), or a pass-through message ("method" "transmission", extras "message" and the
// Serializable map "params").
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UnvarnishedMessage;

import java.util.Map;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.vivo.pushclient.action.RECEIVE";

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        String method = intent.getStringExtra("method");
        if ("regid".equals(method)) {
            onReceiveRegId(context, intent.getStringExtra("regid"));
        } else if ("transmission".equals(method)) {
            Object params = intent.getSerializableExtra("params");
            onTransmissionMessage(context, new UnvarnishedMessage(intent.getStringExtra("message"),
                    params instanceof Map ? (Map<String, String>) params : null));
        }
    }

    public abstract void onReceiveRegId(Context context, String regId);

    public abstract void onTransmissionMessage(Context context, UnvarnishedMessage message);
}

// Stand-in for com.vivo.push.PushClient (vivo push SDK, not served). Supported only on vivo
// devices (Build.MANUFACTURER), as the real one. turnOnPush gives this app its register id (made
// once, kept in the app's preferences), reports state 0 and broadcasts the id to the app's
// OpenClientPushMessageReceiver; aliases and topics are kept. Listeners run on the main looper.
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class PushClient {

    static final int STATE_OK = 0;
    static final int STATE_NOT_SUPPORTED = 101;
    static final int STATE_NOT_INITIALIZED = 102;
    static final int STATE_PUSH_OFF = 103;
    static final int STATE_INVALID_PARAMS = 104;

    private static PushClient sInstance;

    private final Context mContext;
    private final Set<String> mAliases = new LinkedHashSet<>();
    private final Set<String> mTopics = new LinkedHashSet<>();
    private boolean mInitialized;
    private String mRegId;

    private PushClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushClient(context);
        }
        return sInstance;
    }

    public void initialize() {
        mInitialized = true;
    }

    public boolean isSupport() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** The register id, or null while push is off. */
    public String getRegId() {
        return mRegId;
    }

    public void turnOnPush(IPushActionListener listener) {
        int state = isSupport() ? (mInitialized ? STATE_OK : STATE_NOT_INITIALIZED) : STATE_NOT_SUPPORTED;
        if (state == STATE_OK) {
            SharedPreferences prefs = mContext.getSharedPreferences("vivo_push", Context.MODE_PRIVATE);
            String id = prefs.getString("reg_id", null);
            if (id == null) {
                // The id is a random UUID made on the device and kept in preferences across
                // restarts, not one issued by the vivo push server as in the real SDK.
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("reg_id", id).apply();
            }
            mRegId = id;
            mContext.sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION)
                    .setPackage(mContext.getPackageName())
                    .putExtra("method", "regid")
                    .putExtra("regid", id));
        }
        report(listener, state);
    }

    public void turnOffPush(IPushActionListener listener) {
        int state = mRegId == null ? STATE_PUSH_OFF : STATE_OK;
        mRegId = null;
        mAliases.clear();
        mTopics.clear();
        report(listener, state);
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        report(listener, change(mAliases, alias, true));
    }

    public void unBindAlias(String alias, IPushActionListener listener) {
        report(listener, change(mAliases, alias, false));
    }

    public void setTopic(String topic, IPushActionListener listener) {
        report(listener, change(mTopics, topic, true));
    }

    public void delTopic(String topic, IPushActionListener listener) {
        report(listener, change(mTopics, topic, false));
    }

    /**
     * Aliases and topics live only in memory for this process and reach no server, so no message
     * is ever pushed to them, unlike the real service.
     */
    private synchronized int change(Set<String> set, String value, boolean add) {
        if (mRegId == null) {
            return STATE_PUSH_OFF;
        }
        if (TextUtils.isEmpty(value)) {
            return STATE_INVALID_PARAMS;
        }
        if (add) {
            set.add(value);
        } else {
            set.remove(value);
        }
        return STATE_OK;
    }

    private void report(IPushActionListener listener, int state) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(state));
        }
    }
}

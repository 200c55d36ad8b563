// Stand-in for the OPPO push SDK (com.heytap.mcssdk, not served): replaces PushManager. With no
// OPPO push system here, register checks the app key and secret and reports this app's register
// id (made once and kept in the app's preferences) to the callback on the main looper; aliases
// and tags are kept and each change is reported back; unRegister drops the registration.
package com.heytap.mcssdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.heytap.mcssdk.callback.PushCallback;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SubscribeResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class PushManager {

    static final int CODE_SUCCESS = 0;
    static final int CODE_INVALID_APP = -2;
    static final int CODE_NOT_REGISTERED = -1;

    private static final PushManager instance = new PushManager();

    private final Set<String> mAliases = new LinkedHashSet<>();
    private final Set<String> mTags = new LinkedHashSet<>();
    private PushCallback mCallback;
    private String mRegisterId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
        mCallback = callback;
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            onCommandResult(new CommandMessage(CommandMessage.COMMAND_REGISTER, CODE_INVALID_APP, "appKey and appSecret are required"));
            return;
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("mcssdk", Context.MODE_PRIVATE);
        String id = prefs.getString("register_id", null);
        if (id == null) {
            // The register id is made here from a random UUID and kept in the app's preferences,
            // whereas the OPPO SDK asks its push service for the id and gets it back later through
            // the callback.
            id = "OPPO_" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("register_id", id).apply();
        }
        onCommandResult(new CommandMessage(CommandMessage.COMMAND_REGISTER, CODE_SUCCESS, id));
    }

    public void unRegister() {
        // The answer comes at once from local state only, whereas the OPPO SDK sends the
        // unregister request to its push service.
        onCommandResult(new CommandMessage(CommandMessage.COMMAND_UNREGISTER,
                mRegisterId == null ? CODE_NOT_REGISTERED : CODE_SUCCESS, null));
    }

    /** A command result from the push system (or PushService) reaches the registered callback. */
    synchronized void onCommandResult(CommandMessage message) {
        if (message == null) {
            return;
        }
        boolean ok = message.getResponseCode() == CODE_SUCCESS;
        if (message.getCommand() == CommandMessage.COMMAND_REGISTER) {
            mRegisterId = ok ? message.getContent() : null;
            post(c -> c.onRegister(message.getResponseCode(), message.getContent()));
        } else if (message.getCommand() == CommandMessage.COMMAND_UNREGISTER) {
            if (ok) {
                mRegisterId = null;
                mAliases.clear();
                mTags.clear();
            }
            post(c -> c.onUnRegister(message.getResponseCode()));
        }
    }

    /** This app's register id after a successful register, else null. */
    public String getRegisterID() {
        return mRegisterId;
    }

    public void setAliases(List<String> aliases) {
        int code = change(mAliases, aliases, true);
        List<SubscribeResult> result = results(aliases);
        post(c -> c.onSetAliases(code, result));
    }

    public void unsetAlias(String alias) {
        List<String> aliases = new ArrayList<>();
        aliases.add(alias);
        int code = change(mAliases, aliases, false);
        List<SubscribeResult> result = results(aliases);
        post(c -> c.onUnsetAliases(code, result));
    }

    public void setTags(List<String> tags) {
        int code = change(mTags, tags, true);
        List<SubscribeResult> result = results(tags);
        post(c -> c.onSetTags(code, result));
    }

    public void unsetTags(List<String> tags) {
        int code = change(mTags, tags, false);
        List<SubscribeResult> result = results(tags);
        post(c -> c.onUnsetTags(code, result));
    }

    /**
     * Aliases and tags live only in these in-memory sets and are lost with the process, whereas
     * the OPPO SDK sends each change to its push server.
     */
    private synchronized int change(Set<String> set, List<String> values, boolean add) {
        if (mRegisterId == null) {
            return CODE_NOT_REGISTERED;
        }
        for (String v : values) {
            if (add) {
                set.add(v);
            } else {
                set.remove(v);
            }
        }
        return CODE_SUCCESS;
    }

    private static List<SubscribeResult> results(List<String> values) {
        List<SubscribeResult> results = new ArrayList<>();
        for (String v : values) {
            results.add(new SubscribeResult(v, String.valueOf(v.hashCode())));
        }
        return results;
    }

    private interface Call {
        void on(PushCallback callback);
    }

    private void post(Call call) {
        final PushCallback callback = mCallback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> call.on(callback));
        }
    }
}

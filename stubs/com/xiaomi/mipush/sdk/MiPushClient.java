// Stand-in for com.xiaomi.mipush.sdk.MiPushClient (Xiaomi push SDK, not served). registerPush checks
// the app id and key, makes this app's register id once (kept in the app's preferences) and
// reports the "register" command result; unregisterPush drops it. setUserAccount, aliases and
// topics are kept in the app's preferences. Every result reaches the app's PushMessageReceiver
// by broadcast, as the push service would.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_UNREGISTER = "unregister";
    public static final String COMMAND_SET_ACCOUNT = "set-account";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscibe-topic";

    private static final long CODE_NOT_REGISTERED = 70000004L;

    private MiPushClient() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }

    private static void report(Context context, String command, List<String> args, long code, String reason) {
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION)
                .setPackage(context.getPackageName())
                .putExtra("message_type", "command")
                .putExtra("message", new MiPushCommandMessage(command, args, code, reason)));
    }

    public static void registerPush(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            report(context, COMMAND_REGISTER, new ArrayList<String>(), 70000001L, "appId and appKey are required");
            return;
        }
        String regId = prefs(context).getString("reg_id", null);
        if (regId == null) {
            // Made locally from an MI_ prefix and a random UUID, where the real SDK gets its
            // register id from the Xiaomi push server.
            regId = "MI_" + UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString("reg_id", regId).apply();
        }
        report(context, COMMAND_REGISTER, new ArrayList<>(Arrays.asList(regId)), 0, null);
    }

    public static void unregisterPush(Context context) {
        boolean registered = prefs(context).getString("reg_id", null) != null;
        prefs(context).edit().clear().apply();
        report(context, COMMAND_UNREGISTER, new ArrayList<String>(), registered ? 0 : CODE_NOT_REGISTERED, null);
    }

    public static String getRegId(Context context) {
        return prefs(context).getString("reg_id", null);
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
        List<String> args = new ArrayList<>();
        args.add(userAccount);
        args.add(category);
        long code = 0;
        String reason = null;
        if (TextUtils.isEmpty(userAccount)) {
            code = 70000001L;
            reason = "user account is empty";
        } else {
            change(context, "accounts", userAccount, true);
        }
        report(context, COMMAND_SET_ACCOUNT, args, code, reason);
    }

    public static void setAlias(Context context, String alias, String category) {
        keep(context, COMMAND_SET_ALIAS, "aliases", alias, category, true);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        keep(context, COMMAND_UNSET_ALIAS, "aliases", alias, category, false);
    }

    public static void subscribe(Context context, String topic, String category) {
        keep(context, COMMAND_SUBSCRIBE_TOPIC, "topics", topic, category, true);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        keep(context, COMMAND_UNSUBSCRIBE_TOPIC, "topics", topic, category, false);
    }

    /**
     * Aliases and topics are only stored in this app's preferences and reach no server, so no
     * message ever arrives for them, unlike the real service, which pushes messages to them.
     */
    private static void keep(Context context, String command, String key, String value, String category, boolean add) {
        List<String> args = new ArrayList<>();
        args.add(value);
        args.add(category);
        if (getRegId(context) == null) {
            report(context, command, args, CODE_NOT_REGISTERED, "not registered");
            return;
        }
        change(context, key, value, add);
        report(context, command, args, 0, null);
    }

    private static void change(Context context, String key, String value, boolean add) {
        Set<String> values = new LinkedHashSet<>(prefs(context).getStringSet(key, new LinkedHashSet<String>()));
        if (add) {
            values.add(value);
        } else {
            values.remove(value);
        }
        prefs(context).edit().putStringSet(key, values).apply();
    }
}

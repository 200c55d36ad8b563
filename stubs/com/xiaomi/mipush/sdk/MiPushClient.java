// Stand-in for com.xiaomi.mipush.sdk.MiPushClient (Xiaomi push SDK, not served). setUserAccount
// keeps the account in the app's preferences and reports the "set-account" command result to the
// app's PushMessageReceiver by broadcast, as the push service would.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ACCOUNT = "set-account";

    private MiPushClient() {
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
            android.content.SharedPreferences prefs = context.getApplicationContext()
                    .getSharedPreferences("mipush", Context.MODE_PRIVATE);
            Set<String> accounts = new LinkedHashSet<>(prefs.getStringSet("accounts", new LinkedHashSet<>()));
            accounts.add(userAccount);
            prefs.edit().putStringSet("accounts", accounts).apply();
        }
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION)
                .setPackage(context.getPackageName())
                .putExtra("message_type", "command")
                .putExtra("message", new MiPushCommandMessage(COMMAND_SET_ACCOUNT, args, code, reason)));
    }
}

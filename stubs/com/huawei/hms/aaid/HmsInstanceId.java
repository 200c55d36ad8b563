// Stand-in for com.huawei.hms.aaid.HmsInstanceId (Huawei HMS push, vendor repository only): the
// token API. getToken checks the app id and returns this app's push token, made once and kept in
// the app's preferences until deleteToken; a blank app id fails as HMS does.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {

    private final Context mContext;

    private HmsInstanceId(Context context) {
        mContext = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences("hms_push", Context.MODE_PRIVATE);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) {
            throw new ApiException(907135000, "app id is empty");
        }
        String token = prefs().getString("token_" + appId, null);
        if (token == null) {
            token = "HMS_" + UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString("token_" + appId, token).apply();
        }
        return token;
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) {
            throw new ApiException(907135000, "app id is empty");
        }
        prefs().edit().remove("token_" + appId).apply();
    }
}

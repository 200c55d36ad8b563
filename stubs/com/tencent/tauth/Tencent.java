// Stand-in for com.tencent.tauth.Tencent (QQ open SDK, not served). A share is handed to the QQ
// app, as the real SDK does, by a VIEW intent on its mqqapi:// share URI carrying the caller's
// parameters; when no installed app takes that intent, the listener (if any) gets an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class Tencent {

    /**
     * QQ_PACKAGE and the mqqapi share URI stand in for the real SDK's share handling, which can
     * also fall back to a web share page when QQ is missing; here the only outcome without QQ is
     * an error to the listener.
     */
    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        if (appId == null || appId.isEmpty() || context == null) {
            return null;
        }
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "to_fri", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "to_qzone", params, listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "to_qzone_publish", params, listener);
    }

    /**
     * The listener only ever gets onError here, never onComplete or onCancel, unlike the real SDK,
     * which reports a finished or cancelled share through them.
     */
    private void share(Activity activity, String target, Bundle params, IUiListener listener) {
        if (activity == null || params == null) {
            if (listener != null) {
                listener.onError(new UiError(-5, "invalid share", "activity and params are required"));
            }
            return;
        }
        Uri.Builder uri = new Uri.Builder().scheme("mqqapi").authority("share").appendPath(target)
                .appendQueryParameter("share_id", mAppId);
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value instanceof Iterable) {
                for (Object item : (Iterable<?>) value) {
                    uri.appendQueryParameter(key, String.valueOf(item));
                }
            } else if (value != null) {
                uri.appendQueryParameter(key, String.valueOf(value));
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build()).setPackage(QQ_PACKAGE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", e.getMessage()));
            }
        }
    }
}

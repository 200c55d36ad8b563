package com.branoro.commonui.util;

import android.content.Context;
import android.net.Uri;

import com.drarezo.muc.api.MucSdk;

import java.util.Map;

import org.json.JSONObject;

/**
 * What the scan screen hands to the next plugin page it opens (extras from an own-scheme code, the
 * scanned JSON), until the page's plugin takes it over; and the address a scan-login code opens.
 */
public class PluginUtil {

    private static PluginUtil instance;

    private JSONObject extras;
    private String scanExtras;

    private PluginUtil() {
    }

    public static synchronized PluginUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PluginUtil();
        }
        return instance;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public void createExtra(Map<String, Object> values) {
        this.extras = new JSONObject(values);
    }

    public String getScanExtras() {
        return scanExtras;
    }

    public void setScanExtras(String scanExtras) {
        this.scanExtras = scanExtras;
    }

    /**
     * The scan-login page with the signed-in user's uid and appkey added to its query.
     */
    public String getScanLoginUrl(String url) {
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("uid", MucSdk.uid())
                .appendQueryParameter("appkey", MucSdk.appKey())
                .build()
                .toString();
    }

}

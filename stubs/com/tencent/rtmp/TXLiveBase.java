// Part of the Tencent LiteAV player stand-in (see TXLivePlayer). Replaces com.tencent.rtmp.TXLiveBase:
// the player licence (URL and key) is kept as given; there is no licence server to check it with.
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private String licenceUrl;
    private String licenceKey;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
        licenceUrl = url;
        licenceKey = key;
    }

    public String getLicenceInfo(Context context) {
        return licenceUrl == null ? "" : licenceUrl + "|" + licenceKey;
    }
}

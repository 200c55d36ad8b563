package com.branoro.liteavlib;

import android.content.Context;

import com.branoro.liteavlib.im.IMManager;
import com.tencent.rtmp.TXLiveBase;

/**
 * Set-up of the live room module, called by the live plugin before its first action: the player
 * licence, the Tencent app id and secret (for the IM/TRTC user signatures), then the IM SDK.
 * The flags are the room's feature switches (the room's dev panel toggles them).
 */
public class LiteAV {
    public static int SDK_APP_ID;
    public static String SECRET_KEY;

    public static boolean danmuEnable;
    public static boolean orientationEnable;
    public static boolean resolutionEnable;
    public static boolean debugMode;

    public static void init(Context context, String licenceUrl, String licenseKey, int sdkAppId, String secretKey) {
        TXLiveBase.getInstance().setLicence(context, licenceUrl, licenseKey);
        SDK_APP_ID = sdkAppId;
        SECRET_KEY = secretKey;
        IMManager.getInstance().init(context.getApplicationContext());
    }
}

/*
 * Registers the app's Weex modules with the Weex engine under the names that pages use to require
 * them.
 */
package com.drarezo.weex;

import android.content.Context;

import com.drarezo.weex.module.CardModule;
import com.drarezo.weex.module.CommonModule;
import com.drarezo.weex.module.LogModule;
import com.drarezo.weex.module.MailModule;
import com.drarezo.weex.module.RouterModule;
import com.drarezo.weex.module.UserModule;
import com.drarezo.weex.module.WXCommonModule;

import org.apache.weex.WXSDKEngine;
import org.apache.weex.common.WXException;

/**
 * Starts Weex for the logged-in user: registers the app's modules under the names the pages
 * require them by.
 */
public class WeexBean {

    public static void init(Context context) {
        try {
            // Each name maps to the class Weex creates for a page that requires it, so renaming
            // one breaks pages that use the old name.
            WXSDKEngine.registerModule("card", CardModule.class);
            WXSDKEngine.registerModule("user", UserModule.class);
            WXSDKEngine.registerModule("common", CommonModule.class);
            WXSDKEngine.registerModule("log", LogModule.class);
            WXSDKEngine.registerModule("mail", MailModule.class);
            WXSDKEngine.registerModule("router", RouterModule.class);
            WXSDKEngine.registerModule("wxcommon", WXCommonModule.class);
        } catch (WXException e) {
            e.printStackTrace();
        }
    }
}

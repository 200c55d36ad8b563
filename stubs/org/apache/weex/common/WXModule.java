// Part of the Weex stand-in (org.apache.weex, not served; see WXSDKInstance). Replaces
// org.apache.weex.common.WXModule, the base of the app's page modules: holds the page instance.
package org.apache.weex.common;

import android.content.Intent;

import org.apache.weex.WXSDKInstance;

public abstract class WXModule {

    public WXSDKInstance mWXSDKInstance;

    /** A module that started no activity for a result has nothing to do with one. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        android.util.Log.d("WXModule", getClass().getSimpleName() + " has no use for result of request " + requestCode);
    }
}

// Part of the Weex stand-in (org.apache.weex, not served; see WXSDKInstance). Replaces
// org.apache.weex.WXSDKManager: the page instances that are alive (made and not destroyed).
package org.apache.weex;

import java.util.List;

public class WXSDKManager {

    private static final WXSDKManager INSTANCE = new WXSDKManager();

    public static WXSDKManager getInstance() {
        return INSTANCE;
    }

    public List<WXSDKInstance> getAllInstances() {
        return WXSDKInstance.all();
    }
}

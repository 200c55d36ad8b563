// Part of the Weex stand-in (org.apache.weex, not served; see WXSDKInstance). Replaces
// org.apache.weex.bridge.SimpleJSCallback: the callback a page passed to a module, named by its
// instance and callback ids. Results go to that instance; after invoke (not kept alive) the
// callback is spent and later results are dropped, as in Weex.
package org.apache.weex.bridge;

import org.apache.weex.WXSDKInstance;

public class SimpleJSCallback implements JSCallback {
    private final String mInstanceId;
    private final String mCallbackId;
    private boolean mInvoked;

    public SimpleJSCallback(String instanceId, String callbackId) {
        mInstanceId = instanceId;
        mCallbackId = callbackId;
    }

    public String getCallbackId() {
        return mCallbackId;
    }

    @Override
    public void invoke(Object data) {
        send(data, false);
    }

    @Override
    public void invokeAndKeepAlive(Object data) {
        send(data, true);
    }

    private synchronized void send(Object data, boolean keepAlive) {
        if (mInvoked) {
            return;
        }
        mInvoked = !keepAlive;
        WXSDKInstance instance = WXSDKInstance.getInstance(mInstanceId);
        if (instance != null) {
            instance.callback(mCallbackId, data, keepAlive);
        }
    }
}

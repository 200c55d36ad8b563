// Part of the Weex stand-in (org.apache.weex, not served; see WXSDKInstance). Replaces
// org.apache.weex.bridge.JSCallback: hands a module's result back to the page.
package org.apache.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}

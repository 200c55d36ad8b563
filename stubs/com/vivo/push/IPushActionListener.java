// Part of the vivo push stand-in (com.vivo.push, not served; see PushClient). Replaces
// com.vivo.push.IPushActionListener: state 0 is success, any other value an error code.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}

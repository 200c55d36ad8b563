// Part of the QQ SDK stand-in (com.tencent.tauth, not served; see Tencent). Replaces
// com.tencent.tauth.IUiListener: the outcome of a QQ request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

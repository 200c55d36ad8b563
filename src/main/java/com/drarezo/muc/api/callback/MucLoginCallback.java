/*
 * Hands back a login's LoginInfo on success, or its throwable.
 */
package com.drarezo.muc.api.callback;

import com.drarezo.muc.api.model.LoginInfo;

public interface MucLoginCallback {
    void success(LoginInfo loginInfo);

    void error(Throwable throwable);
}

/*
 * Hands back the fetched UserDetail on success, or its throwable.
 */
package com.drarezo.muc.api.callback;

import com.drarezo.muc.api.model.UserDetail;

public interface MucUserInfoCallback {
    void success(UserDetail detail);

    void error(Throwable throwable);
}

/*
 * Built-in auth listener that keeps stored credentials in step with login outcomes. On success it
 * stores the LoginInfo. On logout it resets the stored IDM info and clears the password and login
 * info. On failure it clears the password and login info only for listed HTTP error codes.
 */
package com.drarezo.muc.core;

import com.drarezo.http.error.McHttpException;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.callback.MucAuthListener;
import com.drarezo.muc.api.model.LoginInfo;

public class CoreAuthListener implements MucAuthListener {

    @Override
    public void onLoginSuccess(LoginInfo loginInfo) {
        MucRepository.storeLoginInfo(loginInfo);
    }

    @Override
    public void onLoginFail(Throwable t) {
        // Other exception types and unlisted codes leave the stored data unchanged.
        if (t instanceof McHttpException) {
            // These server error codes invalidate the stored credentials
            switch (((McHttpException) t).getErrorCode()) {
                case 61003:
                case 61008:
                case 61012:
                case 61014:
                case 61016:
                case 61017:
                case 61018:
                    MucRepository.clearPW();
                    MucRepository.clearLoginInfo();
                    break;
            }
        }
    }

    @Override
    public void onLogout() {
        MLog.i("onLogout");
        MucRepository.storeIdmInfo("");
        MucRepository.clearPW();
        MucRepository.clearLoginInfo();
    }
}

package com.drarezo.muc.rx;

import com.drarezo.http.result.Result;
import com.drarezo.http.rx.AbsRequestReLoginFunction;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.LoginInfo;

import io.reactivex.Observable;

/**
 * Renews the access token with the stored auto-login password when a request finds it expired.
 */
public class RequestReLoginFunction extends AbsRequestReLoginFunction<Result<LoginInfo>> {

    @Override
    protected Observable<Result<LoginInfo>> requestReLogin() {
        return MucSdk.getInstance().renewAccessToken();
    }
}

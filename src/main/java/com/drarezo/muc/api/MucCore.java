/*
 * Contract for the login core: password and automatic login, token renewal, logout, user info,
 * photo upload and signature update. Several operations come both as a callback method and as an
 * RxJava Observable. MucSdk implements it by forwarding each call to a MucCoreImpl.
 */
package com.drarezo.muc.api;

import android.content.Context;

import com.drarezo.http.result.Result;
import com.drarezo.muc.api.callback.MucAuthListener;
import com.drarezo.muc.api.callback.MucLoginCallback;
import com.drarezo.muc.api.callback.MucUserInfoCallback;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.api.model.UploadPhotoInfo;
import com.drarezo.muc.api.model.UserDetail;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Collection;

import retrofit2.http.Multipart;
import retrofit2.http.POST;

public interface MucCore {

    void autoLogin(MucLoginCallback callback);

    Observable<Result<LoginInfo>> autoLogin();

    @POST("emp/uploadPhoto")
    @Multipart
    Observable<Result<UploadPhotoInfo>> uploadPhoto(String base64, String fileName);

    void logout();

    /**
     * Returns the subscription so the caller can dispose of it and stop the callback.
     */
    Disposable getUserInfo(MucUserInfoCallback callback);

    UserDetail getUserInfo();

    void pwdLogin(String account, String pwd, MucLoginCallback callback);

    Observable<Result<LoginInfo>> pwdLogin(String account, String pwd);

    Observable<Result<LoginInfo>> renewAccessToken();

    Observable<Boolean> updateSignature(String sign);

    void updateIdmToken();

    String lastPassword();

    LoginInfo getLoginInfo();

    /**
     * MucSdk adds listeners straight into this collection, so implementations must return one that
     * accepts add.
     */
    Collection<MucAuthListener> getAuthListener();

    String lastAccount();

    Context getContext();

    MucOption getOption();

    String idmToken();
}

/*
 * Declares the login server's endpoints as a Retrofit interface. The login returns a plain Call
 * for the caller to run, while every other endpoint returns an RxJava Observable whose payload is
 * wrapped in a Result.
 */
package com.drarezo.muc.api.rest;

import com.drarezo.http.result.Result;
import com.drarezo.muc.api.model.IdmInfo;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.api.model.UploadPhotoInfo;
import com.drarezo.muc.api.model.UserDetail;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The login server (base MucOption.host). Every call but the login carries the access token
 * (MucRestInterceptor).
 */
public interface MucRestClient {

    /**
     * params: account, password, appKey, device fields, passwordType, sign (MucCoreImpl).
     */
    @FormUrlEncoded
    @POST("login")
    Call<Result<LoginInfo>> loginCall(@FieldMap Map<String, String> params);

    @GET("emp/detail")
    Observable<Result<UserDetail>> userInfo();

    @FormUrlEncoded
    @POST("emp/signature")
    Observable<Result<Object>> updateSignature(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("idm/sso")
    Observable<Result<IdmInfo>> getIDMSingleSignOnInfo(@FieldMap Map<String, String> params);

    /**
     * Sends the photo as a single multipart part. The answer's UploadPhotoInfo carries the URL
     * where the photo now is.
     */
    @Multipart
    @POST("emp/uploadPhoto")
    Observable<Result<UploadPhotoInfo>> uploadPhoto(@Part MultipartBody.Part file);
}

/*
 * Declares the HTTP endpoints for fetching the server list, checking and setting agreement to the
 * privacy terms, updating a contact memo and checking app privileges. Each method returns an
 * RxJava Observable that wraps the shared Result type.
 */
package com.drarezo.client;

import com.drarezo.client.result.AgreeResult;
import com.drarezo.client.result.CheckPriviledgeResult;
import com.drarezo.client.result.ServerInfoResult;
import com.drarezo.http.result.Result;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation from these annotations: GET methods send query parameters and
 * FormUrlEncoded POSTs send form fields. The path of checkPriviledge starts with a slash, so it
 * resolves against the host root and not against the base URL path.
 */
public interface McClient {

    /**
     * 获取服务器地址
     */
    @GET("sysconfig/v5/app/getServers")
    Observable<Result<List<ServerInfoResult>>> getServers(
            @Query("platform") String platform
    );

    /**
     * 检测用户隐私协议是否同意
     */
    @GET("mam/v5/app/user/privacy/checkAgree")
    Observable<Result<AgreeResult>> checkAgree(
            @Query("privacyVersion") String privacyVersion
    );

    /**
     * 用户同意或者拒绝隐私协议设置
     */
    @FormUrlEncoded
    @POST("mam/v5/app/user/privacy/setAgree")
    Observable<Result<AgreeResult>> setAgree(
            @Field("privacyVersion") String privacyVersion,
            @Field("agree") boolean agree
    );


    /**
     * 更新联系人备注
     */
    @FormUrlEncoded
    @POST("contacts/v5/app/contacts/updateMemo")
    Observable<Result> updateMemo(
            @FieldMap Map<String, Object> options
    );

    /**
     * 检测当前应用权限信息
     */
    @GET("/mam/v5/app/user/privacy/checkPriviledge")
    Observable<Result<CheckPriviledgeResult>> checkPriviledge(
            @Query("accessToken") String accessToken
    );
}

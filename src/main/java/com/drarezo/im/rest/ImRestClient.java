/*
 * Declares the IM REST endpoints for Retrofit. Each returns an RxJava Observable of the server's
 * ImResult envelope, decoded by the Gson converter that ImRestHelper sets up. Form POSTs send
 * their arguments as URL-encoded fields, and the GETs carry nothing beyond the headers the client
 * adds.
 */
package com.drarezo.im.rest;

import com.google.gson.JsonElement;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.model.UserCfgNetwork;
import com.drarezo.im.model.DepartmentGroup;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/** The IM REST endpoints (relative to immApi). */
public interface ImRestClient {

    @FormUrlEncoded
    @POST("category/add")
    Observable<ImResult<Object>> addCategory(@Field("teamId") String teamId);

    @FormUrlEncoded
    @POST("category/delete")
    Observable<ImResult<Object>> deleteCategory(@Field("teamId") String teamId);

    @GET("category/list")
    Observable<ImResult<CategoryGroupResult>> getCategoryGroupList();

    @GET("team/dept/list")
    Observable<ImResult<List<DepartmentGroup>>> getDeptGroupList();

    @FormUrlEncoded
    @POST("team/dept/create")
    Observable<ImResult<TeamInfo>> createDeptGroup(@Field("teamName") String teamName);

    /**
     * Retrofit sends a list field once per element, so ids ["d1", "d2"] goes out as ids=d1&ids=d2.
     */
    @FormUrlEncoded
    @POST("team/createByDepart")
    Observable<ImResult<TeamInfo>> createByDepart(@Field("app_type") String appType, @Field("name") String name,
                                                  @Field("ids") List<String> ids);

    /**
     * The appkey travels as its own text part beside the file part.
     */
    @Multipart
    @POST("team/head")
    Observable<ImResult<String>> uploadGroupHead(@Part("appkey") okhttp3.RequestBody appkey, @Part MultipartBody.Part file);

    @GET("user/access")
    Observable<ImResult<JsonElement>> getAccess();

    @GET("user/cfgNetwork")
    Observable<ImResult<UserCfgNetwork>> checkCfgNetwork();
}

/*
 * Retrofit interface that fetches the role list for a given sysCode as an RxJava Observable.
 */
package com.drarezo.role;

import com.drarezo.http.result.Result;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RoleApi {

    //角色列表
    @GET("/auth/v5/app/role/list")
    Observable<Result<List<RoleBean>>> getRoleData(@Query("sysCode")String sysCode);

}

package com.drarezo.me.rest;

import com.drarezo.http.result.Result;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The favourite endpoints of the app-management server used by MyFavoritesBean.
 */
public interface RxFavouriteClient {

    /** Adds one favourite; the fields come from MyFavoritesAddRequest.toFiledMap(). */
    @FormUrlEncoded
    @POST("favorite/add")
    Observable<Result> myFavoritesAdd(@FieldMap Map<String, String> fields);

    /** Deletes the favourite with this id. */
    @FormUrlEncoded
    @POST("favorite/del")
    Observable<Result> myFavoritesDel(@Field("id") String id);
}

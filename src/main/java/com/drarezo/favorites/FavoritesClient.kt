/*
 * Retrofit interface for adding, searching and deleting favorites; every call returns an RxJava
 * Observable of Result. Adding and deleting send form fields, while searching posts a
 * FavoritesParam map as a JSON body.
 */
package com.drarezo.favorites

import com.drarezo.http.result.Result
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface FavoritesClient {

    @FormUrlEncoded
    @POST("favorite/add")
    fun addFavorite(@Field("mip")mip:String?,@Field("userName")userName:String?,@Field("favoriteType")type:Int,
                    @Field("favoriteSubtype")subtype:Int, @Field("title")title:String?,
                    @Field("content")content:String,@Field("sourceName")sourceName:String?):Observable<Result<String>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("favorite/search")
    fun getFavoriteList(@Body params:FavoritesParam):Observable<Result<Page>>

    /**
     * The vararg ids are sent as repeated "id" form fields, one for each element.
     */
    @FormUrlEncoded
    @POST("favorite/del")
    fun delFavorite(@Field("id")vararg id:String?):Observable<Result<Any>>

}

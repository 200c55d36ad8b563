/*
 * Retrofit declaration of the sticker service's HTTP endpoints. Package, custom-sticker and reply
 * calls return RxJava Observables that wrap the server payload in Result. The two image downloads
 * return a plain Call of ResponseBody instead, so the caller runs and reads them directly. Request
 * bodies are serialized from the given request objects or map by whatever converter the Retrofit
 * instance was built with. The addCustomEmoticon method takes a raw RequestBody, so the caller
 * builds that body itself.
 */
package com.drarezo.sticker.core;

import com.drarezo.http.result.Result;
import com.drarezo.sticker.model.PackageRequest;
import com.drarezo.sticker.model.PackageSortRequest;
import com.drarezo.sticker.model.ReplySticker;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.sticker.model.StickerPackage;
import com.drarezo.sticker.model.TopCustomRequest;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface StickerClient {

    int TYPE_ADD_STICKER = 1;
    int TYPE_ADD_FILE_ID = 2;
    int TYPE_ADD_FILE = 3;

    @GET("emoticon/packageList")
    Observable<Result<List<StickerPackage>>> getPackageList(@Query("appKey") String appKey);

    @POST("emoticon/sortPackage")
    Observable<Result<Object>> sortPackage(@Body PackageSortRequest body);

    @GET("emoticon/showEmoticonList")
    Observable<Result<List<Sticker>>> showEmoticonList(@Query("id") String packageId);

    @GET("emoticon/listCustomEmoticon")
    Observable<Result<List<Sticker>>> listCustomEmoticon();

    @POST("emoticon/addEmoticonPackageToUser")
    Observable<Result<Object>> addEmoticonPackageToUser(@Body PackageRequest body);


    @POST("emoticon/removeEmoticonPackageToUser")
    Observable<Result<Object>> removeEmoticonPackageToUser(@Body PackageRequest body);

    /**
     * The body is sent as given, with no converter applied, so its content type and encoding are
     * set by the caller.
     */
    @POST("emoticon/addCustomEmoticon")
    Observable<Result<Sticker>> addCustomEmoticon(@Body RequestBody body);

    @POST("emoticon/removeCustomEmoticon")
    Observable<Result<Object>> removeCustomEmoticon(@Body TopCustomRequest body);


    /**
     * On success the Result carries a list of integers rather than sticker objects.
     */
    @POST("emoticon/topCustomEmoticon")
    Observable<Result<List<Integer>>> topCustomEmoticon(@Body TopCustomRequest body);

    @GET("emoticon/showBigpicByEmotId")
    @Streaming
    Call<ResponseBody> showBigPicByEmotionId(@Query("id") String id, @Query("thumbnail") int thumbnail);

    @GET
    @Streaming
    Call<ResponseBody> getFromUrl(@Url String url);

    @POST("emoticon/reply/save")
    Observable<Result<Object>> saveReplySticker(@Body Map<String, String> params);

    @GET("emoticon/reply/list")
    Observable<Result<List<ReplySticker>>> getReplyStickerList(@Query("mid") String mid);
}

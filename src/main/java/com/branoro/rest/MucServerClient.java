package com.branoro.rest;

import com.drarezo.http.result.Result;
import com.branoro.rest.result.FacePhotoResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The MUC server (BuildConfigHelper.mucApi()) as MucServerListBean reaches it: the lock screen's
 * face photo upload.
 */
public interface MucServerClient {

    /**
     * photo is the face image as the lock screen encodes it (a base64 string).
     */
    @FormUrlEncoded
    @POST("emp/facePhoto")
    Observable<Result<FacePhotoResult>> uploadFacePhoto(@Field("accessToken") String accessToken,
                                                        @Field("photo") String photo);
}

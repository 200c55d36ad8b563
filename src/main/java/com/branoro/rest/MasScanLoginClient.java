package com.branoro.rest;

import com.drarezo.http.result.Result;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Logging in on another device by scanning its QR code (base: setting MAS_SCAN_LOGIN_URL). The
 * scanned code's uuid is first claimed (answers a token), then the login is confirmed or
 * cancelled with uuid and token.
 */
public interface MasScanLoginClient {

    @FormUrlEncoded
    @POST("qrcode/request")
    Observable<Result<Token>> qrcodeRequest(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("qrcode/login")
    Observable<Result<Object>> qrcodeLogin(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("qrcode/cancel")
    Observable<Result<Object>> qrcodeCancel(@FieldMap Map<String, String> param);

    /**
     * The token a claimed QR code is confirmed or cancelled with.
     */
    class Token {
        private String token;

        public String getToken() {
            return token;
        }
    }
}

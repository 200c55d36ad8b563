/*
 * Generic response envelope with code, msg and data. Gson fills it, and data goes through a
 * lenient adapter that yields null instead of failing the whole parse. isSuccess accepts codes 0
 * and 200, while check accepts only 0 and maps the other codes to AccessTokenExpiredException or
 * McHttpException. httpError and empty build local results that McObserver routes to its error
 * paths.
 */
package com.drarezo.http.result;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.error.McHttpException;

import java.lang.reflect.Type;

public class Result<T> {

    /**
     * Code given by empty(); McObserver turns it into an IgnoreException.
     */
    public static final int STATE_IGNORE = -1;
    public static final int STATE_OK = 200;
    public static final int STATE_SUCCESS = 0;
    public static final int STATE_TOKEN_EXPIRE = 60004;
    public static final int STATE_TOKEN_MAS_EXPIRE = 40002;
    public static final int STATE_TOKEN_30004_EXPIRE        = 30004;
    public static final int STATE_TOKEN_15010_EXPIRE        = 15010;
    public static final int STATE_SECRET_KEY_EXPIRE = 70008;

    /**
     * A response without a code field keeps Integer.MIN_VALUE, which matches no state, so check
     * and McObserver both take their default branch for it.
     */
    private int code = Integer.MIN_VALUE;//增加了默认值,方便检测
    private String msg;
    /**
     * Failures while decoding only this field are caught by the adapter, so code and msg still
     * parse.
     */
    @JsonAdapter(TypeSafeJsonDeserializer.class)
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Accepts both 0 and 200, while check and McObserver treat only 0 as success.
     */
    public boolean isSuccess() {
        return code == STATE_SUCCESS || code == STATE_OK;
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call, which bypasses any custom Gson settings.
        return new Gson().toJson(this);
    }

    /**
     * Leaves code at Integer.MIN_VALUE, so the result is not a success, and McObserver reports it
     * as a McHttpException that carries msg.
     */
    public static <T> Result<T> httpError(String msg) {
        Result<T> result = new Result<>();
        result.setMsg(msg);
        return result;
    }

    public static <T> Result<T> empty() {
        Result<T> result = new Result<>();
        result.setCode(Result.STATE_IGNORE);
        return result;
    }

    /**
     * With throwOnError false it only returns true for code 0 and false otherwise. With true, code
     * 46001 throws AccessTokenExpiredException(46001, msg), and an unlisted code such as 500
     * throws McHttpException with msg and data.
     */
    public boolean check(boolean throwOnError) throws McHttpException {
        switch (code) {
            case STATE_SUCCESS:
                return true;
            case STATE_TOKEN_EXPIRE:
            case STATE_TOKEN_30004_EXPIRE:
            case STATE_TOKEN_MAS_EXPIRE:
            case 46001:
            case 58103:
            case 61004:
                if (throwOnError) {
                    throw new AccessTokenExpiredException(code, msg);
                }
                return false;
            default:
                if (throwOnError) {
                    throw new McHttpException(code, msg, data);
                }
                return false;
        }
    }

    private static class TypeSafeJsonDeserializer implements JsonDeserializer<Object>, JsonSerializer<Object> {

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                // Delegates with the declared field type, so the normal Gson mapping applies when
                // the JSON fits.
                return context.deserialize(json, typeOfT);
            } catch (Throwable e) {
                Log.e("Http Result", "result.data deserialize error", e);
                return null;
            }
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            // Serialization is passed through unchanged.
            return context.serialize(src, typeOfSrc);
        }
    }
}

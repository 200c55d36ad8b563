/*
 * Static facade over MapSDK: builder creates and stores a Builder whose init pushes the
 * configuration into MapSDK. Later calls such as refresh, restClient, sysClient and empId read
 * that stored builder, so builder must be called before them or they throw a NullPointerException.
 * Credentials and download control go straight to MapSDK, while the last non-null VersionInfo is
 * cached here.
 */
package com.drarezo.mam;

import android.content.Context;
import android.text.TextUtils;

import com.drarezo.http.result.Result;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.model.VersionInfo;
import com.branoro.map.sdk.rest.MapRestClient;
import com.branoro.map.sdk.rest.SysRestClient;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.OkHttpClient;

public class MamSdk {
    public static final String IDENTIFIER_NATIVE_AD="com.drarezo.native.ad";
    public static final String IDENTIFIER_NATIVE_EMPTY="com.drarezo.native.empty";
    public static final String IDENTIFIER_NATIVE_APP="com.drarezo.native.app";

    private static Builder builder;
    private static VersionInfo versionInfo;

    /**
     * Only the ad and app identifiers count; IDENTIFIER_NATIVE_EMPTY and null both give false,
     * because TextUtils.equals treats null as unequal to a non-null string.
     */
    public static boolean isNativeCard(String identifier){
        if(TextUtils.equals(identifier,IDENTIFIER_NATIVE_AD)){
            return true;
        }else if(TextUtils.equals(identifier,IDENTIFIER_NATIVE_APP)){
            return true;
        }
        return false;
    }
    /**
     * Each call replaces the stored builder, so any context and empId set earlier are lost.
     */
    public static Builder builder(){
        builder=new Builder();
        return builder;
    }

    /**
     * The employee id is kept on the builder, while the token, uid and password go to MapSDK.
     */
    public static void refresh(String empId,String accessToken, String uid,String password){

        builder.empId=empId;
        MapSDK.setAccessToken(accessToken);
        MapSDK.setUid(uid);
        MapSDK.setPassword(password);
    }

    public static void refreshUid(String uid){
        MapSDK.setUid(uid);
    }

    /**
     * A null argument is ignored and keeps the previous value; appVersion returns null until the
     * first non-null call.
     */
    public static void refreshAppVersion(VersionInfo vi){
        if(vi!=null){
            versionInfo=vi;
        }
    }
    public static VersionInfo appVersion(){
        return versionInfo;
    }

    /**
     * Uses the context given to Builder.context; without that call MapSDK receives null.
     */
    public static MapRestClient restClient(){
        return MapSDK.provideMapRestClient(builder.context);
    }

    public static SysRestClient sysClient(){
        return MapSDK.provideSysRestClient(builder.context);
    }

    public static void clearAuth(){
        MapSDK.clearAuth();
    }

    public static void clearAccessToken(){
        MapSDK.setAccessToken(null);
    }

    public static long accessTokenUpdateTime(){
        return MapSDK.getAccessTokenUpdateTime();
    }


    public static OkHttpClient.Builder  httpBuilder(Context context){
        return MapSDK.getMamHttpBuilder(context);
    }


    public static String mamApi(){
        return MapSDK.getBaseUrl();
    }

    public static Builder getBuilder() {
        return builder;
    }


    public static Observable<Result> addFeedback(String recommendContent,List<String> images){
       return MapSDK.addFeedback(recommendContent,images);
    }
    public static String empId(){
       return builder.empId;
    }
    public static void pauseDownloadTask(){
        MapSDK.pauseDownloadTask();
    }
    public static boolean hasDownloadTask(){
        return MapSDK.hasDownloadTask();
    }
    public static void clearDownloadTask(){
        MapSDK.clearDownloadTask();
    }
    public static void resumeDownloadTask(){
        MapSDK.resumeDownloadTask();
    }
    public static class Builder{
        private boolean isDebug;
        private Context context;
        private String empId;
        private String baseAppKey;
        private boolean autoUpdateAll;
        private String defaultMamUrl;

        private String baseWs;

        public Builder autoUpdateAll(boolean autoUpdateAll){
            this.autoUpdateAll=autoUpdateAll;
            return this;
        }
        public Builder defaultMamUrl(String defaultMamUrl){
            this.defaultMamUrl=defaultMamUrl;
            return this;
        }

        public Builder context(Context context){
            this.context=context;
            return this;
        }
        public Builder appKey(String appKey){
            this.baseAppKey=appKey;
            return this;
        }
        public Builder isDebug(boolean isDebug){
            this.isDebug=isDebug;
            return this;
        }

        /**
         * Stored as baseWs, which init passes to MapSDK.init.
         */
        public Builder mamApi(String ws) {
            this.baseWs = ws;
            return this;
        }


        /**
         * Applies the auto-update flag and default URL first, then calls attach with the context,
         * app key and debug flag, and finally calls init with the ws URL.
         */
        public void init() {
            MapSDK.setAuto_update_all(this.autoUpdateAll);
            MapSDK.setDefault_mam_url(this.defaultMamUrl);

            MapSDK.attach(context,baseAppKey,isDebug);
            MapSDK.init(baseWs);
        }
    }

}

/*
 * Gets the device's position once from the platform location service and turns it into a street
 * address through a Retrofit client for a geocoding web API. One shared instance builds the HTTP
 * clients once. location() registers one listener with several providers. The first fix starts a
 * reverse-geocode request, and its result goes back on the main thread through
 * LocationOnceCallBack. geocoding() does the same lookup synchronously for given coordinates, with
 * the same rules for choosing the request language.
 */
package com.branoro.web.bean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.branoro.commonui.CommonApplication;
import com.drarezo.util.LocaleHelper;
import com.branoro.rest.GoogleMapClient;
import com.branoro.rest.result.GoogleMapResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GoogleMapBean {
    private static GoogleMapBean sInstance;
    private GoogleMapClient gaoDeMapClient;
    /**
     * Receives the outcome of one location() call. This class fills in only longitude, latitude
     * and address; the other string arguments are always empty strings. onFail is called only when
     * a provider the listener is registered with gets disabled.
     */
    public interface LocationOnceCallBack{
        void onResult(double longitude, double latitude,String address,String cityCode,String city, String adCode,String poiname,String province);
        void onFail();
    }
    private Context mContext;
    /**
     * Holds the callback of the most recent location() call. A second call replaces it, so a fix
     * delivered to a listener that is still registered reports to the newer callback.
     */
    private LocationOnceCallBack mCallback;
    private LocationManager locationManager;
    private String provider;
    private LocationListener locationListener;
    private GoogleMapClient googleMapClient;

    private GoogleMapBean(Context context){
        mContext = context;
        // Each client gets its own OkHttpClient from createHttpClient(), parses JSON with Gson and
        // returns RxJava 2 types. location() and geocoding() call only this client.
        googleMapClient = new Retrofit.Builder().client(createHttpClient()).baseUrl("https://maps.googleapis.com/maps/api/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(GoogleMapClient.class);
        gaoDeMapClient = new Retrofit.Builder().client(createHttpClient()).baseUrl("http://restapi.amap.com/v3/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(GoogleMapClient.class);
    }

    /**
     * Lazily creates the shared instance. The Context passed on the first call is the one kept,
     * and the argument of every later call is ignored.
     */
    public static GoogleMapBean getInstance(Context context){
        if (sInstance == null)
            sInstance = new GoogleMapBean(context);
        return sInstance;
    }



    /**
     * Builds the HTTP client for one Retrofit instance. It sets a 30-second read timeout, adds
     * Stetho's network interceptor for inspecting traffic, and adds a second network interceptor
     * that puts a JSON Content-Type header on each request before it is sent.
     */
    private OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).addNetworkInterceptor(new StethoInterceptor()).addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request request = original.newBuilder().addHeader("Content-Type", "application/json").build();
                Response response = chain.proceed(request);
                return response;
            }
        }).build();
    }

    /**
     * The caller must already hold location permission. The lint check is suppressed here, and
     * without the permission the platform throws SecurityException from requestLocationUpdates.
     */
    @SuppressLint("MissingPermission")
    public void location(LocationOnceCallBack callback){
        mCallback = callback;
        //获取地理位置管理器
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        //获取最佳的可用位置提供器
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // Picks the best currently enabled provider that meets the criteria. This can be null when
        // none is enabled, which is why its registration below is guarded.
        provider = locationManager.getBestProvider(criteria, true);
        locationListener = new LocationListener() {
            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {

            }

            @Override
            public void onProviderEnabled(String s) {

            }

            // Disabling any provider this listener is registered with stops all of its updates and
            // reports failure, even if another provider could still deliver a fix.
            @Override
            public void onProviderDisabled(String s) {
                locationManager.removeUpdates(this);
                if (null != mCallback)
                    mCallback.onFail();
            }

            @Override
            public void onLocationChanged(Location location) {
                // Acts on the first fix only. The finally block unregisters the listener right
                // after the request is subscribed, before the response arrives, so later fixes are
                // not delivered.
                if (null != mCallback) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    try {
                        // Maps the app language to the request's language parameter, and anything
                        // unmatched keeps "en". For example, an app language equal to
                        // Locale.JAPAN's language code gives "ja". Vietnamese and Indonesian match
                        // only the full strings "vi_VN" and "id_ID".
                        String language = LocaleHelper.getLanguage(CommonApplication.getAppContext());
                        String lang = "en";
                        if (TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(),language))
                            lang = "zh-CN";
                        else if (TextUtils.equals(Locale.JAPAN.getLanguage(),language))
                            lang = "ja";
                        else if (TextUtils.equals("vi_VN",language))
                            lang = "vi";
                        else if (TextUtils.equals("id_ID",language))
                            lang = "id";
                        // Coordinates are sent as "latitude,longitude", so 31.2 and 121.5 become
                        // "31.2,121.5". The call runs on the IO scheduler and its result is
                        // handled on the main thread.
                        googleMapClient.getLocation(lang,latitude+","+longitude)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<GoogleMapResult>() {
                                    @Override
                                    public void accept(GoogleMapResult result) throws Exception {
                                        // Only the formatted address of the first result is used.
                                        // An empty or missing result list still reports the
                                        // coordinates, with an empty address.
                                        if (null != result && result.getResults() != null && result.getResults().size() > 0)
                                            mCallback.onResult(longitude, latitude,result.getResults().get(0).getFormatted_address(),"","", "","","");
                                        else
                                            mCallback.onResult(longitude, latitude,"","","", "","","");
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // A network or parsing error is reported through onResult
                                        // with an empty address, not through onFail.
                                        mCallback.onResult(longitude, latitude,"","","", "","","");
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        locationManager.removeUpdates(this);
                    }
                }
            }
        };

        // The same listener is requested for the chosen provider and for both the network and GPS
        // providers. Each request has a 5000 ms minimum interval and no minimum distance, and
        // whichever delivers a fix first ends the lookup.
        if (provider != null)
            locationManager.requestLocationUpdates(provider, 5000, 0, locationListener);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 0, locationListener);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, locationListener);
    }

    /**
     * Reverse-geocodes the given point synchronously, choosing the language the same way as
     * location(). It blocks the calling thread until the response arrives, and a request failure
     * surfaces as ExecutionException from get(). It returns the first result's formatted address,
     * or null when there is none.
     */
    public String geocoding(double latitude, double longitude) throws ExecutionException, InterruptedException {
        String language = LocaleHelper.getLanguage(CommonApplication.getAppContext());
        String lang = "en";
        if (TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(),language))
            lang = "zh-CN";
        else if (TextUtils.equals(Locale.JAPAN.getLanguage(),language))
            lang = "ja";
        else if (TextUtils.equals("vi_VN",language))
            lang = "vi";
        else if (TextUtils.equals("id_ID",language))
            lang = "id";
        GoogleMapResult result = googleMapClient.getLocation(lang,latitude+","+longitude).toFuture().get();
        if (null != result && result.getResults() != null && result.getResults().size() > 0)
            return result.getResults().get(0).getFormatted_address();
        else
            return null;
    }
}

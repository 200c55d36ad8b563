/*
 * Resolves an Activity from any Context and hands it to RxPermissions to ask for runtime
 * permissions. An Activity context is used as is; any other context falls back to its Application,
 * which must implement ICommonContext so that its current Activity can be taken, or an
 * IllegalArgumentException results. getInstance resolves the Activity right away, while request
 * and requestEach wrap the same resolution in an Observable that runs on the Android main thread
 * and then flatMaps into a fresh RxPermissions request, so nothing is asked until a subscriber
 * subscribes.
 */
package com.branoro.common.sdk.util.rxpermissions;

import android.app.Activity;
import android.content.Context;

import com.branoro.common.sdk.ICommonContext;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class RxPermissionsUtils {

    /**
     * 获取RxPermissions
     *
     * @param context ICommonContext上下文对象
     */
    public static RxPermissions getInstance(Context context) {
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            // A non-Activity context, such as a Service or the Application itself, is resolved
            // through the Application's current Activity.
            Context app = context.getApplicationContext();
            if (app instanceof ICommonContext) {
                ICommonContext commonContext = (ICommonContext) app;
                activity = commonContext.getCurrentActivity();

            } else {
                // Thrown straight to the caller here, whereas the same failure inside
                // getActivityObservable reaches subscribers as an onError.
                throw new IllegalArgumentException("To use RxPermissionsUtils,application must implements ICommonContext");
            }
        }
        return new RxPermissions(activity);
    }


    private static Observable<Activity> getActivityObservable(Context context) {
        // Because just emits at subscription time and subscribeOn moves subscription to the main
        // thread, the map below runs on the main thread.
        return Observable.just(context)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<Context, Activity>() {
                    @Override
                    public Activity apply(Context context) throws Exception {
                        Activity activity;
                        if (context instanceof Activity) {
                            activity = (Activity) context;
                        } else {
                            Context app = context.getApplicationContext();
                            if (app instanceof ICommonContext) {
                                ICommonContext commonContext = (ICommonContext) app;
                                activity = commonContext.getCurrentActivity();

                            } else {
                                // RxJava catches this throw in map and delivers it downstream as
                                // onError, so request and requestEach fail through the stream, not
                                // at the call.
                                throw new IllegalArgumentException("To use RxPermissionsUtils,application must implements ICommonContext");
                            }
                        }
                        return activity;
                    }
                });
    }


    public static Observable<Boolean> request(final Context context, final String... permissions) {
        return getActivityObservable(context)
                .flatMap(new Function<Activity, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Activity activity) throws Exception {
                        // A new RxPermissions is built per subscription; its request emits one
                        // Boolean, true only if every listed permission is granted.
                        return new RxPermissions(activity).request(permissions);
                    }
                });
    }

    public static Observable<Permission> requestEach(final Context context, final String... permissions) {
        return getActivityObservable(context)
                .flatMap(new Function<Activity, ObservableSource<Permission>>() {
                    @Override
                    public ObservableSource<Permission> apply(Activity activity) throws Exception {
                        // requestEach emits one Permission per requested name, so callers can
                        // react to each grant or denial separately.
                        return new RxPermissions(activity).requestEach(permissions);
                    }
                });
    }
}

package com.branoro.web.plugin;

import android.content.pm.PackageManager;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.cordova.CordovaPlugin;

/**
 * Base of the plugins that need runtime permissions: requestPermissions asks through the Cordova
 * host and emits whether all were granted; bindToLifecycle ends a stream when the plugin is
 * destroyed.
 */
public class PermissionPlugin extends CordovaPlugin {
    private static final AtomicInteger REQUEST_CODES = new AtomicInteger(0x5000);

    private final Map<Integer, PublishSubject<Boolean>> pendingRequests = new HashMap<>();
    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.createDefault(false);

    /**
     * Emits true at once when every permission is held; otherwise asks the host and emits the
     * answer when it arrives.
     */
    public Observable<Boolean> requestPermissions(String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (!cordova.hasPermission(permission)) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            return Observable.just(true);
        }
        int requestCode = REQUEST_CODES.incrementAndGet();
        PublishSubject<Boolean> subject = PublishSubject.create();
        synchronized (pendingRequests) {
            pendingRequests.put(requestCode, subject);
        }
        cordova.requestPermissions(this, requestCode, permissions);
        return subject.take(1);
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        PublishSubject<Boolean> subject;
        synchronized (pendingRequests) {
            subject = pendingRequests.remove(requestCode);
        }
        if (subject == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        subject.onNext(granted);
        subject.onComplete();
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bindUntilEvent(destroyed, true);
    }

    @Override
    public void onDestroy() {
        destroyed.onNext(true);
        super.onDestroy();
    }
}

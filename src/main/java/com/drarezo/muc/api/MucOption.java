package com.drarezo.muc.api;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.Interceptor;

/**
 * What MucSdk.init needs: the app key, the login server (host, the base URL of MucRestClient),
 * extra interceptors for its client, and the scheduler the auth listeners are called on.
 */
public class MucOption {
    public String appKey;
    public String host;
    public List<Interceptor> interceptors = new ArrayList<>();
    private Scheduler listenerScheduler;

    /**
     * The main thread unless another scheduler was set.
     */
    public Scheduler getListenerScheduler() {
        return listenerScheduler != null ? listenerScheduler : AndroidSchedulers.mainThread();
    }

    public void setListenerScheduler(Scheduler listenerScheduler) {
        this.listenerScheduler = listenerScheduler;
    }
}

/*
 * Asks a remote service for a newer app version, then either opens a download dialog or shows a
 * toast. A check starts when the fragment is created with the "singlePage" argument set, or when
 * an UpdateAppEvent arrives while the fragment is resumed. The EventBus registration made in
 * onAttach is removed in onDetach. Requests go through one static MapRestClient, built lazily on
 * first use, whose OkHttp client adds an access token header and a language interceptor to every
 * call.
 */
package com.branoro.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarezo.aop.UpgradeAspect;
import com.drarezo.http.core.HttpClientFactory;

import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.mam.interceptor.MamLanguageInterceptor;
import com.branoro.IApplication;
import com.branoro.activity.ModuleWebActivity;
import com.branoro.common.sdk.util.URL;
import com.branoro.map.en.R;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.event.UpdateAppEvent;
import com.branoro.map.sdk.model.VersionInfo;
import com.branoro.map.sdk.rest.MapRestClient;
import com.branoro.map.sdk.rest.result.CheckUpdate;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.web.WebAidlManger;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppUpdateFragment extends RxFragment {

    /**
     * Static, so every instance shares one client, which keeps the base URL chosen when it was
     * first built.
     */
    private static MapRestClient mapRestClient;

    private boolean isUpdateDialogShow = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Only the "singlePage" flag starts a check at creation; otherwise checks wait for an
            // UpdateAppEvent.
            if (bundle.getBoolean("singlePage", false)) {
                checkForUpgrade();
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateAppEvent event) {
        // Events that arrive while the fragment is not resumed are dropped, not queued.
        if (isResumed()) {
            checkForUpgrade();
        }
    }

    private void checkForUpgrade() {
        // The request runs on the io scheduler and results arrive on the main thread.
        // bindToLifecycle ends the subscription with the fragment's lifecycle, so a late response
        // is not delivered to the fragment.
        provideMapRestClient().checkUpdate()
                .subscribeOn(Schedulers.io())
                .filter(result -> {
                    // Null, unsuccessful or empty results are removed here, so onSuccess can call
                    // getData without a null check; these cases show no toast.
                    return result != null && result.isSuccess() && result.getData() != null && !isUpdateDialogShow;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new MapObserver<Result<CheckUpdate>>(getContext()) {
                    @Override
                    public void onSuccess(Result<CheckUpdate> result) throws Exception {
                        CheckUpdate checkUpdate = result.getData();
                        VersionInfo info = checkUpdate.getLatestVersion();
                        // The version info goes to MamSdk before the null check, so MamSdk
                        // receives null when the response has no latest version.
                        MamSdk.refreshAppVersion(info);
                        // When there is no newer version, the user gets the "already newest"
                        // toast.
                        if (info != null && info.hasNewVersion()) {
                            showUpdateDialog(info);
                        } else {
                            Toast.makeText(getContext(), R.string.p_me_about_version_newest, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }
                });
    }

    // 在 ModuleWebActivity 中直接弹出下载对话框，否则提示去应用商店升级
    private void showUpdateDialog(VersionInfo newVersionInfo) {
        // Only a ModuleWebActivity host gets the in-app download dialog, called with a final
        // argument of true; any other host shows a toast pointing to the app store.
        if (getActivity() instanceof ModuleWebActivity) {
            UpgradeAspect.ajc$inlineAccessMethod$com_drarezo_aop_UpgradeAspect$com_drarezo_aop_UpgradeAspect$showDownloadDialog(
                    UpgradeAspect.aspectOf(), (ModuleWebActivity) getActivity(), newVersionInfo, true);
        } else {
            Toast.makeText(getContext(), R.string.upgrade_by_app_store, Toast.LENGTH_SHORT).show();
        }
    }

    private Dialog mProgressDialog;

    private MapRestClient provideMapRestClient() {
        if (mapRestClient == null) {
            // An empty URL.ROOT_URL falls back to the base URL that MapSDK derives from the
            // context.
            String baseUrl = TextUtils.isEmpty(URL.ROOT_URL) ? MapSDK.getBaseUrl(getContext()) : URL.ROOT_URL;
            mapRestClient = new HttpClientFactory.Builder().okHttpClientBuilder(getMamHttpBuilder(getContext()))
                    .useCache(false)
                    .url(baseUrl)
                    .build(MapRestClient.class);
        }
        return mapRestClient;
    }

    private OkHttpClient.Builder getMamHttpBuilder(Context context) {
        OkHttpClient.Builder mamHttpBuilder = new OkHttpClient.Builder();
        mamHttpBuilder
                .addInterceptor(
                        new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request originalRequest = chain.request();
                                IApplication iApplication = WebAidlManger.getInterface().getIApplication();
                                String accessToken;
                                try {
                                    accessToken = iApplication.getAccessToken();
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                    accessToken = null;
                                }
                                Request newRequest = originalRequest;
                                // The header is added only for a non-empty token; otherwise the
                                // original request passes through unchanged.
                                if (!TextUtils.isEmpty(accessToken)) {
                                    newRequest = originalRequest.newBuilder().addHeader("accessToken", accessToken).build();
                                }
                                return chain.proceed(newRequest);
                            }
                        }
                )
                .addInterceptor(new MamLanguageInterceptor())
        ;
        return mamHttpBuilder;
    }

}

/*
 * Confirms or cancels a login that was started by scanning a QR code. onCreate reads "uuid" from
 * the intent, builds the REST client, and asks the server about that uuid; a successful reply
 * supplies the token kept in a field. The confirm and cancel buttons both send the uuid and token.
 * Confirm closes the screen only on success, while cancel closes it on every outcome. Each request
 * runs on the IO thread, delivers on the main thread and is held in one CompositeDisposable
 * cleared in onDestroy.
 */
package com.branoro.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarezo.http.core.HttpClientFactory;

import com.drarezo.mam.interceptor.MamLanguageInterceptor;
import com.drarezo.util.ToastUtils;
import com.branoro.map.en.R;
import com.branoro.map.sdk.rest.interceptor.MapRestInterceptor;
import com.branoro.rest.MasScanLoginClient;
import com.branoro.utils.BuildConfigHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class ScanLoginActivity extends McBaseActivity {

    private MasScanLoginClient masScanLoginClient;
    private String uuid;
    /**
     * Null until qrcodeRequest succeeds; the buttons send whatever value it holds at the time.
     */
    private String token;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ScanLoginActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mas_scan_login);
        // Stays null if the intent has no "uuid" extra, and is sent as-is.
        uuid = getIntent().getStringExtra("uuid");
        ButterKnife.bind(this);

        setToolbarTitle(R.string.scan_login_title);
        // Must come before qrcodeRequest, which uses the client it assigns.
        initClient();
        qrcodeRequest();
    }

    @OnClick(R.id.btn_mas_scan_login)
    public void clickLogin() {
        Map<String, String> param = new HashMap<>();
        param.put("uuid", uuid);
        param.put("token", token);
        showLoading();

        disposables.add(masScanLoginClient.qrcodeLogin(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    hideTipsDialog();
                    ToastUtils.showShort(this, R.string.scan_login_request_failed);
                })
                .subscribe(result -> {
                    hideTipsDialog();
                    // On a failed reply the server's message is shown when there is one, otherwise
                    // a generic string. The screen stays open so the user can try again.
                    if (result == null || !result.isSuccess()) {
                        ToastUtils.showShort(this, result != null ? result.getMsg() : getString(R.string.scan_login_request_failed));
                    } else {
                        ToastUtils.showShort(this, R.string.scan_login_grant_success);
                        finish();
                    }
                }, throwable -> { }));
    }

    @OnClick(R.id.btn_mas_scan_login_cancel)
    public void clickLoginCancel() {
        Map<String, String> param = new HashMap<>();
        param.put("uuid", uuid);
        param.put("token", token);
        showLoading();

        disposables.add(masScanLoginClient.qrcodeCancel(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    hideTipsDialog();
                    ToastUtils.showShort(this, R.string.scan_login_request_failed);
                    finish();
                })
                .subscribe(result -> {
                    hideTipsDialog();
                    if (result == null || !result.isSuccess()) {
                        ToastUtils.showShort(this, result != null ? result.getMsg() : getString(R.string.scan_login_request_failed));
                    }
                    // Cancel closes the screen whether or not the server accepted it.
                    finish();
                }, throwable -> { }));
    }

    /**
     * Fetches the token for this uuid; on error or a failed reply the screen closes, because there
     * is nothing to confirm.
     */
    private void qrcodeRequest() {
        Map<String, String> param = new HashMap<>();
        param.put("uuid", uuid);
        showLoading();

        disposables.add(masScanLoginClient.qrcodeRequest(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    hideTipsDialog();
                    ToastUtils.showShort(this, R.string.scan_login_request_failed);
                    finish();
                })
                .subscribe(result -> {
                    hideTipsDialog();
                    if (result == null || !result.isSuccess()) {
                        ToastUtils.showShort(this, result != null ? result.getMsg() : getString(R.string.scan_login_request_failed));
                        finish();
                    } else {
                        token = result.getData().getToken();
                    }
                }, throwable -> { }));
    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests so that their callbacks do not touch a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    private void initClient() {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        MapRestInterceptor mapRestInterceptor = new MapRestInterceptor();
        MamLanguageInterceptor mamLanguageInterceptor = new MamLanguageInterceptor();

        // Both interceptors are added as network interceptors, in this order.
        okHttpClientBuilder.addNetworkInterceptor(mapRestInterceptor)
                .addNetworkInterceptor(mamLanguageInterceptor);
        // The base URL comes from the build config key MAS_SCAN_LOGIN_URL.
        masScanLoginClient = new HttpClientFactory.Builder()
                .okHttpClientBuilder(okHttpClientBuilder)
                .url(BuildConfigHelper.string("MAS_SCAN_LOGIN_URL"))
                .build(MasScanLoginClient.class);
    }
}

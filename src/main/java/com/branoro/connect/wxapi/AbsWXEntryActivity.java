/*
 * Activity base for the WeChat OpenSDK callback entry. onCreate builds and registers the SDK API
 * object with the subclass's getAppId, then passes the launching intent to the SDK. onNewIntent
 * passes later intents the same way. The SDK then calls back this activity's IWXAPIEventHandler
 * methods, which subclasses implement.
 */
package com.branoro.connect.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

/**
 * 微信回调入口Activity的基类，子类提供微信应用的AppId.
 */
public abstract class AbsWXEntryActivity extends Activity implements IWXAPIEventHandler {
    protected IWXAPI mWxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The API object must exist before handleIntent runs, because handleIntent silently skips
        // the intent while mWxApi is null.
        mWxApi = WXAPIFactory.createWXAPI(this, getAppId());
        mWxApi.registerApp(getAppId());

        // 将启动的Intent交给微信SDK处理
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            handleIntent(intent);
        }
    }

    private void handleIntent(Intent intent) {
        if (mWxApi != null) {
            mWxApi.handleIntent(intent, this);
        }
    }

    /**
     * Removing the hyphens from a random UUID string leaves 32 hex characters, so callers get a
     * 32-character random token.
     */
    protected String getRandomStr() {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        if (uuid.length() > 32) {
            uuid = uuid.substring(0, 31);
        }
        return uuid;
    }

    abstract String getAppId();


}

/*
 * Shows a full-screen privacy popup whose WebView loads a bundled HTML page chosen by the app
 * language, with agree and disagree buttons. Agree dismisses the popup, sends setAgree("1.0",
 * true) on the io scheduler and stores the flag only on a successful reply. Disagree first asks
 * for confirmation in a dialog fragment, then sends setAgree("1.0", false); on a successful reply
 * or on failure it clears the flag, logs out and posts LogoutEvent.
 */
package com.drarezo.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.drarezo.client.McDataResource;
import com.drarezo.client.result.AgreeResult;
import com.drarezo.http.result.Result;
import com.drarezo.util.LocaleHelper;
import com.branoro.bean.SettingBean;
import com.branoro.commonui.CommonApplication;
import com.branoro.fragment.McDialogFragment;
import com.branoro.map.en.R;
import com.branoro.map.sdk.event.LogoutEvent;
import com.branoro.map.sdk.rest.result.MapObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class PopupUtil {

    /**
     * The activity must be a FragmentActivity, since the disagree handler casts it to reach the
     * support fragment manager.
     */
    public static void showPrivacyPopup(Activity activity) {
        // Observable.empty() completes as soon as it is subscribed, and subscribeOn(mainThread)
        // moves that subscription, and so the doOnTerminate block, onto the main thread, where
        // views may be built.
        Observable.empty().subscribeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {

            View view = LayoutInflater.from(activity).inflate(R.layout.mc_view_privacy_clause_dialog, null);
            // Fills the screen and is not focusable (the last argument is false).
            PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);

            Window window = activity.getWindow();
            // Without a window nothing is shown and no listeners are attached.
            if (window == null) return;

            View parent = window.findViewById(android.R.id.content);

            WebView webView = view.findViewById(com.branoro.wrap.R.id.webview);
            TextView tvDisagree = view.findViewById(R.id.tvDisagree);
            TextView tvAgree = view.findViewById(R.id.tvAgree);

            WebSettings mWebSettings = webView.getSettings();
            mWebSettings.setJavaScriptEnabled(true);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Only URLs starting with "http", which also covers "https", are loaded in the
                    // same WebView; returning true for all URLs stops any other URL from loading.
                    if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                        view.loadUrl(url);
                    }
                    return true;
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {

                }
            });
            webView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
            webView.setVerticalScrollBarEnabled(false); //垂直不显示小方块

            String language = LocaleHelper.getLanguage(activity);
            // Example: a language of "zh" loads privacy-zh.html; "en", or any other value, loads
            // privacy-en.html.
            if (TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), language)) {
                webView.loadUrl("file:///android_asset/privacy-zh.html");
            } else {
                webView.loadUrl("file:///android_asset/privacy-en.html");
            }

            // A background drawable is set along with outside-touchable so that touches outside
            // the popup reach it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // If the activity has no window focus yet, the popup is never shown, though the
            // listeners below are still attached.
            if (activity.hasWindowFocus()) {
                popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
            }

            // Choosing cancel in the dialog does nothing and leaves the popup open; only the
            // positive button withdraws consent.
            tvDisagree.setOnClickListener(v -> {
                McDialogFragment.newInstance(new AlertDialog.Builder(activity).setMessage(R.string.mc_setting_about_disagree_message)
                        .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                        .setPositiveButton(com.branoro.wrap.R.string.ok, (dialog, which) -> {
                            // The popup closes before the server answers; on failure the agreement
                            // is withdrawn locally and the user is logged out.
                            if (popupWindow != null) popupWindow.dismiss();

                            McDataResource.getInstance().provideMcClient(activity)
                                    .setAgree("1.0",false)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new MapObserver<Result<AgreeResult>>(){
                                        @Override
                                        public void onSuccess(Result<AgreeResult> result) throws Exception {
                                            // A null result is ignored.
                                            if (result == null) return;
                                            if (result.isSuccess()) {
                                                SettingBean.getInstance().setIsAgreePrivacy(false);
                                                // A successful reply, like a failure, clears the agreement
                                                // flag and logs out, and LogoutEvent is posted whether
                                                // the logout succeeds or fails.
                                                CommonApplication.getApp().logout().doFinally(() -> {
                                                    EventBus.getDefault().post(new LogoutEvent());
                                                }).subscribe();
                                            }
                                        }

                                        @Override
                                        public void onFailed(Throwable e) {
                                            e.printStackTrace();
                                            SettingBean.getInstance().setIsAgreePrivacy(false);
                                            CommonApplication.getApp().logout().doFinally(() -> {
                                                EventBus.getDefault().post(new LogoutEvent());
                                            }).subscribe();
                                        }
                                    });
                        })
                        .create()).show(((FragmentActivity) activity).getSupportFragmentManager());
            });

            // Dismisses before the request, so the popup is gone whatever the server answers.
            tvAgree.setOnClickListener(v -> {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // The flag is stored as true only on a successful non-null reply; a failure is
                // just printed and nothing is retried.
                McDataResource.getInstance().provideMcClient(activity)
                        .setAgree("1.0",true)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new MapObserver<Result<AgreeResult>>(){
                            @Override
                            public void onSuccess(Result<AgreeResult> result) throws Exception {
                                if (result == null) return;
                                if (result.isSuccess()){
                                    SettingBean.getInstance().setIsAgreePrivacy(true);
                                }
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                e.printStackTrace();
                            }
                        });
            });

        }).subscribe();
    }
}

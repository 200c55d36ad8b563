/*
 * Shows a web page passed in by intent extras and, for the privacy case, an agree/disagree bar
 * whose visibility is settled by two chained server calls. onCreate reads the extras, builds a
 * main-thread handler, shows a loading dialog and then wires up the WebView. The dialog is hidden
 * once page progress reaches 100 or the activity pauses. Agreeing stores the flag and hides the
 * bar. Disagreeing, after a confirmation dialog, stores the opposite flag, logs out, broadcasts a
 * LogoutEvent and closes the screen.
 */
package com.drarezo.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.client.McDataResource;
import com.drarezo.client.result.AgreeResult;
import com.drarezo.client.result.CheckPriviledgeResult;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.SettingBean;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.util.DialogUtil;
import com.branoro.fragment.McDialogFragment;
import com.branoro.map.en.R;
import com.branoro.map.sdk.event.LogoutEvent;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.widget.SimpleConfirmDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: web
 **/
public class McWebActivity extends McBaseActivity implements View.OnClickListener {


    public static final String TITLE_EXTRA = "title";
    public static final String URL_EXTRA = "url";
    public static final String PRIVACY = "privacy";
    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;

    @BindView(R.id.tvDisagree)
    TextView tvDisagree;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    private String url;
    private String title;
    /**
     * Created in onCreate before the first showLoading call, since showLoading and hideLoading
     * post all dialog work to it; calling them before it exists would hit a null handler.
     */
    protected Handler mainHandler;
    public static final String MIDEALINK_ROLE_USER_INFO_PRIVACY = "ROLE_USER_INFO_PRIVACY_MIDEALINK";
    public static final String MEIXIN_ROLE_USER_INFO_PRIVACY = "ROLE_USER_INFO_PRIVACY";
    private boolean isPrivacy = false;
    private static final int BIND_PRIVACY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mc_activity_web);
        ButterKnife.bind(this);
        // Must run before afterView, which reads title, url and isPrivacy.
        injectExtras();
        mainHandler = new Handler(Looper.getMainLooper());
        showLoading(true);
        afterView();
    }


    private void injectExtras() {
        // Absent keys leave the defaults in place: a null title and url, and isPrivacy false.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(TITLE_EXTRA)) {
                title = extras.getString(TITLE_EXTRA);
            }
            if (extras.containsKey(URL_EXTRA)) {
                url = extras.getString(URL_EXTRA);
            }
            if (extras.containsKey(PRIVACY)) {
                isPrivacy = extras.getBoolean(PRIVACY);
            }
        }
    }

    private void afterView() {
        setToolbarTitle(title);
        // This first visibility comes from the extra alone; the server checks below may override
        // it in either direction.
        if (isPrivacy) {
            ll_btn.setVisibility(View.VISIBLE);
        } else {
            ll_btn.setVisibility(View.GONE);
        }
        //判断权限
        McDataResource.getInstance().provideMcClient(McWebActivity.this).checkPriviledge(MucSdk.accessToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MapObserver<Result<CheckPriviledgeResult>>() {
                    @Override
                    public void onSuccess(Result<CheckPriviledgeResult> checkPriviledgeResultResult) throws Exception {
                        if (checkPriviledgeResultResult == null || checkPriviledgeResultResult.getData() == null || !checkPriviledgeResultResult.getData().isPriviledge()) {
                            ll_btn.setVisibility(View.GONE);
                        } else {
                            McDataResource.getInstance().provideMcClient(McWebActivity.this).checkAgree("1.0")
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new MapObserver<Result<AgreeResult>>() {
                                        @Override
                                        public void onSuccess(Result<AgreeResult> result) throws Exception {
                                            // A null, unsuccessful or data-less result keeps
                                            // whatever visibility the bar already has.
                                            if (result == null) {
                                                return;
                                            }
                                            if(result.isSuccess()&&result.getData()!=null){
                                               if(!Boolean.valueOf(result.getData().getAgree())){
                                                   ll_btn.setVisibility(View.VISIBLE);
                                               }else {
                                                   ll_btn.setVisibility(View.GONE);
                                               }
                                            }
                                        }

                                        @Override
                                        public void onFailed(Throwable e) {
                                            MLog.e(e);
                                        }

                                        @Override
                                        public boolean showToast(Throwable e) {
                                            return false;
                                        }
                                    });
                        }
                    }

                    // Failures of the privilege check are swallowed, so the bar keeps the
                    // visibility set from the extra.
                    @Override
                    public void onFailed(Throwable e) {

                    }
                });
        tvDisagree.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        // 启动支持javascript
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                // Links that are empty or do not start with "http" are not loaded at all, because
                // returning true tells the WebView the navigation is already handled. Http and
                // https links load in this same view.
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    webView.loadUrl(url);
                }
                return true;
            }

        });
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {

                // Only full progress hides the dialog; a page that never reports 100 keeps it
                // showing until onPause.
                if (newProgress == 100) {
                    hideLoading();
                }
            }
        });
        web_view.loadUrl(url);

    }




    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void showLoading(final boolean cancelable) {

        // Posted so the dialog is touched only on the main thread, and skipped entirely once the
        // activity is finishing. A dialog that is already showing is dismissed and replaced by a
        // new one from DialogUtil, so repeated calls never stack dialogs.
        mainHandler.post(() -> {
            if (!isFinishing()) {
                if (null != mDialog && mDialog.isShowing()) {
                    mDialog.dismiss();
                    mDialog = null;
                }

                if (null == mDialog) {
                    mDialog = DialogUtil.showDialog(McWebActivity.this);
                }

                if (null != mDialog && !mDialog.isShowing()) {
                    if (mDialog instanceof SimpleConfirmDialog) {
                        SimpleConfirmDialog dialog = (SimpleConfirmDialog) mDialog;
                        // An existing SimpleConfirmDialog is switched back to its first child
                        // before it is shown again.
                        if (dialog.getmViewSwitcher().getDisplayedChild() != 0) {
                            dialog.getmViewSwitcher().setDisplayedChild(0);
                        }
                    }
                    // One flag governs both back-button cancelling and outside-touch cancelling.
                    mDialog.setCancelable(cancelable);
                    mDialog.setCanceledOnTouchOutside(cancelable);
                    mDialog.show();
                }
            }
        });
    }


    public void hideLoading() {
        mainHandler.post(() -> {
            // Clearing the field makes the next showLoading build a fresh dialog.
            if (null != mDialog && mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the loading dialog from outliving the visible screen.
        hideLoading();
    }

    private Dialog mDialog;

    @Override
    public void onClick(View v) {
       if(v.getId()==R.id.tvDisagree){
          // The confirmation is shown through McDialogFragment; only its positive button sends the
          // refusal to the server.
          Dialog dialog= new AlertDialog.Builder(this).setMessage(R.string.mc_setting_about_disagree_message)
                   .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                   .setPositiveButton(com.branoro.wrap.R.string.ok,(dialog1, which) -> {
                       McDataResource.getInstance().provideMcClient(McWebActivity.this).setAgree("1.0",false)
                               .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                               .subscribe(new MapObserver<Result<AgreeResult>>() {
                                   @Override
                                   public void onSuccess(Result<AgreeResult> result) throws Exception {
                                       if (result == null) {
                                           return;
                                       }
                                       // The local flag and the logout change only after the
                                       // server confirms; a failed call leaves everything as it
                                       // was.
                                       if(result.isSuccess()){
                                           SettingBean.getInstance().setIsAgreePrivacy(false);
                                           // doFinally runs whether logout completes or errors, so
                                           // the LogoutEvent is posted and the screen closes in
                                           // both cases.
                                           CommonApplication.getApp().logout().doFinally(() -> {
                                               EventBus.getDefault().post(new LogoutEvent());
                                               McWebActivity.this.finish();
                                           }).subscribe();
                                       }

                                   }

                                   @Override
                                   public void onFailed(Throwable e) {

                                   }

                               });

                   }).create();
           McDialogFragment.newInstance(dialog).show(getSupportFragmentManager());
        } else if (v.getId() == R.id.tvAgree) {
           McDataResource.getInstance().provideMcClient(McWebActivity.this).setAgree("1.0", true)
                   .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new MapObserver<Result<AgreeResult>>() {
                       @Override
                       public void onSuccess(Result<AgreeResult> result) throws Exception {
                           // On success the local flag is set and the bar hidden. On failure the
                           // error is only logged and the bar stays up for another try.
                           if (result != null && result.isSuccess()) {
                               SettingBean.getInstance().setIsAgreePrivacy(true);
                               ll_btn.setVisibility(View.GONE);
                           }
                       }

                       @Override
                       public void onFailed(Throwable e) {
                           MLog.e(e);
                       }
                   });
        }

    }
}

/*
 * Base activity for the app's screens, tied to ConnectApplication. It wraps created views for
 * emoji handling and notifies the QR-code helper. On resume it restarts the IM client unless
 * LockBean applies to this class, it shows or hides a loading dialog from EventBus events, and it
 * sets LockBean's result flag when an activity is started for a result.
 */
package com.branoro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarezo.base.BaseActivity;
import com.drarezo.base.TipsDialogDelegate;
import com.drarezo.im.api.MIMClient;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.scan.WebviewQrcodeHelper;
import com.drarezo.start.bean.LockBean;
import com.drarezo.sticker.emojicon.Emojix;
import com.drarezo.widget.dialog.McTipsDialogDelegate;
import com.branoro.ConnectApplication;
import com.branoro.events.ShowLoadingDialogEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class McBaseActivity extends BaseActivity<ConnectApplication> implements LockBean.Filter {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    @Deprecated
    protected ConnectApplication application;

    static {
        // Fills ajc$tjp_0 when the class loads, before any afterCreateView call builds a join
        // point from it.
        ajc$preClinit();
    }

    // Static join point for the woven afterCreateView execution
    private static void ajc$preClinit() {
        Factory factory = new Factory("McBaseActivity.java", McBaseActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "afterCreateView", "com.branoro.activity.McBaseActivity", "android.view.View",
                        "view", "", "void"), 42);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.application = ConnectApplication.getInstance();
    }

    @Override
    protected void afterCreateView(View view) {
        // The join point carries this activity and the created view as its argument.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
        try {
            Emojix.wrapView(view);
        } finally {
            WebviewQrcodeHelper.aspectOf().afterCreateView(point);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For a class name LockBean applies to, the IM client is not resumed; failures inside
        // MIMClient.onResume are printed and swallowed, so onResume still completes.
        if (!LockBean.getInstance(this).apply(getClass().getSimpleName())) {
            //锁屏不处理
            if (ConnectApplication.getInstance().isLoginIM()) {
                try {
                    MIMClient.onResume(MucSdk.uid(), MucSdk.empId(), MucSdk.accessToken());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public TipsDialogDelegate getTipsDialogDelegate() {
        return new McTipsDialogDelegate(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean apply(String name) {
        return LockBean.getInstance(this).apply(name);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowLoadingDialogEvent event) {
        if (event.isShow()) {
            // Loading is only shown while this activity has window focus, so a background screen
            // ignores the event; hide requests are always applied.
            if(hasWindowFocus()){
                showLoading(event.isCancelable());
            }
        } else {
            hideTipsDialog();
        }
    }

    public void reportException(Throwable throwable) {
        getAppContext().reportException(throwable);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // startActivity passes -1 to startActivityForResult, so the flag is set only for real
        // result requests.
        if(requestCode != -1){
            LockBean.getInstance(this).startForResultFlag(true);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        if(requestCode != -1){
            LockBean.getInstance(this).startForResultFlag(true);
        }
    }
}

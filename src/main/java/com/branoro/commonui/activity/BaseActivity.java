/*
 * Base Activity that wraps the locale, registers with EventBus, clears the app notification,
 * manages one loading dialog and adjusts menus. attachBaseContext wraps the context with
 * LocaleHelper; onStart registers with EventBus once and then calls afterRegister; onResume marks
 * the page resumed and cancels the notification; onStop clears the resumed flag; onDestroy
 * disposes subscriptions, cancels the dialog, drops references and unregisters. A sticky
 * ExitActionEvent finishes the Activity. showLoading and hideLoading post to the UI thread and
 * share the single mDialog field.
 */
package com.branoro.commonui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;

import com.drarezo.util.LocaleHelper;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.R;
import com.branoro.commonui.actionbar.CustomActionBar;
import com.branoro.commonui.event.BaseEvent;
import com.branoro.commonui.event.ExitActionEvent;
import com.branoro.commonui.util.DialogUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function 所有 Activity 相关的都可使用该方法实现 实现view的获取和加载
 */
@Deprecated
public class BaseActivity extends RxAppCompatActivity {

    static {
        // Runs once when the class loads; it lets AppCompat inflate vector drawables from
        // resources, and any failure is only logged.
        try {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        } catch (Exception e) {
            Log.e(BaseActivity.class.getSimpleName(), e.getMessage());
        }
    }

    public int getCustomActionBarLayout() {
        return R.layout.view_common_custom_actionbar;
    }

    /**
     * 用于每个子类判断是否需要actionbar
     * true 不需要 ，false 需要
     */
    @Deprecated
    protected boolean noActionBar = false;
    /**
     * 是否需要自适应title宽度
     * false 不需要，true 需要
     */
    protected boolean needMeasureTitleWidth = false;

    /**
     * Not created in this class; onDestroy disposes it only if a subclass has assigned it.
     */
    @Deprecated
    protected CompositeDisposable compositeDisposable;
    protected Context context;
    protected Activity activity;
    protected CommonApplication application;
    private CustomActionBar actionBar;
    private ActionBar sysActionBar;
    FragmentManager fragmentManager;

    private Dialog mDialog;

    public boolean hasActionbar() {
        return !noActionBar;
    }

    /**
     * 当前页面的resume状态
     */
    private boolean mResume = false;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentView(View view) {

        super.setContentView(view);

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

        super.setContentView(view, params);
    }

    @Override
    public void setContentView(int layoutResID) {

        super.setContentView(layoutResID);

    }

    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // OR sets only the translucent-status bit; AND with its complement clears only that bit,
        // leaving every other window flag as it was.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public int getStatusBarColor() {
        return 0;
    }

    protected boolean isOverlay() {
        return false;
    }


    /**
     * onStart事件
     * 将当前注册事件到EventBus
     */
    @Override
    protected void onStart() {
        super.onStart();

        // EventBus rejects registering the same subscriber twice, and unregistering happens only
        // in onDestroy, so this check stops a second onStart after onStop from failing;
        // afterRegister therefore runs once per instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            afterRegister();
        }
    }

    protected void afterRegister() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // True from onResume until onStop, so it also stays true while the page is paused.
        mResume = true;


        clearNotification(this);
    }

    private void clearNotification(Context context) {
        // The notification id is the package name's hashCode, so only the notification posted
        // under that id is cancelled.
        int notificationId = context.getPackageName().hashCode();
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(notificationId);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
        mResume = false;
    }

    /*
     * onDestroy事件
     *
     * 1.解注册EventBus事件
     * 2.设置当前页面属性为null，用于手动gc
     */
    @Override
    protected void onDestroy() {

        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }

        context = null;
        activity = null;

        if (mDialog != null) {
            mDialog.cancel();
            mDialog = null;
        }
        sysActionBar = null;
        actionBar = null;
        application = null;

        // Unregistering here pairs with the registration in onStart so the bus no longer holds a
        // reference to the destroyed Activity.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning false means the options menu is never shown for this Activity unless a
        // subclass overrides this.
        return false;
    }

    /**
     * 取出点击事件传过来的Event
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (hasActionbar()) {
            return super.onKeyDown(keyCode, event);
        } else {
            // With no action bar the menu key is consumed, so no menu opens from it.
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                return true;
            }
            return super.onKeyDown(keyCode, event);

        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // The menu is suppressed only when the custom action bar is set; otherwise the default
        // preparation runs.
        if (actionBar != null) {
            return false;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (featureId == Window.FEATURE_ACTION_BAR && menu != null) {
            // Calls MenuBuilder's hidden setOptionalIconsVisible by reflection so overflow items
            // show their icons; on failure the stack trace is printed and the menu still opens.
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    public CustomActionBar getCustomActionBar() {
        return actionBar;
    }

    public ActionBar getSysActionBar() {
        return sysActionBar;
    }

    /**
     * 退出activity
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ExitActionEvent event) {
        // Sticky delivery means an ExitActionEvent posted before this Activity registered still
        // finishes it when it registers.
        finish();
    }

    /*
     * ui加载菊花
     *
     * 在主线程中执行 */
    public void showLoading() {
        showLoading(true);
    }

    /*
     * 支持菊花是否可以取消 */
    public void showLoading(boolean cancle) {
        showLoading(null, cancle);
    }

    /*
     * 显示诺诺的提示文字，并且指定是否可取消
     * @param msg
     * @param cancle
     */
    public void showLoading(final String msg, final boolean cancle) {
        // Posting to the UI thread lets callers invoke this from any thread; the isFinishing check
        // avoids showing a dialog on a closing Activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    // A dialog already showing is dismissed and rebuilt, so the latest message and
                    // cancelable setting win.
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                        mDialog = null;
                    }

                    if (mDialog == null) {
                        mDialog = DialogUtil.showDialog(BaseActivity.this, msg);
                    }

                    // Shows only when DialogUtil returned a dialog; touches outside never cancel
                    // it, whatever cancle is.
                    if (mDialog != null && !mDialog.isShowing()) {
                        mDialog.setCancelable(cancle);
                        mDialog.setCanceledOnTouchOutside(false);
                        mDialog.show();
                    }
                }
            }
        });

    }

    /*
     * 隐藏加载框
     */
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Setting mDialog to null means the next showLoading builds a new dialog.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                    mDialog = null;
                }
            }
        });
    }

    /**
     * Empty hook for subclasses to override.
     */
    public void onRightTextClick() {
    }


}

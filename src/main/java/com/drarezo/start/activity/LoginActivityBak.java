/*
 * Runs the sign-in screen. It prefills the form from launch extras or the last stored username,
 * checks the input, asks for runtime permissions, signs out any earlier service session and calls
 * the SDK password login before opening the main screen. It also switches language by relaunching
 * itself, shows or hides the password, fetches a captcha image, runs a one-time highlight guide
 * and watches a scheduled data-erase job. The fields user, password and code are shared:
 * initExtras fills them, fillLastUserData may replace user, and clickLogin overwrites all three
 * before login() and clickCodeImg read them. Each finish() that leads somewhere else sets
 * skipLockSelect first, so the overridden finish() does not also open LoginSelectActivity.
 */
package com.drarezo.start.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.WorkInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.BaseApplication;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.start.bean.LoginHrefBean;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.DiffBean;
import com.branoro.bean.ErrorTipBean;
import com.branoro.bean.SettingBean;
import com.branoro.bean.SystemBean;
import com.branoro.common.sdk.util.DeviceInfoUtil;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.fragment.McDialogFragment;
import com.branoro.job.DataEraseJob;
import com.branoro.map.en.R;
import com.branoro.map.sdk.event.LoginEvent;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.type.MainFromType;
import com.branoro.utils.AppUtil;
import com.branoro.utils.ChatUtil;
import com.branoro.widget.ActionSheet;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.OvalLightShape;

@Deprecated
public class LoginActivityBak extends McBaseActivity {
    /**
     * Extra keys shared by IntentBuilder (writer) and initExtras (reader). Both sides must use the
     * same key, or the form is not prefilled.
     */
    private static final String USER_EXTRA = "user";
    private static final String PASSWORD_EXTRA = "password";
    private static final String CODE_EXTRA = "code";
    /**
     * onActivityResult checks this request code and opens the main screen for it whatever the
     * resultCode is.
     */
    public static final int LOGIN_REQUEST_FOR_RECOGNIZE = 101;
    /**
     * These views are null until ButterKnife.bind runs in onCreate, so nothing may touch them
     * before that call.
     */
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.layout_safe_first_recognize)
    View layout_safe_first_recognize;
    @BindView(R.id.login_logo)
    ImageView login_logo;
    @BindView(R.id.login_username_et)
    public EditText login_username_et;
    @BindView(R.id.login_password_et)
    public EditText login_password_et;
    @BindView(R.id.code_layout)
    LinearLayout code_layout;
    @BindView(R.id.login_code_et)
    EditText login_code_et;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.login_user_clear)
    ImageButton login_user_clear;
    @BindView(R.id.login_pwd_clear)
    ImageButton login_pwd_clear;
    @BindView(R.id.login_pwd_show)
    ImageButton login_pwd_show;
    @BindView(R.id.login_img_code)
    ImageView login_img_code;
    @BindView(R.id.tv_gesture_tips)
    TextView tv_gesture_tips;
    @BindView(R.id.login_forget_password)
    TextView login_forget_password;
    @BindView(R.id.login_can_not)
    TextView login_can_not;
    @BindView(R.id.login_scrollview)
    ScrollView login_scrollview;
    @BindView(R.id.login_href_center)
    LinearLayout login_href_center;
    @BindView(R.id.login_href_left)
    LinearLayout login_href_left;
    @BindView(R.id.login_href_right)
    LinearLayout login_href_right;

    /**
     * Used to measure keyboard height at setup and to hide the keyboard before login starts.
     */
    public ChatUtil chatUtil;
    /**
     * Set in onCreate from the stored show_first_login_guide flag. showHighLight does nothing
     * while it is false.
     */
    private boolean showGuide = false;
    /**
     * Stays null until showHighLight builds the guide. clickKnown returns early in that case.
     */
    private HighLight mHighLight;

    /**
     * Labels for the language sheet. Their order must match the mLanguage indexes: 0 English, 1
     * Chinese, 2 Japanese.
     */
    private String[] languages;

    /**
     * Starts as the user extra. It may fall back to the stored last username, and clickLogin
     * replaces it with the field text.
     */
    private String user;
    private String password;
    private String code;

    /**
     * Index of the current language in languages. clickChangeLanguage compares it with the tapped
     * index to skip a reload.
     */
    public int mLanguage;

    /**
     * Read by the overridden finish(). True means the screen is leaving for another flow, so the
     * face-lock chooser is not opened.
     */
    private boolean skipLockSelect = false;

    /**
     * A single instance kept on purpose. togglePassword detects the masked state by comparing
     * references with it.
     */
    public PasswordTransformationMethod passwordTransformationMethod;
    /**
     * Built in initFirstChooseRecognizeAnim. The show animation slides the view up from one own
     * height below into place, and the hide animation slides it down by one own height.
     */
    private TranslateAnimation showFirstChooseRecognizeAnim;
    private TranslateAnimation hideFirstChooseRecognizeAnim;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_bak);
        ButterKnife.bind(this);

        // initExtras must run before afterViews, because fillLastUserData inside afterViews reads
        // the user and password fields that initExtras sets.
        initExtras();
        afterViews();

        // 第一次登录显示引导，全局变量保证只有第一次开放注册的时候显示生效
        showGuide = !ConfigBean.getInstance().getBoolean("show_first_login_guide");
    }


    /**
     * Each extra is copied only when its key is present. Missing keys or an intent without extras
     * leave the fields null.
     */
    private void initExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(USER_EXTRA)) {
                user = bundle.getString(USER_EXTRA);
            }
            if (bundle.containsKey(PASSWORD_EXTRA)) {
                password = bundle.getString(PASSWORD_EXTRA);
            }
            if (bundle.containsKey(CODE_EXTRA)) {
                code = bundle.getString(CODE_EXTRA);
            }
        }
    }

    private void afterViews() {
        chatUtil = new ChatUtil();
        languages = getResources().getStringArray(R.array.languages);

        // throttleFirst lets the first tap in each one-second window through and drops later taps
        // in that window. A fast double tap therefore starts only one permission request and
        // login.
        RxView.clicks(login)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> clickLogin());

        findViewById(R.id.login_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickChangeLanguage();
            }
        });

        login_user_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_username_et.setText("");
            }
        });

        login_pwd_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_password_et.setText("");
            }
        });

        login_pwd_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePassword();
            }
        });

        login_img_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCodeImg();
            }
        });

        // The touch handler returns false, so the EditText still gets focus and places the cursor
        // normally.
        login_username_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onEditTextTouch(v, event);
            }
        });
        login_password_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onEditTextTouch(v, event);
            }
        });
        login_code_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onEditTextTouch(v, event);
            }
        });
        // The watchers show the clear button while the field has text. The code field has no
        // watcher or clear button.
        LoginTextWatcher userTextWatcher = new LoginTextWatcher(login_username_et, login_user_clear);
        LoginTextWatcher passwordTextWatcher = new LoginTextWatcher(login_password_et, login_pwd_clear);
        login_username_et.addTextChangedListener(userTextWatcher);
        login_password_et.addTextChangedListener(passwordTextWatcher);

        // Each listener swaps between the idle icon (index 0) and the focused icon (index 1), and
        // restores the hint when focus leaves.
        LoginFocusChange usernameChange = new LoginFocusChange(login_username_et, login_user_clear, new int[]{R.drawable.ic_user, R.drawable.ic_user_input}, DiffBean.getInstance().getLoginUsernameHint());
        LoginFocusChange passwordChange = new LoginFocusChange(login_password_et, login_pwd_clear, new int[]{R.drawable.ic_pwd_lock, R.drawable.ic_pwd_lock_input}, DiffBean.getInstance().getLoginPasswordHint());
        login_username_et.setOnFocusChangeListener(usernameChange);
        login_password_et.setOnFocusChangeListener(passwordChange);
        chatUtil.setActivity(this);
        chatUtil.calcKeyboardHeight();
        // The clear buttons start hidden. Because the watchers are already attached, any text that
        // fillLastUserData sets makes them visible again.
        login_user_clear.setVisibility(View.INVISIBLE);
        login_pwd_clear.setVisibility(View.INVISIBLE);
        // Maps the stored language code to a sheet index. For example, "ja" gives 2, "zh" gives 1,
        // and any other code falls to 0.
        String lang = LocaleHelper.getLanguage(getContext());
        if (TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), lang)) {
            mLanguage = 1;
        } else if (TextUtils.equals(Locale.JAPAN.getLanguage(), lang)) {
            mLanguage = 2;
        } else {
            mLanguage = 0;
        }
        // Runs after the language index is set and the watchers are attached, so the prefilled
        // text updates the clear buttons.
        fillLastUserData();
        login_forget_password.setVisibility(View.GONE);
        code_layout.setVisibility(View.GONE);

        // This is the same instance that togglePassword compares against, so the field must be
        // masked with it and not with a fresh one.
        passwordTransformationMethod = new PasswordTransformationMethod();
        login_password_et.setTransformationMethod(passwordTransformationMethod);
        initFirstChooseRecognizeAnim();

        version.setText(String.format("V%s", "5.5.0.220507001"));
        login_logo.setImageResource(DiffBean.getInstance().getLoginLogo());
        login_username_et.setHint(DiffBean.getInstance().getLoginUsernameHint());
        login_password_et.setHint(DiffBean.getInstance().getLoginPasswordHint());
        // LoginHrefBean fills the left, center and right link containers under the form.
        getLoginHref();
        checkDataErase();
    }

    /**
     * Runs only when DataEraseJob.enable is true. It observes the work state for the activity
     * lifecycle. ENQUEUED shows a loading dialog, RUNNING leaves it as it is, and any other state
     * hides it. Only SUCCEEDED restarts the application.
     */
    private void checkDataErase() {
        if (DataEraseJob.enable(this)) {
            DataEraseJob.scheduleJob(getContext())
                    .observe(this, workInfo -> {
                        if (workInfo != null) {
                            if (workInfo.getState() == WorkInfo.State.ENQUEUED) {
                                showLoading(getString(R.string.mc_erasing_data), false);
                            } else {
                                if (workInfo.getState() != WorkInfo.State.RUNNING) {
                                    hideTipsDialog();
                                    if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                                        DataEraseJob.restartApp(BaseApplication.getInstance());
                                    }
                                }
                            }
                        }
                    });
        }
    }

    //---------------------loadHref--------------------
    private void getLoginHref() {
        new LoginHrefBean(this).init(login_href_left, login_href_center, login_href_right).getLoginHref();
    }

    /**
     * TranslateAnimation arguments are fromX, toX, fromY and toY, each relative to the view's own
     * size. Both animations last 250 ms.
     */
    private void initFirstChooseRecognizeAnim() {
        // show
        showFirstChooseRecognizeAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF,
                0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        showFirstChooseRecognizeAnim.setDuration(250);
        // hide
        hideFirstChooseRecognizeAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF,
                0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f);
        hideFirstChooseRecognizeAnim.setDuration(250);
    }

    /**
     * Trace with no user extra and a stored "demo": the username becomes "demo", the password is
     * empty, and focus moves to the password field. A whitespace-only user such as " " passes
     * isEmpty, but trim gives length 0, so the username is cleared and focused instead.
     */
    private void fillLastUserData() {

        if (TextUtils.isEmpty(user)) {
            user = ConfigBean.getInstance().get("sys_last_login_page_username");
        }

        if (!TextUtils.isEmpty(user)) {
            login_username_et.setText(user);

            if (!TextUtils.isEmpty(password)) {
                login_password_et.setText(password);
            } else {
                login_password_et.setText("");
            }

            if (user.trim().length() > 0) {
                login_password_et.requestFocus();
            } else {
                login_username_et.setText("");
                login_username_et.requestFocus();
            }
            // Puts the cursor after any prefilled password.
            login_password_et.setSelection(login_password_et.length());

        } else {
            login_username_et.requestFocus();
            login_username_et.setText("");
            login_password_et.setText("");
        }

    }

    /**
     * Validation order is empty username, empty password, then a password shorter than 4
     * characters. For example, "abc" stops at the third check. Each failure shows a dialog and
     * returns before any permission request.
     */
    public void clickLogin() {

        user = login_username_et.getText().toString();
        password = login_password_et.getText().toString();
        code = login_code_et.getText().toString();
        if (TextUtils.isEmpty(user)) {
            showErrorDialog(R.string.login_username_cannot_be_empty);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showErrorDialog(R.string.login_password_cannot_be_empty);
            return;
        }
        if (password.length() < 4) {
            showErrorDialog(R.string.login_password_short);
            return;
        }

        String[] permissions;
        // On Android 10 (API 29), background location is a separate permission that may still be
        // requested together with foreground location, so it is added to the request only there.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
        }
        // The username is stored before the permission result arrives, so it is remembered even
        // when permissions are denied or login fails.
        ConfigBean.getInstance().config("sys_last_login_page_username", user);
        // One boolean covers the whole permission set. True hides the keyboard and logs in, false
        // opens the settings prompt, and errors are only logged. bindToLifecycle ends the
        // subscription with the activity.
        RxPermissionsUtils.request(this, permissions)
                .compose(bindToLifecycle())
                .subscribe(granted -> {
                    if (granted) {
                        chatUtil.hideKeyboard(LoginActivityBak.this);
                        login();
                    } else {
                        showPermissions();
                    }

                }, MLog::e);

    }

    private void login() {
        // When subscribed, closeDb runs first, then showLoading. The 100 ms timer then fires, the
        // device id is checked, and the SDK login is called. doOnTerminate hides the loading
        // dialog on both success and error.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    closeDb();
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideTipsDialog();
                    }
                })
                .map(new Function<Long, String>() {
                    @Override
                    public String apply(Long aLong) throws Exception {
                        // An empty or blank device id opens the settings prompt and throws. The
                        // throw sends the chain to the error consumer, which shows a toast.
                        String deviceId = DeviceInfoUtil.getDeviceId(getContext());

                        if (TextUtils.isEmpty(deviceId)
                                || TextUtils.isEmpty(deviceId.trim())) {
                            showPermissions();
                            throw new Exception("can't get deviceId!");
                        }

                        return deviceId;
                    }
                })
                .flatMap(new Function<String, ObservableSource<Result<LoginInfo>>>() {
                    @Override
                    public ObservableSource<Result<LoginInfo>> apply(String deviceId) throws Exception {
                        // Clears the flag for a web-based login, since this path signs in with a
                        // password.
                        ConfigBean.getInstance().config("sys_login_from_h5", false);
                        // Uses the user and password values saved by clickLogin, not the current
                        // field text.
                        return MucSdk.getInstance().pwdLogin(user, password);
                    }
                })
                .subscribe(new Consumer<Result<LoginInfo>>() {
                    @Override
                    public void accept(Result<LoginInfo> loginInfoResult) throws Exception {
                        // Navigation runs for each emitted result, so login failures must reach
                        // the error consumer to keep the user on this screen.
                        Intent intent = new Intent(LoginActivityBak.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("from", MainFromType.LOGIN);
                        startActivity(intent);
                        // Must be set before finish(), or the overridden finish() could also open
                        // the face-lock chooser.
                        skipLockSelect = true;
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                        // ErrorTipBean turns the throwable into the toast text.
                        ToastUtils.showLong(LoginActivityBak.this, ErrorTipBean.getErrorMsg(throwable));
                    }
                });
    }

    /**
     * Signs out any existing service session before a new login. A failure is printed and ignored,
     * so login still proceeds.
     */
    private void closeDb() {
        try {
            ServiceBean.doLogout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown both when the permission request is denied and when no device id is found. The dialog
     * is non-cancellable. Go to settings opens this app's details page, and cancel only closes the
     * dialog.
     */
    public void showPermissions() {
        AlertDialog permissionsDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.mc_permissions_title)
                .setMessage(AppUtil.getPermissionsAskMsg())
                .setPositiveButton(R.string.go_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        AppUtil.startInstalledAppDetailsActivity(LoginActivityBak.this);
                    }
                }).setNegativeButton(R.string.cancel, null).setCancelable(false).create();
        if (permissionsDialog != null) {
            McDialogFragment mcDialogFragment = McDialogFragment.newInstance(permissionsDialog);
            mcDialogFragment.setCancelable(false);
            mcDialogFragment.show(getSupportFragmentManager());
        }
    }

    /**
     * Picking the current index does nothing. Any other index stores the new locale and relaunches
     * this screen in a fresh task. For example, moving from 0 to 2 sets "ja".
     */
    private void clickChangeLanguage() {
        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index, ActionSheet.ActionItem item) {

                if (mLanguage != index) {
                    mLanguage = index;
                    switch (mLanguage) {
                        case 0:
                            LocaleHelper.setLocale(LoginActivityBak.this, "en");
                            break;
                        case 1:
                            LocaleHelper.setLocale(LoginActivityBak.this, "zh");
                            break;
                        case 2:
                            LocaleHelper.setLocale(LoginActivityBak.this, "ja");
                            break;
                        default:
                            break;
                    }
                    // flags() replaces the builder's default CLEAR_TOP, so this relaunch uses
                    // NEW_TASK with CLEAR_TASK.
                    LoginActivityBak.intent(LoginActivityBak.this)
                            .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .start();
                    // The old instance closes without opening the face-lock chooser, because the
                    // relaunched login screen replaces it.
                    skipLockSelect = true;
                    finish();
                }
            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }
        };


        // A tap outside the sheet dismisses it, which calls onDismiss and leaves the language
        // unchanged.
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle(R.string.cancel)
                .setOtherButtonTitles(languages)
                .setCancelableOnTouchOutside(true)
                .setListener(listener).build().show();
    }

    /**
     * When the field is masked with the shared instance, it switches to plain text and shows the
     * visible icon. Otherwise it masks again. Both branches move the cursor to the end of the
     * text.
     */
    private void togglePassword() {
        if (login_password_et.getTransformationMethod() == passwordTransformationMethod) {
            login_pwd_show.setImageResource(R.drawable.ic_visible);
            login_password_et.setTransformationMethod(null);
            login_password_et.setSelection(login_password_et.getEditableText().length());
        } else {
            login_pwd_show.setImageResource(R.drawable.ic_invisible);
            login_password_et.setTransformationMethod(passwordTransformationMethod);
            login_password_et.setSelection(login_password_et.getEditableText().length());
        }
    }

    /**
     * Only ACTION_UP on the three input fields schedules the scroll. Returning false leaves the
     * event to the view.
     */
    private boolean onEditTextTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v.getId() == R.id.login_username_et ||
                    v.getId() == R.id.login_password_et ||
                    v.getId() == R.id.login_code_et) {
                changeScrollView();
            }
        }
        return false;
    }

    /**
     * Waits 500 ms and then scrolls to a y offset equal to the view's own height. smoothScrollTo
     * limits that to the real end of the content, so the lower fields come into view. observeOn is
     * needed because the timer emits off the main thread.
     */
    private void changeScrollView() {
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        login_scrollview.smoothScrollTo(0, login_scrollview.getHeight());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                    }
                });

    }

    /**
     * 点击获取验证码
     */
    private void clickCodeImg() {
        // Builds a captcha path with the username URI-encoded, so "a b" becomes "a%20b". It uses
        // the user field, which holds the prefilled or last submitted value and not necessarily
        // the current text. A failed download is ignored and the old image stays.
        Flowable.fromCallable(new Callable<Drawable>() {
            @Override
            public Drawable call() throws Exception {

                String url = "/user/captcha?username=" + Uri.encode(user) + "&appKey=" + BuildConfigHelper.appKey() + "&imageWidth=500&imageHeight=200";
                return SystemBean.getInstance().downloadUrl(url);

            }
        }).subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Drawable>() {
                    @Override
                    public void accept(Drawable drawable) throws Exception {

                        login_img_code.setImageDrawable(drawable);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    //=================工具类
    private class LoginFocusChange implements View.OnFocusChangeListener {
        /**
         * icons[0] is the idle drawable and icons[1] the focused one. hint is a string resource
         * restored when focus leaves.
         */
        private EditText editText;
        private ImageButton clearBtn;
        private int[] icons;
        private int hint;

        public LoginFocusChange(EditText editText, ImageButton clearBtn, int[] icons, int hint) {
            this.editText = editText;
            this.clearBtn = clearBtn;
            this.icons = icons;
            this.hint = hint;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // On focus, the clear button appears only if there is text, the focused icon is set
            // and the hint is removed. On blur, the button is hidden, the idle icon returns and
            // the hint is restored.
            if (hasFocus) {
                if (editText.getText().toString().length() > 0) {
                    clearBtn.setVisibility(View.VISIBLE);
                }
                editText.setCompoundDrawablesWithIntrinsicBounds(icons[1], 0, 0, 0);
                editText.setHint("");
            } else {
                clearBtn.setVisibility(View.INVISIBLE);
                editText.setCompoundDrawablesWithIntrinsicBounds(icons[0], 0, 0, 0);
                editText.setHint(hint);
            }


        }
    }

    /**
     * Shows the clear button while the field is non-empty and hides it when the field is empty, on
     * every text change.
     */
    private class LoginTextWatcher implements TextWatcher {
        private View view;
        private int id;
        private ImageButton clear;

        public LoginTextWatcher(View view, ImageButton clear) {
            this.view = view;
            this.id = view.getId();
            this.clear = clear;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                clear.setVisibility(View.INVISIBLE);
            } else {
                clear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    //=============================高亮提示==========================

    /**
     * 显示新员工注册提示
     */
    public void showHighLight() {
        // Sets the flag before showing the guide, so it appears at most once even if the user
        // leaves it half done.
        if (!showGuide) {
            return;
        }
        // 关闭引导
        ConfigBean.getInstance().config("show_first_login_guide", true);

        // 显示新员工注册提示
        int viewId = getResources().getIdentifier("new_staff", "id", getPackageName());

        mHighLight = new HighLight(this)
                .autoRemove(false)
                .intercept(true) //拦截事件
                .enableNext()
                .addHighLight(viewId, R.layout.layout_new_staff_tips
                        , new OnBaseCallback() {
                            @Override
                            public void getPosition(float viewLeft, float viewTop, RectF viewRect, HighLight.MarginInfo marginInfo) {
                                // Centers a 300 dp tip on the target's horizontal middle and sets
                                // its top 150 dp above the target's top. Trace with a 600 px tip,
                                // rect right 400 and width 100: left = 400 - 50 - 300 = 50.
                                int viewSize = SizeUtils.dp2px(LoginActivityBak.this, 300);
                                marginInfo.leftMargin = viewRect.right - viewRect.width() / 2 - viewSize / 2F;
                                marginInfo.topMargin = viewRect.top - viewSize / 2F;
                            }
                        }, new OvalLightShape(0, 0, 15))
                .addHighLight(R.id.login_can_not, R.layout.layout_forget_password_tips
                        , new OnBaseCallback() {
                            @Override
                            public void getPosition(float viewLeft, float viewTop, RectF rectF, HighLight.MarginInfo marginInfo) {
                                // Places the second tip at the target's right edge. Its bottom
                                // margin is the target's height plus viewTop.
                                marginInfo.leftMargin = rectF.right;
                                marginInfo.bottomMargin = rectF.height() + viewTop;
                            }
                        }, new OvalLightShape(0, 0, 15));

        mHighLight.show();
    }

    /**
     * 忽略想要前用户第一次登录时显示的提示
     */
    public void clickKnown(View view) {
        // Moves to the next tip while the guide is showing and one remains. In any other case it
        // removes the guide.
        if (mHighLight == null) {
            return;
        }
        if (mHighLight.isShowing() && mHighLight.isNext()) {
            mHighLight.next();
        } else {
            mHighLight.remove();
        }
    }

    @Override
    public boolean hasActionbar() {
        return false;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
    }

    /**
     * Returns a builder that starts this screen with CLEAR_TOP unless flags() replaces that value.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder {
        private Context context;
        private Intent intent;

        private IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, LoginActivityBak.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        /**
         * Each setter stores one extra under the key that initExtras reads back and returns the
         * builder for chaining.
         */
        public IntentBuilder user(String user) {
            intent.putExtra(USER_EXTRA, user);
            return this;
        }


        public IntentBuilder password(String password) {
            intent.putExtra(PASSWORD_EXTRA, password);
            return this;
        }

        public IntentBuilder code(String code) {
            intent.putExtra(CODE_EXTRA, code);
            return this;
        }

        /**
         * setFlags replaces the whole flag set. To keep CLEAR_TOP, include it in the value passed
         * here.
         */
        public IntentBuilder flags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        /**
         * Starts the activity with the context the builder was created with.
         */
        public void start() {
            context.startActivity(intent);

        }

        /**
         * Returns the prepared intent for callers that launch it themselves.
         */
        public Intent get() {
            return intent;
        }


    }

    /**
     * Any finish() without skipLockSelect, such as leaving by back, opens the face-lock chooser
     * when face lock is enabled, using a left slide transition.
     */
    @Override
    public void finish() {
        super.finish();
        if (!skipLockSelect && SettingBean.getInstance().isLockFaceEnable()) {
            startActivity(new Intent(getContext(), LoginSelectActivity.class));
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }

    /**
     * Resolves the string resource and passes the text to the String overload.
     */
    public void showErrorDialog(int msg) {
        showErrorDialog(getString(msg));
    }

    public void showErrorDialog(String msg) {
        MLog.e("error:" + msg);
        // When the activity is not resumed, the message is only logged and no dialog appears.
        if (isResumedState()) {
            AlertDialog errorDialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setPositiveButton(R.string.ok, null).setCancelable(false).create();
            McDialogFragment mcDialogFragment = McDialogFragment.newInstance(errorDialog);
            mcDialogFragment.setCancelable(false);
            mcDialogFragment.show(getSupportFragmentManager());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the recognition request code is handled. It opens the main screen as a successful
        // login would, and finishes without the chooser.
        if (requestCode == LOGIN_REQUEST_FOR_RECOGNIZE) {
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("from", MainFromType.LOGIN);
            startActivity(intent);
            skipLockSelect = true;
            finish();
        }
    }
}

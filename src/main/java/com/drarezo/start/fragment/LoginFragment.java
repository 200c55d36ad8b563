/*
 * Runs the password login screen. It binds the layout's fields and prefills the username from the
 * factory arguments or from the last username kept in ConfigBean. It wires throttled click streams
 * to login, language switching, password visibility and field clearing. A login click checks and
 * cleans the input, stores the username, then calls login(); its body runs only when
 * CustomAspect's around advice proceeds. That body ends the previous session and calls
 * MucSdk.pwdLogin, and on success goTo() passes through the aspect again before
 * DeviceBindFragment.onLoginSuccess, so onAttach must already have set deviceBindFragment.
 */
package com.drarezo.start.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.work.WorkInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.aop.CustomAspect;
import com.drarezo.base.BaseApplication;
import com.drarezo.base.BaseFragment;
import com.drarezo.http.error.McHttpException;
import com.drarezo.im.core.ImConnect;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.bean.LoginHrefBean;
import com.drarezo.start.widget.LoginPwdTextWatcher;
import com.drarezo.start.widget.LoginUserTextWatcher;
import com.drarezo.util.DeviceUtils;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.NetworkUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.ConnectApplication;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.ErrorTipBean;
import com.branoro.core.impl.Organization;
import com.branoro.job.DataEraseJob;
import com.branoro.map.en.R;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.utils.RangersAppLogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class LoginFragment extends BaseFragment {
    // Join points advised by CustomAspect: onViewCreated (after), login and goTo (around)
    private static JoinPoint.StaticPart onViewCreatedPart;
    private static JoinPoint.StaticPart loginPart;
    private static JoinPoint.StaticPart goToPart;

    static {
        Factory factory = new Factory("LoginFragment.java", LoginFragment.class);
        onViewCreatedPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewCreated",
                "com.drarezo.start.fragment.LoginFragment", "android.view.View:android.os.Bundle", "view:savedInstanceState", "", "void"), 134);
        loginPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "login",
                "com.drarezo.start.fragment.LoginFragment", "java.lang.String:java.lang.String", "username:password", "", "void"), 290);
        goToPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "goTo",
                "com.drarezo.start.fragment.LoginFragment", "com.drarezo.muc.api.model.LoginInfo", "loginInfo", "", "void"), 418);
    }


    @BindView(R.id.login_username_et)
    public TextInputEditText usernameET;
    @BindView(R.id.login_password_et)
    public TextInputEditText passwordET;

    @BindView(R.id.login)
    Button loginBtn;
    @BindView(R.id.login_input_layout)
    LinearLayout inputLayout;
    @BindView(R.id.p_start_login_logo_layout)
    RelativeLayout logoLayout;
    @BindView(R.id.layout_language)
    View languageLayout;
    @BindView(R.id.login_language)
    public TextView languageTV;

    @BindView(R.id.login_pwd_clear)
    ImageButton pwdClearBtn;

    @BindView(R.id.login_pwd_show)
    ImageButton pwdShowBtn;
    @BindView(R.id.login_user_clear)
    ImageButton userClearBtn;
    @BindView(R.id.login_href_left)
    LinearLayout loginHrefLeft;
    @BindView(R.id.login_href_center)
    LinearLayout loginHrefCenter;
    @BindView(R.id.login_href_right)
    LinearLayout loginHrefRight;

    @BindView(R.id.login_version)
    TextView versionTV;


    /**
     * Filled only by newInstance; a null username makes onViewCreated fall back to the stored
     * last-used username.
     */
    private String extraUsername;
    private String extraPassword;

    public static LoginFragment newInstance(String username, String password) {
        LoginFragment fragment = new LoginFragment();
        fragment.extraUsername = username;
        fragment.extraPassword = password;
        return fragment;
    }

    /**
     * Passes nulls, so the username comes from the config store and the password field starts
     * empty.
     */
    public static LoginFragment newInstance() {
        return newInstance(null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Set in onAttach; goToBody hands the login result to it, so it must not be null by the time a
     * login succeeds.
     */
    public DeviceBindFragment deviceBindFragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // requireNonNull throws a NullPointerException if the fragment has no activity; the helper
        // is attached again on each attach.
        deviceBindFragment = DeviceBindFragment.attach(Objects.requireNonNull(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Must run before any @BindView field is touched; onViewCreated relies on every bound view
        // being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paints the activity's content root white, behind this fragment's layout.
        view.getRootView().findViewById(android.R.id.content).setBackgroundColor(Color.WHITE);

        versionTV.setText(String.format("V%s", "5.5.0.220507001"));

        // LoginHrefBean fills the three link containers at the bottom of the screen.
        new LoginHrefBean(getContext()).init(loginHrefLeft, loginHrefCenter, loginHrefRight)
                .getLoginHref();
        // Only a null argument triggers the fallback; an empty string passed to newInstance is
        // kept as is.
        if (extraUsername == null) {
            extraUsername = ConfigBean.getInstance().get("sys_last_login_page_username");
        }
        // The password starts hidden; togglePassword and the delete-key filter compare by identity
        // against this shared instance.
        passwordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
        usernameET.addTextChangedListener(new LoginUserTextWatcher(usernameET, userClearBtn));
        usernameET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        passwordET.addTextChangedListener(new LoginPwdTextWatcher(passwordET, pwdClearBtn, pwdShowBtn));
        passwordET.setImeOptions(EditorInfo.IME_ACTION_GO);
        // The keyboard's Go key clicks the login button, which reaches the same throttled stream
        // as a tap.
        passwordET.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                loginBtn.callOnClick();
                return true;
            } else return false;
        });

        usernameET.setOnFocusChangeListener((v, hasFocus) -> {
            // The underline's selected state follows focus, so its drawable can show which field
            // is active.
            View line = getView().findViewById(R.id.username_underline);
            line.setSelected(hasFocus);
        });

        passwordET.setOnFocusChangeListener((v, hasFocus) -> {
            View line = getView().findViewById(R.id.password_underline);
            line.setSelected(hasFocus);
        });

        // With a username present, the caret goes to its end and focus moves to the password, e.g.
        // newInstance("abc", null) puts the caret at 3 and focuses the empty password; otherwise
        // the username field gets focus.
        usernameET.setText(extraUsername);
        if (!TextUtils.isEmpty(extraUsername)) {
            usernameET.setSelection(extraUsername.length());
        }
        passwordET.setText(extraPassword);
        if (!TextUtils.isEmpty(extraUsername)) {
            passwordET.setSelection(TextUtils.isEmpty(extraPassword) ? 0 : extraPassword.length());
            passwordET.requestFocus();
        } else {
            // Here the username is null or empty, so the caret is at 0 in both cases.
            usernameET.setSelection(extraUsername == null ? 0 : extraUsername.length());
            usernameET.requestFocus();
        }

        initLanguageTV(languageLayout);

        // throttleFirst keeps the first tap and drops the rest within one second, so a double tap
        // sends one login; bindToLifecycle disposes each subscription when the lifecycle ends.
        RxView.clicks(loginBtn).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle()).subscribe(o -> clickLogin());

        RxView.clicks(languageLayout).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle()).subscribe(o -> clickLanguage());

        // The visibility toggle uses a shorter 500 ms window than the other buttons.
        RxView.clicks(pwdShowBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle()).subscribe((o) -> togglePassword());

        RxView.clicks(userClearBtn).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle()).subscribe((o) -> {
            usernameET.setText("");
        });

        RxView.clicks(pwdClearBtn).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle()).subscribe((o) -> {
            passwordET.setText("");
        });

        RxView.clicks(versionTV).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle()).subscribe((o) -> clickVersion());

        // Delete key on a hidden, non-empty password clears the whole field
        RxView.keys(passwordET, event -> event.getKeyCode() == KeyEvent.KEYCODE_DEL
                && passwordET.getTransformationMethod() != null
                && passwordET.getTransformationMethod() == PasswordTransformationMethod.getInstance()
                && !TextUtils.isEmpty(passwordET.getText().toString()))
                .compose(this.bindToLifecycle())
                .subscribe((o) -> passwordET.setText(""));

        // The erase check runs on every view creation; it does nothing unless DataEraseJob reports
        // it enabled.
        checkDataErase();
        // CustomAspect adds the protocol row once the view is set up
        CustomAspect.aspectOf().loginFragmentOnViewCreated(Factory.makeJP(onViewCreatedPart, this, this, view, savedInstanceState));
    }

    private void initLanguageTV(View view) {
        // Maps the saved locale's language to a label; any language other than Chinese or Japanese
        // shows EN.
        String language = LocaleHelper.getLanguage(getContext());
        if (TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), language)) {
            languageTV.setText("ZH");
        } else if (TextUtils.equals(Locale.JAPAN.getLanguage(), language)) {
            languageTV.setText("JP");
        } else {
            languageTV.setText("EN");
        }
    }


    private void slide(View view, boolean out) {
        // Moves the view by the input layout's top offset, upward when out is true; a top of 120
        // px gives -120 for out and 120 otherwise, animated over 300 ms.
        float position = out ? -inputLayout.getTop() : inputLayout.getTop();
        view.animate().translationY(position).setDuration(300).start();
    }

    private void checkDataErase() {
        boolean enable = DataEraseJob.enable(getContext());
        if (enable) {
            // Observes the job's WorkInfo with this fragment as lifecycle owner. ENQUEUED shows
            // the erasing dialog, RUNNING leaves it up, and any other state hides it; only
            // SUCCEEDED restarts the app.
            DataEraseJob.scheduleJob(requireContext()).observe(this, info -> {
                if (info != null) {
                    if (info.getState() == WorkInfo.State.ENQUEUED) {
                        showLoading(getString(R.string.mc_erasing_data), false);
                    } else if (info.getState() != WorkInfo.State.RUNNING) {
                        hideTipsDialog();
                        if (info.getState() == WorkInfo.State.SUCCEEDED) {
                            DataEraseJob.restartApp(BaseApplication.getInstance());
                        }
                    }
                }
            });
        }
    }

    public void clickLogin() {
        // trim() and then removing every whitespace run give "a b " as "ab", for both fields.
        String username = usernameET.getText().toString().trim().replaceAll("\\s*", "");
        String password = passwordET.getText().toString().trim().replaceAll("\\s*", "");
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showShort(getContext(), R.string.login_username_cannot_be_empty);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(getContext(), R.string.login_password_cannot_be_empty);
            return;
        }
        // Checks run in order (empty username, empty password, password under 4 characters, no
        // network), and the first one that fails shows a toast and stops; a password "abc" of
        // length 3 is rejected.
        if (password.length() < 4) {
            ToastUtils.showShort(getContext(), R.string.login_password_short);
            return;
        }
        if (!NetworkUtils.isConnected(getContext())) {
            ToastUtils.showShort(getContext(), com.branoro.wrap.R.string.tips_network_fail);
            return;
        }
        // Writes the cleaned values back so the fields show exactly what is sent, with the caret
        // at the end of the password.
        usernameET.setText(username);
        passwordET.setText(password);
        passwordET.setSelection(password.length());
        passwordET.requestFocus();

        // Saved before the request, so the next visit prefills this username even if the login
        // fails.
        ConfigBean.getInstance().config("sys_last_login_page_username", username);
        KeyboardUtils.hideSoftInput(Objects.requireNonNull(getActivity()));
        login(username, password);

    }

    // Runs loginBody through CustomAspect.loginFragmentLogin, which goes on only with the protocol box ticked
    private void login(String username, String password) {
        JoinPoint joinPoint = Factory.makeJP(loginPart, this, this, username, password);
        try {
            CustomAspect.aspectOf().loginFragmentLogin(new LoginClosure(new Object[]{this, username, password, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void loginBody(String username, String password) {
        // Also keeps the username in the private "username_pref" preferences under LOGIN_USERNAME,
        // apart from the ConfigBean entry.
        getActivity().getSharedPreferences("username_pref", Context.MODE_PRIVATE)
                .edit().putString("LOGIN_USERNAME", username).apply();
        // The 100 ms timer is dropped if the fragment has lost its activity by then. closeDb and
        // the loading dialog run when the chain is subscribed, before the timer fires. The login
        // request then runs and its result is handled on the main thread.
        Observable.timer(100, TimeUnit.MILLISECONDS).filter(aLong -> getActivity() != null).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            closeDb();
        })
                .compose(this.bindToLifecycle()).doOnSubscribe(disposable -> showLoading()).doOnError(throwable -> hideTipsDialog())
                .map(aLong -> DeviceUtils.getAndroidID(Objects.requireNonNull(getContext())))
                .flatMap(androidId -> {
                    // Marks this session as a password login before the request is sent.
                    ConfigBean.getInstance().config("sys_login_from_h5", false);
                    return MucSdk.getInstance().pwdLogin(username, password);
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(loginInfoResult -> {
                    // Hides the loading dialog before reporting the login and moving on through
                    // goTo.
                    hideTipsDialog();
                    RangersAppLogUtil.dataFinderLogin(loginInfoResult.getData(), 1);
                    goTo(loginInfoResult.getData());
                }, throwable -> {
                    MLog.e(throwable);
                    // The dialog is hidden on every error path, including after doOnError has
                    // already hidden it.
                    hideTipsDialog();
                    if (throwable instanceof McHttpException) {
                        McHttpException httpException = (McHttpException) throwable;
                        // Error code 61008 shows the username error and 61003 the password error;
                        // any other code, or any error that is not an McHttpException, shows the
                        // message from ErrorTipBean.
                        if (httpException.getErrorCode() == 61008) {
                            //用户名错误
                            ToastUtils.showLong(getActivity(), getString(R.string.p_start_username_error));
                            return;
                        }
                        if (httpException.getErrorCode() == 61003) {
                            //密码不正确
                            ToastUtils.showLong(getActivity(), getString(R.string.p_start_password_error));
                            return;
                        }
                    }
                    ToastUtils.showLong(getActivity(), ErrorTipBean.getErrorMsg(throwable));
                });

    }

    public void closeDb() {
        // The IM teardown runs only when the app reports an IM login; the logout and the clearing
        // of MucSdk login info are always tried. Each step has its own try, so one failure does
        // not skip the rest.
        if (ConnectApplication.getInstance().isLoginIM()) {
            try {
                Organization.getInstance(getContext()).redirect();
            } catch (Exception t) {
                t.printStackTrace();
            }
            try {
                ImConnect.getInstance().release();
            } catch (Exception t) {
                t.printStackTrace();
            }
        }
        try {
            ServiceBean.doLogout();
        } catch (Exception t) {
            t.printStackTrace();
        }
        try {
            MucSdk.clearLoginInfo();
        } catch (Exception t) {
            t.printStackTrace();
        }
    }

    /**
     * 切换显示密码
     */
    private void togglePassword() {
        // A null transformation matches neither known state, so the toggle does nothing.
        if (passwordET.getTransformationMethod() == null) {
            return;
        }
        // Both branches swap the eye icon, move the caret to the end and keep the clear button
        // visible; states other than the two shared instances are left alone.
        if (passwordET.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            pwdShowBtn.setImageResource(R.drawable.p_start_login_invisible);
            passwordET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordET.setSelection(passwordET.getEditableText().length());
            pwdClearBtn.setVisibility(View.VISIBLE);
        } else if (passwordET.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            pwdShowBtn.setImageResource(R.drawable.p_start_login_visible);
            passwordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordET.setSelection(passwordET.getEditableText().length());
            pwdClearBtn.setVisibility(View.VISIBLE);
        }
    }

    private void clickLanguage() {
        // After a language is picked, the locale is saved and LoginActivity restarts in a new,
        // cleared task. The typed username and password go with it so they survive the restart,
        // and the current activity is finished.
        LanguageFragment.newInstance().listener((position, language, logo) -> {
            LocaleHelper.setLocale(getContext(), language);

            languageTV.setText(language.toUpperCase());
            LoginActivity.intent(getActivity())
                    .user(usernameET.getText().toString().trim())
                    .password(passwordET.getText().toString().trim())
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .start();
            getActivity().finish();
        }).show(getActivity());
    }

    // Runs goToBody through CustomAspect.goTo, which fetches widgets and roles before it proceeds
    private void goTo(LoginInfo loginInfo) {
        JoinPoint joinPoint = Factory.makeJP(goToPart, this, this, loginInfo);
        try {
            CustomAspect.aspectOf().goTo(new GoToClosure(new Object[]{this, loginInfo, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The last step, reached only when the aspect proceeds; the device-binding helper takes over
     * from here.
     */
    private void goToBody(LoginInfo loginInfo) {
        deviceBindFragment.onLoginSuccess(loginInfo);
    }

    // Around closure of login(): state holds the fragment, username, password and the join point
    private static class LoginClosure extends AroundClosure {
        LoginClosure(Object[] state) {
            super(state);
        }

        /**
         * Ignores args and calls loginBody with the values captured in state, so the advice cannot
         * swap the username or password.
         */
        @Override
        public Object run(Object[] args) {
            ((LoginFragment) state[0]).loginBody((String) state[1], (String) state[2]);
            return null;
        }
    }

    // Around closure of goTo(): state holds the fragment, the login info and the join point
    private static class GoToClosure extends AroundClosure {
        GoToClosure(Object[] state) {
            super(state);
        }

        /**
         * Ignores args and passes the captured LoginInfo on to goToBody.
         */
        @Override
        public Object run(Object[] args) {
            ((LoginFragment) state[0]).goToBody((LoginInfo) state[1]);
            return null;
        }
    }

    /**
     * Casting to the erased type parameter lets any Throwable, checked ones included, leave
     * without a throws clause; the method never returns, and callers write throw only to satisfy
     * the compiler.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Version taps reach this handler through the throttled stream, and it takes no action.
     */
    private void clickVersion() {
    }

}

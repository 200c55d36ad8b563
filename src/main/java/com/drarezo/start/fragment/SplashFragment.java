/*
 * Startup screen that decides where the app goes next: a guide page, a login screen, or the main
 * screen after starting auto-login. Each navigation step passes through aspect advice.
 * onViewCreated hands a goTo call to PwCompat4Aspect, goTo hands its execution to
 * CustomAspect.goToBySplash through AjcClosure5, and goTo_aroundBody4 wraps it once more with
 * PwCompat4Aspect. gotoMainActivity follows the same pattern through CustomAspect.goToMainBySplash
 * and AjcClosure7. The static join point descriptors are shared by all instances and must be built
 * before any join point is created.
 */
package com.drarezo.start.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.aop.CustomAspect;
import com.drarezo.base.BaseFragment;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.start.activity.GuidePageActivity;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.activity.LoginSelectActivity;
import com.drarezo.start.bean.PwCompat4Aspect;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.SettingBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.common.sdk.util.URL;
import com.branoro.map.en.R;
import com.branoro.type.MainFromType;
import com.branoro.utils.RangersAppLogUtil;

import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SplashFragment extends BaseFragment {
    // Join point descriptors used by the woven aspect advice
    private static JoinPoint.StaticPart goToCallPart = null;
    private static JoinPoint.StaticPart goToStaticPart = null;
    private static JoinPoint.StaticPart gotoMainStaticPart = null;

    @BindView(R.id.ad_layout)
    FrameLayout adLayout;
    @BindView(R.id.ad_iv)
    AppCompatImageView adIV;
    @BindView(R.id.splash_info_layout)
    RelativeLayout splashInfoLayout;
    @BindView(R.id.splash_copy_right)
    TextView copyRightTV;
    @BindView(R.id.skip_tips)
    TextView skip_tips;

    static {
        // Runs during class initialisation, so the three static parts are set before any instance
        // can call Factory.makeJP with them.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("SplashFragment.java", SplashFragment.class);
        // One "method-call" part for the call made in onViewCreated, and two "method-execution"
        // parts for the bodies of goTo and gotoMainActivity.
        goToCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("2", "goTo", "com.drarezo.start.fragment.SplashFragment", "", "", "", "void"),
                81);
        goToStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "goTo", "com.drarezo.start.fragment.SplashFragment", "", "", "", "void"),
                86);
        gotoMainStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "gotoMainActivity", "com.drarezo.start.fragment.SplashFragment", "", "", "",
                        "void"), 137);
    }

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each time the fragment is created, it stores "V5" under sys_app_version_identify in the
        // shared config.
        ConfigBean.getInstance().config("sys_app_version_identify", "V5");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        // Fills the @BindView fields through SplashFragment_ViewBinding; the returned Unbinder is
        // not kept, so the bindings are never cleared here.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The call to goTo() is wrapped by the password compatibility advice
        JoinPoint joinPoint = Factory.makeJP(goToCallPart, this, this);
        PwCompat4Aspect pwCompatAspect = PwCompat4Aspect.aspectOf();
        // The fragment appears twice, as caller and as target, followed by the join point, the
        // same order as the parameters of goTo_aroundBody0.
        Object[] closureState = {this, this, joinPoint};
        pwCompatAspect.handlerPwCompat(new SplashFragment$AjcClosure1(closureState).linkClosureAndJoinPoint(4112));
    }

    /**
     * Plain call of goTo on the target, so the execution advice inside goTo still applies.
     */
    static final void goTo_aroundBody0(SplashFragment fragment, SplashFragment target, JoinPoint joinPoint) {
        target.goTo();
    }

    private void goTo() {
        try {
            // Execution of goTo() is advised by the splash navigation aspect
            JoinPoint joinPoint = Factory.makeJP(goToStaticPart, this, this);
            CustomAspect customAspect = CustomAspect.aspectOf();
            Object[] closureState = {this, joinPoint};
            // AjcClosure5 carries {fragment, joinPoint}; when run, it calls goTo_aroundBody4.
            customAspect.goToBySplash(new SplashFragment$AjcClosure5(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked ones included, is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    static final void goTo_aroundBody2(SplashFragment fragment, JoinPoint joinPoint) {
        // The guide page is shown only if access allows it and the stored version code is below
        // the current build. For example, with a stored 5 and APP_BUILD 6 it is shown, and 6 is
        // stored, so on the next launch the else branch runs.
        if (UserAppAccess.getLocalAccessBool(fragment.getContext(),R.bool.access_show_guide_page) && ConfigBean.getInstance().getInt("sys_version_code") < URL.APP_BUILD) {
            ConfigBean.getInstance().config("sys_version_code", URL.APP_BUILD);
            ConfigBean.getInstance().config("sys_after_install", true);
            GuidePageActivity.intent(fragment.getActivity()).from("splash").start();
            // Finishing the host activity means Back cannot return to the splash screen.
            fragment.getActivity().finish();
        } else {
            // If the SDK reports that login is not possible, the user goes straight to a login
            // screen.
            if (!MucSdk.canLogin()) {
                fragment.goToLogin();
            } else {
                // Auto-login runs on an io thread. Its callbacks pass the outcome to nextAction,
                // and on success they also log the returned login data.
                MucSdk.getInstance().autoLogin().subscribeOn(Schedulers.io()).subscribe(new McObserver<Result<LoginInfo>>(fragment.getContext()) {
                    @Override
                    public void onSuccess(Result<LoginInfo> loginInfoResult) {
                        RangersAppLogUtil.dataFinderLogin(loginInfoResult.getData(),2);
                        fragment.nextAction(true);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        fragment.nextAction(false);
                    }

                    @Override
                    public void report(Context context, Throwable e) {
                    }
                });
                // Called right after subscribing, so navigation to the main screen does not wait
                // for the auto-login result.
                fragment.gotoMainActivity();
            }
        }
    }

    static final void goTo_aroundBody4(SplashFragment fragment, JoinPoint joinPoint) {
        // The body of goTo() is additionally wrapped by the password compatibility advice
        PwCompat4Aspect pwCompatAspect = PwCompat4Aspect.aspectOf();
        Object[] closureState = {fragment, joinPoint};
        // The execution body is wrapped by the same password-compatibility advice used for the
        // call in onViewCreated.
        pwCompatAspect.handlerPwCompat(new SplashFragment$AjcClosure3(closureState).linkClosureAndJoinPoint(69648));
    }

    final void nextAction(boolean isLoginMessagelite) {

    }
   private void goToLogin() {
       // When face lock is enabled, the user picks a login method first; otherwise the password
       // login screen opens directly.
       if (SettingBean.getInstance().isLockFaceEnable()) {
           startActivity(new Intent(getActivity(), LoginSelectActivity.class));
       } else {
           LoginActivity.intent(getActivity()).start();
       }
       // getActivity() is null if the fragment is detached, so finish is skipped in that case.
       if (getActivity() != null) {
           getActivity().finish();
       }
   }


    private void gotoMainActivity() {
        try {
            // Execution of gotoMainActivity() is advised by the splash navigation aspect
            JoinPoint joinPoint = Factory.makeJP(gotoMainStaticPart, this, this);
            CustomAspect customAspect = CustomAspect.aspectOf();
            Object[] closureState = {this, joinPoint};
            // AjcClosure7 carries {fragment, joinPoint}; when run, it calls
            // gotoMainActivity_aroundBody6.
            customAspect.goToMainBySplash(new SplashFragment$AjcClosure7(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void gotoMainActivity_aroundBody6(SplashFragment fragment, JoinPoint joinPoint) {
        // Marks the launch as coming from SPLASH, then finishes the splash activity if the
        // fragment is still attached.
        MainActivity.intent(fragment.getActivity()).from(MainFromType.SPLASH).start();
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    // Rethrows a checked throwable from the advice without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so thrown escapes as it is; the RuntimeException
        // return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}

/*
 * Screen that unlocks the app with a drawn 3×3 pattern or, when enabled in settings, a
 * fingerprint. Either success goes through unlock(). That method wraps doUnlock in a closure and
 * passes it to CustomAspect's lock-auth advice, which decides when the body runs. doUnlock resets
 * the failure counter, returns RESULT_OK with an "unlock" flag and finishes the host activity.
 * Wrong patterns use up a failure budget kept in LockBean. When the budget runs out, local auth is
 * reset, the user is logged out and sent to login. The forget-pattern and change-account links
 * offer the same exits behind confirmation dialogs.
 */
package com.drarezo.start.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.utils.ResourceUtils;
import com.andrognito.rxpatternlockview.RxPatternLockView;
import com.andrognito.rxpatternlockview.events.PatternLockCompleteEvent;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.aop.CustomAspect;
import com.drarezo.base.BaseActivity;
import com.drarezo.base.BaseFragment;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.bean.FingerprintHelper;
import com.drarezo.start.bean.LockBean;
import com.drarezo.util.ToastUtils;
import com.branoro.bean.SettingBean;
import com.branoro.commonui.CommonApplication;
import com.branoro.fragment.McDialogFragment;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.map.sdk.event.LogoutEvent;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class PatternLockAuthFragment extends BaseFragment {

    // Join point of unlock(), advised by CustomAspect
    private static JoinPoint.StaticPart unlockStaticPart = null;

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and are null before that.
     */
    @BindView(R.id.pattern_login_image)
    AppCompatImageView headerIV;
    @BindView(R.id.pattern_login_tip)
    AppCompatTextView tipTV;
    @BindView(R.id.patter_lock_view)
    PatternLockView lockView;
    @BindView(R.id.fingerprint)
    AppCompatTextView fingerprintTV;
    @BindView(R.id.pattern_login_forget)
    AppCompatTextView forgetTV;
    @BindView(R.id.pattern_login_change)
    AppCompatTextView changeTV;
    @BindView(R.id.fingerprint_layout)
    RelativeLayout fingerprintLayout;

    static {
        // The static part must exist before any unlock() call builds a join point from it.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("PatternLockAuthFragment.java", PatternLockAuthFragment.class);
        unlockStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "unlock", "com.drarezo.start.fragment.PatternLockAuthFragment", "", "", "",
                        "void"), 122);
    }

    /**
     * No arguments or Bundle are passed; all state comes from LockBean and SettingBean singletons.
     */
    public static PatternLockAuthFragment newInstance() {
        return new PatternLockAuthFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pattern_login, container, false);
        // Binding must happen here, because onViewCreated uses the bound fields straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initPatternLockView();

        // throttleFirst passes only the first click in each one-second window. bindToLifecycle
        // disposes the subscription with the fragment.
        RxView.clicks(headerIV).throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Object>bindToLifecycle())
                .subscribe(o -> MLog.d("Click head"));

        // The fingerprint click handler is attached only when the setting is on. Otherwise the
        // layout is INVISIBLE, so it still takes its space in the layout.
        if (SettingBean.getInstance().isLockFingerprintEnable()) {
            RxView.clicks(fingerprintLayout).throttleFirst(1, TimeUnit.SECONDS)
                    .compose(this.<Object>bindToLifecycle())
                    .subscribe(o -> authFingerprint());

            authFingerprint();//直接弹出指纹验证窗口
        } else {
            fingerprintLayout.setVisibility(View.INVISIBLE);
        }

        RxView.clicks(forgetTV).throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Object>bindToLifecycle())
                .subscribe(o -> forgotPatterLock());

        RxView.clicks(changeTV).throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Object>bindToLifecycle())
                .subscribe(o -> changeAccount());

        // Loads the avatar of the currently signed-in uid into the header image.
        GlideUtil.createContactHead(headerIV, MucSdk.uid());
    }

    // Runs doUnlock through CustomAspect's lock-auth advice
    private void unlock() {
        try {
            // The fragment serves as both the "this" and the target of the join point, and no
            // arguments are passed.
            JoinPoint point = Factory.makeJP(unlockStaticPart, this, this);
            CustomAspect aspect = CustomAspect.aspectOf();
            // The order must match the casts in the closure's run(): the fragment first, then the
            // join point.
            Object[] state = {this, point};
            // By AspectJ around semantics, doUnlock runs only if the advice proceeds through this
            // closure.
            aspect.goToMainByLockAuth(new PatternLockAuthFragment$UnlockClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Lets any Throwable from the advice, checked or not, escape a method that declares
            // none.
            throw rethrow(thrown);
        }
    }

    /**
     * Static, so the closure can call it with the fragment taken from its state. The join point is
     * not used.
     */
    static final void doUnlock(PatternLockAuthFragment fragment, JoinPoint point) {
        // The counter is reset so the next lock session starts with a full failure budget.
        LockBean.getInstance(fragment.getContext()).resetPatternFailedTimes();
        Intent data = new Intent();
        data.putExtra("unlock", true);
        // The result and its "unlock" extra only reach a caller that started the activity for a
        // result.
        fragment.getActivity().setResult(Activity.RESULT_OK, data);
        fragment.getActivity().finish();
    }

    /**
     * A failed fingerprint does nothing, so the pattern stays available as a fallback.
     */
    private void authFingerprint() {
        FingerprintDialogFragment.newInstance()
                .listener(new FingerprintDialogFragment.IdentifyListener() {
                    @Override
                    public void onSuccess() {
                        FingerprintHelper.open();
                        unlock();
                    }

                    @Override
                    public void onFailed() {
                    }
                }).show(getActivity());
    }

    private void initPatternLockView() {
        // The count is per side, so 3 gives a 3×3 grid of nine dots.
        lockView.setDotCount(3);
        // Dimension resources are converted to pixels and then truncated to int.
        lockView.setDotSelectedSize((int) ResourceUtils.getDimensionInPx(getContext(), R.dimen.pattern_lock_dot_selected_size));
        lockView.setPathWidth((int) ResourceUtils.getDimensionInPx(getContext(), R.dimen.pattern_lock_path_width));
        lockView.setAspectRatioEnabled(true);
        lockView.setAspectRatio(PatternLockView.AspectRatio.ASPECT_RATIO_HEIGHT_BIAS);
        lockView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
        lockView.setDotAnimationDuration(150);
        lockView.setPathEndAnimationDuration(100);
        lockView.setInStealthMode(false);
        lockView.setTactileFeedbackEnabled(true);
        lockView.setInputEnabled(true);
        // Emits one event each time the user lifts the finger after drawing.
        RxPatternLockView.patternComplete(lockView)
                .compose(this.<PatternLockCompleteEvent>bindToLifecycle())
                .subscribe(patternLockCompleteEvent -> {
                    // Patterns of fewer than three dots are rejected without using up a failure.
                    // For example, two dots show a toast and clear the grid, and the counter is
                    // untouched.
                    if (patternLockCompleteEvent.getPattern() != null
                            && patternLockCompleteEvent.getPattern().size() > 2) {
                        boolean auth = LockBean.getInstance(getContext()).authPatternLock(patternLockCompleteEvent.getPattern());
                        if (auth) {
                            lockView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
                            unlock();
                        } else {
                            tipTV.setTextColor(ContextCompat.getColor(getContext(), com.branoro.wrap.R.color.R06));
                            // Any count the helper returns below zero is shown as 0. For example,
                            // -1 becomes 0 in the tip, and the error dialog follows.
                            int times = LockBean.getInstance(getContext()).getAndDecreasePatternFailedTimes();
                            if (times < 0) {
                                times = 0;
                            }
                            tipTV.setText(getString(R.string.p_start_pattern_login_failed, times));
                            lockView.setViewMode(PatternLockView.PatternViewMode.WRONG);

                            // At zero the wrong pattern stays drawn behind the dialog. Otherwise
                            // the 200 ms delay keeps the red path visible briefly before clearing.
                            if (times <= 0) {
                                showPatternErrorDialog();
                            } else {
                                new Handler().postDelayed(() -> lockView.clearPattern(), 200);
                            }
                        }
                    } else {
                        ToastUtils.showShort(getContext(), R.string.p_start_pattern_lock_set_3);

                        lockView.clearPattern();
                    }
                });
    }

    /**
     * doFinally hides the host's tips dialog whether logout succeeds or fails, but only when the
     * host is a BaseActivity.
     */
    private void logout() {
        CommonApplication.getApp().logout().doFinally(() -> {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).hideTipsDialog();
            }
        }).subscribe();
    }

    /**
     * Always reports true without checking any state.
     */
    public boolean onBackPressed() {
        return true;
    }

    private void showPatternErrorDialog() {
        // The auth reset and logout start before the dialog is shown, so they happen even if the
        // user never taps OK.
        LockBean.getInstance(getContext()).resetLocalAuthWithoutSkip();
        logout();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(com.branoro.wrap.R.string.lock_tip_error);
        builder.setMessage(com.branoro.wrap.R.string.lock_tip_pattern_error_msg);
        // OK broadcasts LogoutEvent, opens the login screen and finishes the host activity, in
        // that order.
        builder.setPositiveButton(com.branoro.wrap.R.string.ok, (dialog, which) -> {
            EventBus.getDefault().post(new LogoutEvent());
            LoginActivity.intent(getActivity()).start();
            getActivity().finish();
        });

        Dialog dialog = builder.create();
        dialog.show();
    }

    private void changeAccount() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.p_start_change_account_msg);
        builder.setNegativeButton(android.R.string.cancel, null);
        // The dialog cannot be dismissed by back or an outside tap. Only its two buttons close it.
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // Switching accounts is handed entirely to LockBean, with the host activity passed
            // along.
            LockBean.getInstance(getContext()).clickOtherLogin(getActivity());
        });

        McDialogFragment dialog = McDialogFragment.newInstance(builder.create());
        dialog.setCancelable(false);
        dialog.show(getFragmentManager());
    }

    private void forgotPatterLock() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.p_start_forget_password_msg);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // This uses resetLocalAuth, not the WithoutSkip variant used when failures run out. It
            // then follows the same logout and login path as the error dialog.
            LockBean.getInstance(getContext()).resetLocalAuth();
            logout();
            EventBus.getDefault().post(new LogoutEvent());
            LoginActivity.intent(getActivity()).start();
            getActivity().finish();
        });

        McDialogFragment dialog = McDialogFragment.newInstance(builder.create());
        dialog.setCancelable(false);
        dialog.show(getFragmentManager());
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased, so the
        // original throwable propagates unchanged. The return type lets callers write "throw
        // rethrow(...)".
        throw (T) thrown;
    }

}

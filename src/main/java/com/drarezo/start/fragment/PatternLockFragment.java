/*
 * Lets the user draw a new lock pattern twice on a 3x3 grid and saves it only when both drawings
 * match. firstPattern is the only state between drawings: it is null while the first drawing is
 * awaited and holds its string form after that. A matching second drawing writes the pattern and
 * its flags to SettingBean and resets the failed-attempt count. It then calls goToMain, which
 * wraps doGoToMain in a closure and passes it to CustomAspect's advice. The mode comes from the
 * arguments and decides where doGoToMain leads.
 */
package com.drarezo.start.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.rxpatternlockview.RxPatternLockView;
import com.andrognito.rxpatternlockview.events.PatternLockCompleteEvent;
import com.branoro.bean.SettingBean;
import com.branoro.map.en.R;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.type.MainFromType;
import com.drarezo.aop.CustomAspect;
import com.drarezo.base.BaseFragment;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.start.activity.LockActivity;
import com.drarezo.start.bean.LockBean;
import com.drarezo.util.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the lock pattern: drawn once, then again to confirm. In SET mode (after login) the main
 * screen opens next; in SETTING mode (from the settings) the result goes back to the caller and
 * a GestureTrainEvent tells the settings screen (registered while stopped).
 */
public class PatternLockFragment extends BaseFragment {
    /**
     * Key for the mode in the arguments. Its value is LockActivity.SET or LockActivity.SETTING.
     */
    private static final String ARG_MODE = "pattern_mode";

    // Join point of goToMain(), advised by CustomAspect
    private static JoinPoint.StaticPart goToMainStaticPart = null;

    private PatternLockView lockView;
    private TextView tipTV;
    /**
     * String form from LockBean.patternToString, so the two drawings are compared as strings.
     */
    private String firstPattern;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("PatternLockFragment.java", PatternLockFragment.class);
        // Describes goToMain as a method execution. Modifier "2" is
        // java.lang.reflect.Modifier.PRIVATE, matching goToMain's declaration.
        goToMainStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "goToMain", "com.drarezo.start.fragment.PatternLockFragment", "", "", "",
                        "void"), 120);
    }

    public static PatternLockFragment newInstance(int mode) {
        PatternLockFragment fragment = new PatternLockFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_MODE, mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * LockActivity sets its intent extras as the arguments after newInstance; the mode is kept
     * in them as well.
     */
    @Override
    public void setArguments(Bundle args) {
        // Merges the new arguments into the old ones instead of replacing them. For example,
        // newInstance(SETTING) stores pattern_mode=SETTING; LockActivity then sets its extras.
        // Without the merge, the mode would be lost and getMode would fall back to SET. A key
        // present in both keeps the newer value.
        Bundle merged = new Bundle();
        if (getArguments() != null) {
            merged.putAll(getArguments());
        }
        if (args != null) {
            merged.putAll(args);
        }
        super.setArguments(merged);
    }

    private int getMode() {
        // Falls back to SET when there are no arguments or no mode key.
        return getArguments() == null ? LockActivity.SET : getArguments().getInt(ARG_MODE, LockActivity.SET);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pattern_lock, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tipTV = view.findViewById(R.id.pattern_lock_tip);
        lockView = view.findViewById(R.id.patter_lock_view);
        lockView.setDotCount(3);
        lockView.setInputEnabled(true);
        tipTV.setText(R.string.p_start_pattern_lock_set_pls);
        // Binds the completion events to the fragment's lifecycle, so onPattern is not fed after
        // that lifecycle ends.
        RxPatternLockView.patternComplete(lockView)
                .compose(this.<PatternLockCompleteEvent>bindToLifecycle())
                .subscribe(event -> onPattern(event));
    }

    private void onPattern(PatternLockCompleteEvent event) {
        // A drawing of fewer than 3 dots is rejected without changing firstPattern. A 2-dot
        // drawing at either stage leaves the user at the same stage.
        if (event.getPattern() == null || event.getPattern().size() < 3) {
            ToastUtils.showShort(getContext(), R.string.p_start_pattern_lock_set_3);
            lockView.clearPattern();
            return;
        }
        String pattern = LockBean.patternToString(event.getPattern());
        if (firstPattern == null) {
            firstPattern = pattern;
            tipTV.setText(R.string.p_start_pattern_lock_set_again);
            lockView.clearPattern();
        } else if (firstPattern.equals(pattern)) {
            SettingBean setting = SettingBean.getInstance();
            // All three flags and the failed-attempt reset are written before navigating, so the
            // next screen already sees the lock as set and enabled.
            setting.setLockPattern(pattern);
            setting.setLockPatternSet(true);
            setting.setLockPatternEnable(true);
            LockBean.getInstance(getContext()).resetPatternFailedTimes();
            ToastUtils.showShort(getContext(), R.string.p_start_pattern_success_content);
            goToMain();
        } else {
            // The second drawing differs: start again from the first one.
            firstPattern = null;
            tipTV.setText(R.string.p_start_pattern_lock_set_failed);
            lockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
            // The wrong pattern stays visible for 200 ms, as on the lock screen; drawing stays possible.
            lockView.postDelayed(() -> lockView.clearPattern(), 200);
        }
    }

    // Runs doGoToMain through CustomAspect's lock-set advice
    private void goToMain() {
        try {
            // The fragment is both the "this" and the target of the join point.
            JoinPoint point = Factory.makeJP(goToMainStaticPart, this, this);
            CustomAspect aspect = CustomAspect.aspectOf();
            // The order must match PatternLockFragment$GoToMainClosure.run: the fragment at 0, the
            // join point at 1.
            Object[] state = {this, point};
            aspect.goToMainByLockSet(new PatternLockFragment$GoToMainClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever the advice throws, unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Static and given the fragment explicitly, so the closure can call it from its stored state.
     */
    static final void doGoToMain(PatternLockFragment fragment, JoinPoint point) {
        Activity activity = fragment.getActivity();
        // In SETTING mode, RESULT_OK with EXTRA_UNLOCK=true goes back to the caller. In any other
        // mode, including the SET default, the main screen is started with from=LOGIN.
        if (fragment.getMode() == LockActivity.SETTING) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(LockActivity.EXTRA_UNLOCK, true));
            EventBus.getDefault().post(new MdEvent.GestureTrainEvent(MdEvent.Status.Success));
        } else {
            MainActivity.intent(activity).from(MainFromType.LOGIN).start();
        }
        // The lock activity finishes in both branches.
        activity.finish();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

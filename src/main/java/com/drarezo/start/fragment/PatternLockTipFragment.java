/*
 * Shown after login when no lock pattern exists; the force flag from the arguments decides whether
 * skipping is offered. Create opens LockActivity in SET mode and passes force along, so the lock
 * screen keeps the same rule. Skip asks for confirmation first. On confirm, it stores the skip
 * flag and runs goToMain, which hands a closure to CustomAspect's lock-tip advice. The closure's
 * doGoToMain starts the main screen from LOGIN and finishes this activity.
 */
package com.drarezo.start.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branoro.bean.SettingBean;
import com.branoro.map.en.R;
import com.branoro.type.MainFromType;
import com.drarezo.aop.CustomAspect;
import com.drarezo.base.BaseFragment;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.start.activity.LockActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * After login, when the user has no lock pattern yet: offers to create one, or (unless the lock
 * is forced) to skip it and go on to the main screen.
 */
public class PatternLockTipFragment extends BaseFragment {

    // Join point of goToMain(), advised by CustomAspect
    private static JoinPoint.StaticPart goToMainStaticPart = null;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("PatternLockTipFragment.java", PatternLockTipFragment.class);
        // Describes goToMain as a method execution with private modifier "2", so the advice gets a
        // join point for it.
        goToMainStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "goToMain", "com.drarezo.start.fragment.PatternLockTipFragment", "", "", "",
                        "void"), 90);
    }

    public static PatternLockTipFragment newInstance() {
        return new PatternLockTipFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pattern_lock_tip, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // False when there are no arguments or no EXTRA_FORCE, so skipping is then offered.
        boolean force = getArguments() != null && getArguments().getBoolean(LockActivity.EXTRA_FORCE, false);
        view.findViewById(R.id.pattern_lock_create).setOnClickListener(v ->
                LockActivity.intent(getActivity()).mode(LockActivity.SET).force(force).start());
        View skip = view.findViewById(R.id.pattern_lock_skip);
        // A forced lock can't be skipped.
        skip.setVisibility(force ? View.GONE : View.VISIBLE);
        // The negative button has no listener, so "continue" only closes the dialog and the user
        // stays on this screen.
        skip.setOnClickListener(v -> new AlertDialog.Builder(getActivity())
                .setMessage(R.string.p_start_pattern_skip_msg)
                .setNegativeButton(R.string.p_start_pattern_skip_continue, null)
                .setPositiveButton(R.string.p_start_pattern_skip_ok, (dialog, which) -> {
                    // The skip choice is saved before navigating.
                    SettingBean.getInstance().setSkipLockPattern(true);
                    goToMain();
                })
                .show());
    }

    // Runs doGoToMain through CustomAspect's lock-tip advice
    private void goToMain() {
        try {
            JoinPoint point = Factory.makeJP(goToMainStaticPart, this, this);
            CustomAspect aspect = CustomAspect.aspectOf();
            // The order must match PatternLockTipFragment$GoToMainClosure.run: the fragment at 0,
            // the join point at 1.
            Object[] state = {this, point};
            aspect.goToMainByLockTip(new PatternLockTipFragment$GoToMainClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Passes on what the advice throws, unwrapped, through the erased cast in rethrow.
            throw rethrow(thrown);
        }
    }

    static final void doGoToMain(PatternLockTipFragment fragment, JoinPoint point) {
        // Starts the main screen with from=LOGIN, then finishes the activity that holds this
        // fragment.
        MainActivity.intent(fragment.getActivity()).from(MainFromType.LOGIN).start();
        fragment.getActivity().finish();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

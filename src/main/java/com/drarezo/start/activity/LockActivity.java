/*
 * Hosts the lock flows in one activity: a tip, setting or changing a pattern, and authenticating
 * by pattern or fingerprint. The fragment is chosen from the mode extra of the current intent.
 * onCreate and onNewIntent both go through onStartFragment, which swaps the chosen fragment into
 * pattern_lock_layout. On first launch the swap is plain; when a new intent reaches the running
 * instance it slides in. Callers build the launch intent with IntentBuilder, and its force extra
 * decides whether back can leave the screen.
 */
package com.drarezo.start.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.drarezo.start.fragment.FingerprintFragment;
import com.drarezo.start.fragment.PatternLockAuthFragment;
import com.drarezo.start.fragment.PatternLockFragment;
import com.drarezo.start.fragment.PatternLockTipFragment;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.SettingBean;
import com.branoro.map.en.R;
import com.branoro.utils.FragmentUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LockActivity extends McBaseActivity {
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_UNLOCK = "unlock";
    /**
     * Read by onBackPressed; when true, the back press is ignored, so the screen cannot be
     * dismissed that way.
     */
    public static final String EXTRA_FORCE = "force";

    /**
     * TIP and SET are pattern-flow modes, and SETTING shares SET's branch. AUTH is never shown
     * directly: onStartFragment resolves it to AUTH_FINGER_PATTER or AUTH_FINGER.
     */
    public static final int TIP = 0x1;
    public static final int SET = 0x2;

    public static final int SETTING = 0x3;
    public static final int AUTH_FINGER_PATTER = 0x4;
    public static final int AUTH_FINGER = 0x5;
    public static final int AUTH = 0x6;


    /**
     * Source retention only, so it lets lint flag IntentBuilder.mode calls with an int outside
     * these six values; nothing is checked at runtime.
     */
    @IntDef({TIP, SET, SETTING, AUTH_FINGER_PATTER, AUTH_FINGER, AUTH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so onStartFragment reads the new mode; without this,
        // getIntent would still return the launch intent and the mode check would return early.
        setIntent(intent);
        onStartFragment(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_lock);
        ButterKnife.bind(this);

        onStartFragment(false);
    }

    /**
     * Last raw mode extra handled, stored before AUTH is resolved. It starts at 0, which matches
     * no mode constant, so a valid mode on the first call always gets past the check below.
     */
    private int currentMode;

    private void onStartFragment(boolean isNewIntent) {
        int mode = getIntent().getIntExtra(EXTRA_MODE, -1);
        // A repeat intent with the same mode keeps the current fragment instead of replacing it.
        if (currentMode == mode) {
            return;
        }
        currentMode = mode;
        // AUTH is resolved at call time from the pattern-lock setting: with the pattern enabled it
        // shows the combined pattern screen, otherwise fingerprint only.
        if (mode == AUTH) {
            if (SettingBean.getInstance().isLockPatternEnable()) {
                mode = AUTH_FINGER_PATTER;
            } else {
                mode = AUTH_FINGER;
            }
        }
        switch (mode) {
            case TIP: {

                PatternLockTipFragment patternLockTipFragment = PatternLockTipFragment.newInstance();
                // The tip and pattern fragments receive the whole intent extras as arguments; the
                // two auth fragments below receive none.
                patternLockTipFragment.setArguments(getIntent().getExtras());
                startFragment(patternLockTipFragment, isNewIntent);
                break;
            }
            case SETTING:
            case SET: {
                // SET and SETTING share one fragment class, which receives the mode so it can tell
                // them apart.
                PatternLockFragment patternLockFragment = PatternLockFragment.newInstance(mode);
                patternLockFragment.setArguments(getIntent().getExtras());
                startFragment(patternLockFragment, isNewIntent);
                break;
            }
            case AUTH_FINGER_PATTER: {
                startFragment(PatternLockAuthFragment.newInstance(), isNewIntent);
                break;
            }
            case AUTH_FINGER: {
                startFragment(FingerprintFragment.newInstance(), isNewIntent);
                break;
            }
            // A missing mode extra (read as -1) or any unknown value closes the activity without
            // showing a fragment.
            default:
                finish();
                break;

        }
    }

    /**
     * First launch replaces with no animation; a new intent on the running activity passes the
     * four slide animations to FragmentUtil.
     */
    private void startFragment(Fragment fragment, boolean isNewIntent) {
        if (!isNewIntent)
            FragmentUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.pattern_lock_layout);
        else
            FragmentUtil.replaceFragmentWithAnim(getSupportFragmentManager(), fragment, R.id.pattern_lock_layout, com.branoro.wrap.R.anim.slide_in_right, com.branoro.wrap.R.anim.slide_out_left, com.branoro.wrap.R.anim.slide_in_left, com.branoro.wrap.R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // With force set, back does nothing; otherwise the default back handling applies.
        if (getIntent().getBooleanExtra(EXTRA_FORCE, false)) {
            return;
        }
        super.onBackPressed();
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder {
        private Context context;
        private Intent intent;

        private IntentBuilder(Context context) {
            this.context = context;
            this.intent = new Intent(context, LockActivity.class);
        }

        public IntentBuilder mode(@Mode int mode) {
            intent.putExtra(EXTRA_MODE, mode);
            return this;
        }

        /**
         * setFlags replaces every existing flag, and start overwrites them again with
         * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
         */
        public IntentBuilder flag(int flag) {
            intent.setFlags(flag);
            return this;
        }

        public IntentBuilder force(boolean isForce) {
            intent.putExtra(EXTRA_FORCE, isForce);
            return this;
        }

        public void start() {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; from
            // an Activity, the flags set with flag() are kept.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        public Intent get() {
            return intent;
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public boolean hasActionbar() {
        return false;
    }
}

/*
 * Shows the login form by placing a LoginFragment in login_layout, seeded with an optional
 * username and password from the launch intent. IntentBuilder builds that intent for callers and
 * always starts the activity with FLAG_ACTIVITY_NEW_TASK added.
 */
package com.drarezo.start.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.drarezo.start.fragment.LoginFragment;
import com.branoro.activity.McBaseActivity;
import com.branoro.map.en.R;
import com.branoro.utils.FragmentUtil;

public class LoginActivity extends McBaseActivity {

    /*================================extra===================================*/
    private static final String EXTRA_USERNAME = "user";
    private static final String EXTRA_PASSWORD = "password";
    /**
     * Both stay null unless the matching extra is present; an extra that is present but holds null
     * also yields null.
     */
    private String extraUsername;
    private String extraPassword;

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // getExtras is null when the intent carries no extras at all, so it is checked before any
        // key is read.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_USERNAME)) {
                this.extraUsername = bundle.getString(EXTRA_USERNAME);
            }
            if (bundle.containsKey(EXTRA_PASSWORD)) {
                this.extraPassword = bundle.getString(EXTRA_PASSWORD);
            }
        }
        FragmentUtil.replaceFragment(getSupportFragmentManager()
                , getLoginFragment(extraUsername, extraPassword)
                , R.id.login_layout);
    }

    /**
     * onCreate calls this with the values read above, nulls included.
     */
    public Fragment getLoginFragment(String username, String password) {
        return LoginFragment.newInstance(username, password);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder {
        private Context context;
        private Intent intent;

        private IntentBuilder(Context context) {
            this.context = context;
            this.intent = new Intent(context, LoginActivity.class);
            // CLEAR_TOP is the default. flags() replaces it entirely, while addFlags and
            // removeFlags edit it.
            this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        public IntentBuilder user(String uid) {
            intent.putExtra(EXTRA_USERNAME, uid);
            return this;
        }

        public IntentBuilder password(String pwd) {
            intent.putExtra(EXTRA_PASSWORD, pwd);
            return this;
        }

        public IntentBuilder flags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public IntentBuilder addFlags(int flags) {
            intent.addFlags(flags);
            return this;
        }

        public IntentBuilder removeFlags(int flags) {
            // Clears only the given bits; for example, CLEAR_TOP|NEW_TASK with CLEAR_TOP removed
            // leaves NEW_TASK.
            intent.setFlags(intent.getFlags() & ~flags);
            return this;
        }

        public void start() {
            // NEW_TASK is added on every start, so removing it beforehand has no effect on the
            // launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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

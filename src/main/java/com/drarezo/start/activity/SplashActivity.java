package com.drarezo.start.activity;

import android.os.Bundle;

import com.branoro.activity.McBaseActivity;
import com.branoro.map.en.R;
import com.branoro.utils.FragmentUtil;
import com.drarezo.start.fragment.SplashFragment;

/**
 * Launcher: hosts the splash fragment, which routes to the guide, login or main screen.
 */
public class SplashActivity extends McBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Added once; after a configuration change the restored fragment is kept.
        if (savedInstanceState == null) {
            FragmentUtil.replaceFragment(getSupportFragmentManager(), SplashFragment.newInstance(), R.id.splash_layout);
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

/*
 * Feeds a view pager with a single fragment page kept in the activity's support fragment manager.
 * getItem ignores the position and builds a new AppStoreFragment in category mode whenever the
 * pager asks for one.
 */
package com.drarezo.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarezo.app.fragment.AppStoreFragment;

/**
 * The app store's pages: one AppStoreFragment of the category list.
 */
public class AppPagerAdapter extends FragmentPagerAdapter {

    private final FragmentActivity mActivity;

    public AppPagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
        this.mActivity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return AppStoreFragment.newInstance(AppStoreFragment.TYPE_CATEGORY);
    }

    @Override
    public int getCount() {
        // With a count of 1, getItem and getPageTitle are asked only for position 0.
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mActivity.getString(com.branoro.map.en.R.string.appstore);
    }
}

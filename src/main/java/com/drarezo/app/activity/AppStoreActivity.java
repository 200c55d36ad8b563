/*
 * Shows pages from AppPagerAdapter in a ViewPager linked to a TabLayout, then hides the tab row's
 * parent so the tabs are not shown. On every resume the activity attaches itself to the connection
 * change observer.
 */
package com.drarezo.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.drarezo.app.adapter.AppPagerAdapter;
import com.branoro.activity.McBaseActivity;
import com.branoro.receiver.ConnectionChangeReceiver;
import com.branoro.wrap.R;

/**
 * 组织的应用商店
 */
public class AppStoreActivity extends McBaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(com.branoro.map.en.R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Created in afterViews with this activity and set on the pager before the tabs are linked.
     */
    AppPagerAdapter mPagerAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AppStoreActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.branoro.map.en.R.layout.activity_app_store);
        ButterKnife.bind(this);

        afterViews();

        disableToolbarElevation();
    }

    private void afterViews() {
        mPagerAdapter = new AppPagerAdapter(this);
        mViewPager.setAdapter(mPagerAdapter);
        // Tabs take their titles and selection from the pager's adapter, so the adapter is set
        // first.
        mTabLayout.setupWithViewPager(mViewPager);

        ((View) mTabLayout.getParent()).setVisibility(View.GONE);
    }

    @Override
    public int getActionBarTitle() {
        return com.branoro.map.en.R.string.appstore;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, not just once in onCreate.
        ConnectionChangeReceiver.Observer.getInstance().attach(this);
    }
}

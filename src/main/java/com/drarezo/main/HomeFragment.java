/*
 * Hosts the home screen's tab pages: a ViewPager whose pages come from the bottom navigation menu,
 * with the pager and the menu kept in step both ways. A navigation tap moves the pager through
 * onNavigationItemSelected. A page change checks the matching menu item and sets the status bar
 * style in onPageSelected. EventBus events update tab badges, show or hide the bar, and switch
 * tabs from elsewhere. Badges are attached when HomeTabAdapter first creates each tab fragment.
 */
package com.drarezo.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drarezo.base.BaseActivity;
import com.drarezo.main.event.HomeChangeTabEvent;
import com.drarezo.widget.McViewPager;
import com.drarezo.widget.badge.Badge;
import com.branoro.bean.TaskCountBean;
import com.branoro.events.BottomBarEvent;
import com.branoro.events.UpdateTabUnreadEvent;
import com.branoro.fragment.McBaseFragment;
import com.branoro.map.en.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends McBaseFragment implements ViewPager.OnPageChangeListener, BottomNavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.viewpager)
    McViewPager viewpager;
    @BindView(R.id.bottom_navigation_view)
    BottomNavigationView bottomNavigationView;

    /**
     * Assigned in onViewCreated, so getCurrentFragment, setCurrentTab and the unread-count handler
     * assume the view has been created.
     */
    private HomeTabAdapter mHomeTabAdapter;
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View baseView = inflater.inflate(R.layout.app_p_home_tab_fragment, container, false);
        // Fills the @BindView fields, which stay null until this runs.
        ButterKnife.bind(this, baseView);
        return baseView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // MainTabHelper 通过这个 id 查找底部导航栏
        bottomNavigationView.setId(com.branoro.wrap.R.id.bottom_navigation);
        bottomNavigationView.inflateMenu(R.menu.p_main_home_tabs);
        // Each tab fragment gets its badge and its menu-id arguments at the moment the adapter
        // first builds it.
        mHomeTabAdapter = new HomeTabAdapter(getChildFragmentManager(), bottomNavigationView.getMenu()) {
            @Override
            public void onCreateFragment(MenuItem item, Fragment fragment) {
                MainTabHelper.bindBadge(bottomNavigationView, item.getItemId(), fragment);
            }
        };
        // The listener is set before setSelectedItemId below, so that initial selection also moves
        // the pager to the apps tab.
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        viewpager.setAdapter(mHomeTabAdapter);
        viewpager.setLocked(true);
        // A limit equal to the page count keeps every tab page retained off screen, so switching
        // tabs does not tear any of them down.
        viewpager.setOffscreenPageLimit(mHomeTabAdapter.getCount());
        viewpager.addOnPageChangeListener(this);
        setFlavorCurrentTab(bottomNavigationView, viewpager);
        bottomNavigationView.setSelectedItemId(R.id.tab_apps);
        initConfidentialityDialog();
    }

    private void setFlavorCurrentTab(BottomNavigationView bottomNavigationView, McViewPager viewpager) {
    }

    private void initConfidentialityDialog(){
    }
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateTabUnreadEvent event) {
        // Runs on a background thread. The count callback then moves to the main thread by
        // subscribing an empty Observable there and doing the badge update in doOnTerminate, which
        // fires when that empty stream completes.
        final int index = event.index;
        final String identifier = event.identifier;
        TaskCountBean.getTaskCount(getActivity(),identifier, (s) -> {
            // A count string that is not numeric throws NumberFormatException here.
            int taskCount = Integer.parseInt(s);
            Observable.empty().subscribeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).doOnTerminate(
                    () -> {
                        // The badge is found through the tab fragment's menu-id argument and is
                        // null when that fragment is not added, in which case the update is
                        // skipped.
                        Badge badge = MainTabHelper.getBadge(mHomeTabAdapter.getItem(index));
                        if (badge != null) {
                            badge.setBadgeNumber(taskCount);
                        }
                    }).subscribe();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BottomBarEvent event) {
        if (!event.visible) {
            bottomNavigationView.setVisibility(View.GONE);
        } else {
            bottomNavigationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The event is sticky, so a tab change posted before this fragment registered is still applied
     * once it registers; selecting the item goes through the navigation listener to the pager.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(HomeChangeTabEvent event) {
        bottomNavigationView.setSelectedItemId(event.menuId);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The pager position is used as the menu index, so the menu's item order must match the
        // page order.
        MenuItem currentItem = bottomNavigationView.getMenu().getItem(position);
        currentItem.setChecked(true);
        // “我的”页不使用浅色状态栏，其余页使用
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            if (currentItem.getItemId() != R.id.tab_me) {
                activity.setWindowLightStatusBar(true);
            } else {
                activity.setWindowLightStatusBar(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // The item's order value is used as the page index; returning true shows the item as
        // selected.
        viewpager.setCurrentItem(menuItem.getOrder());
        return true;
    }

    public Fragment getCurrentFragment() {
        // May build the fragment here if the adapter has not created it yet.
        return mHomeTabAdapter.getItem(viewpager.getCurrentItem());
    }

    public void setCurrentTab(int currentTab) {
        // An index past the last page falls back to the first one: with 4 tabs, a value of 5 goes
        // to page 0.
        if (currentTab > mHomeTabAdapter.getCount() - 1) {
            viewpager.setCurrentItem(0);
        } else {
            viewpager.setCurrentItem(currentTab);
        }
    }

}

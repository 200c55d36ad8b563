package com.drarezo.found.fragment;

import android.view.View;

import com.branoro.events.TitleBarEvent;
import com.branoro.map.sdk.event.RefreshModuleChangeEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.drarezo.log.MLog;
import com.drarezo.webcore.WebFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The found tab in web style ("2"): the first found menu's page. The page is reloaded when the
 * installed modules change, and its title bar request (TitleBarEvent) shows or hides the found
 * tab's toolbar.
 */
public class FoundWebFragment extends WebFragment {

    /** Shows url; loaded when the page is first shown if the view is not ready yet. */
    public void initByUrl(String url) {
        this.url = url;
        loadUrl(url);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void reload() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleChangeEvent event) {
        reload();
    }

    /** State 3: a module finished installing, so the page may now open it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        if (event.getState() == 3) {
            reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        MLog.e("found page: module " + event.getModuleId() + " failed: " + event.getThrowable());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(TitleBarEvent event) {
        if (getParentFragment() == null || getParentFragment().getView() == null) {
            return;
        }
        View toolbar = getParentFragment().getView().findViewById(com.branoro.wrap.R.id.toolbar);
        if (toolbar != null) {
            toolbar.setVisibility(event.show ? View.VISIBLE : View.GONE);
        }
    }
}

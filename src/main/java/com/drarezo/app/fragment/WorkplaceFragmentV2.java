/*
 * Shows the workplace home as a pull-to-refresh list of cards. doOnViewCreated sets up the
 * status-bar spacer, the card adapter, the refresh header and the "more" button, then calls
 * handlerData. handlerData reads all modules from ModuleDao on an IO thread and keeps only
 * favourite cards. If no kept card is reported non-native by MamSdk, it appends an empty-list
 * placeholder, then hands the list to the adapter on the main thread. Pull-to-refresh and
 * fetchData ask ModuleBean for widgets, a RefreshModuleEvent reloads from the database, and
 * visibility changes are passed to WeexCard.
 */
package com.drarezo.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.app.activity.CardEditActivity;
import com.drarezo.app.adapter.WorkplaceCardAdapter;
import com.drarezo.app.card.WeexCard;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.SizeUtils;
import com.drarezo.widget.pullrefresh.header.McPullRefreshHeader;
import com.branoro.activity.McBaseActivity;
import com.branoro.fragment.McLazyFragment;
import com.branoro.map.en.R;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.widget.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新底座首页
 */
public class WorkplaceFragmentV2 extends McLazyFragment {

    @BindView(R.id.card_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.cate_title)
    View cateTitle;
    @BindView(R.id.btn_more)
    View btnMore;

    @BindView(com.branoro.wrap.R.id.pull_refresh_layout)
    SmartRefreshLayout pullRefreshLayout;

    private WorkplaceCardAdapter workplaceCardAdapter;
    ModuleBean moduleBean;
    /**
     * Set when a RefreshModuleEvent arrives while the fragment is not resumed; onResume then
     * reloads, and handlerData clears it.
     */
    private boolean mShouldDoRefreshData = false;

    /**
     * Set by the pull-to-refresh listener and consumed by the next refreshView, so
     * WeexCard.notifyRefreshByUser fires once per user pull.
     */
    private boolean hasRefreshByUser = false;
    ModuleDao moduleDao;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.p_app_workplace_home_v2, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void doOnViewCreated(View view, Bundle savedInstanceState) {
        super.doOnViewCreated(view, savedInstanceState);
        // 在标题栏上方插入状态栏占位视图，5.x 使用灰色，其余使用白色
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // API 21 and 22 get a grey spacer, while KitKat (19, 20) and API 23 and up get white;
            // index 0 places the spacer above the title in its parent.
            if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP&&android.os.Build.VERSION.SDK_INT<Build.VERSION_CODES.M) {
                ((ViewGroup) cateTitle.getParent()).addView(StatusBarUtil.createStatusBarView(getActivity(), Color.rgb(189, 189, 189)), 0);

            }else {
                ((ViewGroup) cateTitle.getParent()).addView(StatusBarUtil.createStatusBarView(getActivity(), Color.WHITE), 0);

            }
        }
        cateTitle.setVisibility(View.VISIBLE);

        // Both must be set before handlerData runs below; fetchData skips its work while
        // moduleBean is still null.
        moduleBean = ModuleBean.getInstance(mContext);
        moduleDao = ModuleDao.getInstance(mContext);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Gives the adapter the fragment, the list and the host; getContext casts mContext, so a
        // host that is not an McBaseActivity throws ClassCastException.
        workplaceCardAdapter = new WorkplaceCardAdapter() {
            @Override
            public Fragment getFragment() {
                return WorkplaceFragmentV2.this;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return WorkplaceFragmentV2.this.mRecyclerView;
            }

            @Override
            public McBaseActivity getContext() {
                return (McBaseActivity) WorkplaceFragmentV2.this.mContext;
            }
        };
        mRecyclerView.setAdapter( workplaceCardAdapter);
        // Adds 12dp of vertical spacing between cards, converted to pixels for this device.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(
                (int) SizeUtils.dp2px(getContext(), 12F), RecyclerView.VERTICAL));

        pullRefreshLayout.setEnableOverScrollBounce(false);
        pullRefreshLayout.setEnableOverScrollDrag(false);
        pullRefreshLayout.setRefreshHeader(new McPullRefreshHeader(getContext()));
        // The pull only starts a widget fetch; the spinner is stopped by finishRefresh in
        // refreshView, which runs only when handlerData completes.
        pullRefreshLayout.setOnRefreshListener(refreshLayout -> {
            moduleGetWidgets(moduleBean);
            hasRefreshByUser = true;
        });


        // throttleFirst keeps the first tap and drops any further taps within one second, so a
        // quick double tap opens CardEditActivity only once.
        RxView.clicks(btnMore).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), CardEditActivity.class);
                        startActivity(intent);
                    }
                }, MLog::e);
        handlerData();

    }

    private void handlerData() {
        // Cleared before querying, so a reload deferred by onEvent runs only once even if several
        // events arrived.
        mShouldDoRefreshData = false;
        // queryAll and both map steps run on the IO scheduler because of subscribeOn below.
        Flowable.fromCallable(() -> moduleDao.queryAll())
                .map(moduleInfoList -> {
                    List<ModuleInfo> moduleInfos = new ArrayList<>();
                    for (ModuleInfo moduleInfo : moduleInfoList) {
                        if (moduleInfo.isFavCard()){
                            moduleInfos.add(moduleInfo);
                        }
                    }
                    return moduleInfos;
                })
                .map(models -> {
                    // The flag turns true at the first card that MamSdk.isNativeCard rejects. An
                    // empty list, or one holding only native cards, gets the placeholder.
                    boolean hasShowNative = false;
                    for (ModuleInfo moduleInfo : models) {
                        if (!MamSdk.isNativeCard(moduleInfo.getIdentifier())) {
                            hasShowNative = true;
                            break;
                        }
                    }
                    if (!hasShowNative) {
                        //空列表提示
                        ModuleInfo emptyInfo = new ModuleInfo();
                        emptyInfo.setIdentifier("com.drarezo.native.empty");
                        emptyInfo.setShowCard(true);
                        emptyInfo.setCardStatus(1);
                        emptyInfo.setCardSeq(-100);
                        // models is the ArrayList built in the previous map, so it can take the
                        // added entry.
                        models.add(emptyInfo);
                    }
                    return models;
                })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshView, MLog::e);
    }

    /**
     * 刷新界面
     */
    private void refreshView(List<ModuleInfo> moduleInfos) {
        // Called for every load, whether it came from a pull, an event or the first load.
        pullRefreshLayout.finishRefresh();
        workplaceCardAdapter.setData(moduleInfos);
        // Example: the user pulls, the flag becomes true, and the next refreshView notifies and
        // resets it, so a later event-driven reload does not notify again.
        if (hasRefreshByUser) {
            WeexCard.notifyRefreshByUser();
            hasRefreshByUser = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The token update runs only on becoming visible, and only when
            // BuildConfigHelper.fIdmToken() returns true.
            if (BuildConfigHelper.fIdmToken()) {
                MucSdk.getInstance().updateIdmToken();
            }
        }
        // Both shown and hidden states are forwarded, unlike the token update above.
        WeexCard.notifyCardPageVisible(isVisibleToUser);

    }

    @Override
    public void fetchData() {
        if (moduleBean != null) {
            // An idle handler that returns false runs once, when the calling thread's queue has no
            // pending messages, so the fetch waits until queued UI work is done.
            Looper.myQueue().addIdleHandler(() -> {
                moduleGetWidgets(moduleBean);
                return false;
            });
        }
    }


    private void moduleGetWidgets(ModuleBean moduleBean) {
        // Only starts the fetch; nothing is returned or read here, and the list changes only
        // through handlerData.
        moduleBean.getWidgetsWithCardInfo();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshModuleEvent event) {
        // Reloads immediately only while resumed; otherwise it just marks the reload for onResume.
        if (isResumed()) {
            handlerData();
        } else {
            mShouldDoRefreshData = true;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if (mShouldDoRefreshData) {
            handlerData();
        }
        // Reports the page visible only when the user-visible hint is set, matching the false sent
        // from onStop.
        if (getUserVisibleHint()) {
            WeexCard.notifyCardPageVisible(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onResume, so a hidden page never reports a visibility change here.
        if (getUserVisibleHint()) {
            WeexCard.notifyCardPageVisible(false);
        }
    }
}

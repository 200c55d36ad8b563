/*
 * Shows the user's contacts as a RecyclerView: a fixed header view with shortcut entries sits
 * above one ContactsAdapter per contact group, all combined in a HeaderAdapter. A load goes from
 * refreshContactList, optionally through a delayed pull-to-refresh animation, to
 * getDefaultContactsGroupById. That method fetches the groups from Organization, caches them as
 * JSON in ConfigBean and passes them to refreshView on the UI thread, which builds the adapters.
 * adapterDataObserver shows or hides the empty layout by counting users across the group adapters.
 * EventBus events for added or removed contacts and for the end of a sync trigger reloads, and a
 * delete goes through a confirm dialog, a server call and another reload.
 */
package com.drarezo.contacts.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.aop.IShowTipsAop;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.contacts.activity.OrganizationActivity;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.contacts.adapter.ContactsAdapter;
import com.drarezo.decorate.WaterMarkHelperKt;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.session.activity.GroupActivity;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.session.widget.sessionshortcut.SessionShortCutView;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.SizeUtils;
import com.drarezo.widget.McEmptyLayout;
import com.drarezo.widget.pullrefresh.header.McPullRefreshHeader;
import com.drarezo.widget.sticky.layoutmanager.StickyHeadersLinearLayoutManager;
import com.branoro.ConnectApplication;
import com.branoro.adapter.HeaderAdapter;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.ContactBean;
import com.branoro.bean.DifferentBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.core.impl.Organization;
import com.branoro.events.ContactChangeEvent;
import com.branoro.events.HideSyncLoadingEvent;
import com.branoro.fragment.McDialogFragment;
import com.branoro.fragment.McLazyFragment;
import com.branoro.map.en.R;
import com.branoro.model.ContactGroup;
import com.branoro.model.ContactUserMap;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.result.OrgObserver;
import com.branoro.serviceno.ServiceGroupActivity;
import com.branoro.widget.watermark.WaterContainer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通讯录
 */
public class ContactsFragment extends McLazyFragment implements IShowTipsAop, UserAppAccess.Observer {

    @BindView(com.branoro.wrap.R.id.pull_refresh_layout)
    public SmartRefreshLayout pullRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_more)
    AppCompatImageButton moreBtn;
    /**
     * Placeholder bound to mRecyclerView in doOnViewCreated; it is visible whenever
     * adapterDataObserver finds no users to show.
     */
    McEmptyLayout emptyLayout;
    /**
     * Registered on each new headerAdapter and also called directly after each load; calling
     * onChanged re-evaluates the empty state.
     */
    RecyclerView.AdapterDataObserver adapterDataObserver;
    @BindView(com.branoro.wrap.R.id.title_layout)
    View titleLayout;
    /**
     * Adapter currently set on mRecyclerView: either the header-only emptyAdapter or a
     * HeaderAdapter built by the latest refreshView.
     */
    private HeaderAdapter headerAdapter;
    /**
     * Sum of getUserCount over the group adapters built by the latest refreshView; it is reset to
     * 0 before each build and read only after all groups are mapped.
     */
    private int userCount;
    /**
     * Created once and passed to emptyAdapter and to every HeaderAdapter built later, so it
     * survives adapter swaps; refreshAccess looks up the file transfer entry in it.
     */
    public View headerView;
    /**
     * Header-only adapter, created once and reused whenever a load returns no users.
     */
    private HeaderAdapter emptyAdapter;
    /**
     * Starts true so the first fetchData loads the contacts; a sync-finished event that arrives
     * while the fragment is not resumed sets it to true.
     */
    private boolean refreshContactList = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is registered with this fragment's Lifecycle.
        UserAppAccess.addObserver(this.getLifecycle(), this);
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.p_contacts_fragment_contacts, container, false);
        // Fills the @BindView fields through ContactsFragment_ViewBinding; before this call they
        // are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //适配沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Lollipop through API 22 cannot draw dark status bar icons, so those versions get a
            // grey strip and later versions a white one; index 0 puts the strip above the title in
            // its parent.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //android 5.0~6.0 的状态栏 处理
                ((ViewGroup) titleLayout.getParent()).addView(StatusBarUtil.createStatusBarView(getActivity(), Color.rgb(189, 189, 189)), 0);
            } else {
                ((ViewGroup) titleLayout.getParent()).addView(StatusBarUtil.createStatusBarView(getActivity(), Color.WHITE), 0);
            }
        }

        mRecyclerView.setLayoutManager(new StickyHeadersLinearLayoutManager<>(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The header is built before either adapter, since emptyAdapter and every later
        // HeaderAdapter wrap this same view.
        headerView = createHeader();
        emptyAdapter = new HeaderAdapter(headerView);
        headerAdapter = emptyAdapter;
        mRecyclerView.setAdapter(headerAdapter);
        pullRefreshLayout.setRefreshHeader(new McPullRefreshHeader(getContext()));
        // A manual pull reloads directly with false, skipping the delayed autoRefresh path.
        pullRefreshLayout.setOnRefreshListener(refreshLayout -> refreshContactList(false));
        // Top padding is the header's measured height plus the contacts header dimension, so the
        // empty message is drawn below the header rather than over it.
        emptyLayout = McEmptyLayout.bindTarget(mRecyclerView)
                .padding(0, SizeUtils.getMeasuredHeight(headerView) + getResources().getDimensionPixelSize(R.dimen.p_main_contacts_header_height), 0, 0)
                .requestShowTargetView();
        emptyLayout.setStateAppearance(0, R.string.p_contacts_no_contact, R.drawable.mc_ic_empty_layout_no_contact);
        emptyLayout.setVisibility(View.VISIBLE);
        // Shows the empty layout when no adapter is set or no ContactsAdapter has a user, and
        // hides it otherwise.
        adapterDataObserver = new McEmptyLayout.SimpleAdapterDataObserver() {
            @Override
            public void onChanged() {
                if (mRecyclerView.getAdapter() == null || (isContactsEmpty())) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        };
        // throttleFirst drops repeat taps within 100 ms so the shortcut popup opens once;
        // bindToLifecycle ends the subscription with the fragment.
        RxView.clicks(moreBtn)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    SessionShortCutView.show(ContactsFragment.this, moreBtn, null, SessionShortCutView.getContactsActionList());
                });
    }

    @Override
    public void fetchData() {
        // Header access is refreshed on every call, while the contact list reloads only when
        // refreshContactList is set, using the animated path.
        refreshAccess();
        if (refreshContactList) {
            refreshContactList(true);
        }
    }

    /**
     * Inflates the header with mRecyclerView only as the layout-params parent (attach false) and
     * wires each shortcut entry to its screen; the service number screen receives whether the
     * subscribe permission is granted.
     */
    private View createHeader() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.p_contacts_header, mRecyclerView, false);
        View groupLayout = view.findViewById(R.id.group_layout);
        groupLayout.setOnClickListener(v -> startActivity(new Intent(getContext(), GroupActivity.class)));
        View searchLayout = view.findViewById(com.drarezo.contacts.R.id.search);
        searchLayout.setOnClickListener(v -> V5SearchActivity.start(getContext()));
        View organizationLayout = view.findViewById(R.id.organization_layout);
        organizationLayout.setOnClickListener(v -> startActivity(new Intent(getContext(), OrganizationActivity.class)));
        View serviceNoLayout = view.findViewById(R.id.service_no_layout);
        serviceNoLayout.setOnClickListener(v -> ServiceGroupActivity.Companion.start(v.getContext(), UserAppAccess.hasIM_MPM_SUBSCRIBE()));
        initHeaderView(view);
        return view;
    }

    private void initHeaderView(View headerView) {
    }

    /**
     * Builds one ContactsAdapter per group and swaps the combined adapter into the list; a null
     * list, as passed on a failed load, keeps the current adapter and only refreshes the empty
     * state and stops the spinner.
     */
    private void refreshView(List<ContactGroup> list) {
        if (list != null) {
            // Reset here because the map step below adds each group's user count to it.
            this.userCount = 0;
            Observable.fromIterable(list)
                    .map(group -> {
                        // members is the size of the group's user map, or 0 when the map is null;
                        // a map with 3 entries gives 3.
                        if (group.getContactUserMaps() != null) {
                            group.setMembers(group.getContactUserMaps().size());
                        } else {
                            group.setMembers(0);
                        }
                        ContactsAdapter adapter = new ContactsAdapter(getContext());
                        adapter.setGroup(group);
                        // A delete asks for confirmation first; the message shows the user's cn,
                        // or the uid when the user object is missing.
                        adapter.setOnContactDelListener((user, position) -> {
                            if (user != null && getActivity() != null) {
                                McDialogFragment
                                        .newInstance(new AlertDialog.Builder(getActivity())
                                                .setMessage(String.format(getString(R.string.del_contact_confirm), user.getUser() != null ? user.getUser().getCn() : user.getUid()))
                                                .setPositiveButton(com.branoro.wrap.R.string.confirm, (dialogInterface, i) -> requestDelete(user, position))
                                                .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                                                .create())
                                        .show(getFragmentManager());
                            }
                        });
                        // Opens the contact card with uid, appkey and deptId extras; deptId falls
                        // back to an empty string when there is no user object.
                        adapter.setOnItemClickListener((v1, user, position) -> {
                            if (getActivity() != null) {
                                Intent intent = new Intent(getActivity(), V5VCardActivity.class);
                                intent.putExtra("uid", user.getUid());
                                intent.putExtra("appkey", user.getAppKey());
                                intent.putExtra("deptId", user.getUser() != null ? user.getUser().getDeptId() : "");
                                getActivity().startActivity(intent);
                            }
                        });
                        // On a tap on a group title, scrolls so the title rises to the list's
                        // vertical middle, but only when it sits below the middle and the group is
                        // not collapsed.
                        adapter.setOnTitleClickListener((v, group1, position) -> Observable
                                .just(v)
                                .map(view -> {
                                    int centerY = mRecyclerView.getHeight() / 2;
                                    // Example: a list 1000 px high gives centerY 500; a title at
                                    // top 700 yields a scroll of 200, while one at top 400 yields
                                    // 0 and is dropped by the filter.
                                    return view.getTop() > centerY ? view.getTop() - centerY : 0;
                                })
                                .filter(scrollDist -> scrollDist > 0 && !adapter.isCollapse())
                                .doOnNext(scrollDist -> mRecyclerView.postDelayed(() -> mRecyclerView.smoothScrollBy(0, scrollDist), 200))
                                .subscribe());
                        // Decides in onSuccess whether the group adapters or the header-only
                        // emptyAdapter are shown.
                        userCount += adapter.getUserCount();
                        return adapter;
                    })
                    .toList()
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<ContactsAdapter>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(List<ContactsAdapter> contactsAdapters) {
                            // With zero users across all groups, emptyAdapter is reused instead of
                            // a HeaderAdapter holding only empty groups.
                            if (ContactsFragment.this.userCount > 0) {
                                // The array is sized list.size(), which equals the number of
                                // adapters because map emits one adapter per group.
                                headerAdapter = new HeaderAdapter(headerView, contactsAdapters.toArray(new ContactsAdapter[list.size()]));
                            } else {
                                headerAdapter = emptyAdapter;
                            }
                            mRecyclerView.setAdapter(headerAdapter);
                            // RecyclerView throws when the same observer is registered twice on
                            // one adapter, which can happen when emptyAdapter is reused on a later
                            // load; that exception is ignored here.
                            try {
                                headerAdapter.registerAdapterDataObserver(adapterDataObserver);
                            } catch (Exception e) {
                            }
                            onFinal();
                        }

                        @Override
                        public void onError(Throwable e) {
                            MLog.e(e);
                            onFinal();
                        }

                        // Runs after both success and error, so the empty state is always
                        // re-evaluated and the pull-to-refresh spinner always stops.
                        void onFinal() {
                            adapterDataObserver.onChanged();
                            pullRefreshLayout.finishRefresh();
                        }
                    });

        } else {
            // With no data the current adapter stays in place; only the empty state and the
            // spinner are updated.
            adapterDataObserver.onChanged();
            pullRefreshLayout.finishRefresh();
        }


    }

    /**
     * Fetches every contact group, using the OrgRequestHeaderBuilder.max() request header, and
     * renders the result; a non-null list is also cached as JSON under "user_contacts", while a
     * failure renders null and leaves the cache untouched.
     */
    private void getDefaultContactsGroupById() {
        Organization.getInstance(getContext())
                .getListContactsGroup(OrgRequestHeaderBuilder.max())
                .compose(bindToLifecycle())
                .subscribe(new OrgObserver<Result<List<ContactGroup>>>(getContext()) {
                    @Override
                    public void onSuccess(Result<List<ContactGroup>> mainContactsGroupResult) {
                        // The view update is posted to the UI thread, since the callback thread is
                        // not fixed here and requestDelete delivers on an io thread.
                        runOnUiThread(() -> refreshView(mainContactsGroupResult.getData()));
                        if (mainContactsGroupResult.getData() != null)
                            ConfigBean.getInstance().config("user_contacts", new Gson().toJson(mainContactsGroupResult.getData()));
                    }

                    @Override
                    public void onFailed(Throwable mainContactsGroupResult) {
                        runOnUiThread(() -> refreshView(null));
                    }

                    @Override
                    public void onFinal() {
                        // Posts ContactChangeEvent.ChangeEvent for other subscribers once the
                        // request has finished.
                        EventBus.getDefault().post(new ContactChangeEvent.ChangeEvent());
                    }
                });
    }

    /**
     * Returns false as soon as any ContactsAdapter in headerAdapter has at least one user; no
     * adapter, or the header-only emptyAdapter, gives true.
     */
    private boolean isContactsEmpty() {
        if (headerAdapter != null) {
            for (RecyclerView.Adapter adapter : headerAdapter.getAdapters()) {
                if ((adapter instanceof ContactsAdapter) && ((ContactsAdapter) adapter).getUserCount() > 0) {
                    return false;
                }
            }
        }
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactChangeEvent.AddContactEvent addContactEvent) {
        // Any added contact triggers the animated reload.
        refreshContactList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactChangeEvent.RemoveContactEvent event) {
        // Any removed contact triggers the animated reload.
        refreshContactList(true);
    }

    /**
     * Removes the contact on the server for the logged-in user while a loading tip is shown; on
     * success it drops the contact from the local ContactBean and reloads the groups, and on
     * failure it only logs the error.
     */
    private void requestDelete(ContactUserMap user, int position) {
        Organization.getInstance(getContext()).getOrgClient()
                .removeContact(MucSdk.appKey(), MucSdk.uid(),
                        user.getUid(), user.getAppKey())
                .subscribeOn(Schedulers.io())
                .compose(new Retry<>())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::hideTipsDialog)
                .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .subscribe(new McObserver<Result>(getContext()) {
                    @Override
                    public void onSuccess(Result result) {
                        ContactBean.getInstance(ConnectApplication.getAppContext()).removeContact(user.getUid(), user.getAppKey());
                        getDefaultContactsGroupById();
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        MLog.e(error);
                    }

                    @Override
                    public void report(Context context, Throwable throwable) {

                    }

                    @Override
                    public boolean showToast(Throwable throwable) {

                        return true;
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideSyncLoadingEvent event) {
        // If resumed, reloads at once without the delay; otherwise it only sets refreshContactList
        // so that the next fetchData reloads.
        if (isResumed()) {
            refreshContactList(false);
        } else {
            refreshContactList = true;
        }
    }

    /**
     * With autoRefresh the refreshing state is read at call time, not after the delay: if a
     * refresh is already running nothing happens; otherwise, 500 ms later, the refresh animation
     * plays when the layout is on screen (its listener reloads with false), or the groups load
     * directly when it is hidden. With false the groups load at once.
     */
    private void refreshContactList(boolean autoRefresh) {
        if (autoRefresh) {
            Observable.just(pullRefreshLayout.isRefreshing())
                    .filter(refreshing -> !refreshing)
                    .delay(500, TimeUnit.MILLISECONDS)
                    .compose(this.bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new McObserver<Boolean>(getContext()) {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            if (pullRefreshLayout.isShown()) {
                                pullRefreshLayout.autoRefresh();
                            } else {
                                getDefaultContactsGroupById();
                            }
                        }


                        @Override
                        public void onFailed(Throwable error) {
                            // Stops the spinner, so a failed delayed trigger never leaves it
                            // running.
                            pullRefreshLayout.finishRefresh();
                        }


                        @Override
                        public void report(Context context, Throwable throwable) {

                        }
                    });
        } else {
            getDefaultContactsGroupById();
        }
    }

    @Override
    public void refreshAccess() {
        // Reapplies the parts of the screen that depend on access: the org watermark over the
        // list, and the file transfer entry in the header, which is shown only when showMyPc
        // allows it.
        if (DifferentBean.getInstance().showOrgWaterMark() && MucSdk.curUserInfo() != null) {
            // The watermark text is built from the current uid and user name, only when the org
            // watermark is enabled and a user is logged in (after logout there is none).
            WaterContainer.wrap(mRecyclerView, WaterMarkHelperKt.getWaterMarkOrg(getContext(), MucSdk.uid(), MucSdk.curUserInfo().getName()));
        }

        // headerView is null until doOnViewCreated, so a call that comes earlier skips the header
        // and only handles the watermark.
        if (headerView != null) {
            View file_tran_layout = headerView.findViewById(R.id.file_tran_layout);
            if (UserAppAccess.showMyPc()) {
                file_tran_layout.setVisibility(View.VISIBLE);
                file_tran_layout.setOnClickListener(v -> {
                    //与自己的会话，用于文件传输
                    String sid = MucSdk.uid() + BuildConfigHelper.sidDelimiter() + MucSdk.uid();
                    // Opens the chat with the sid built above, titled with the file transfer
                    // string, and passes rollback 1 and the user's own uid.
                    V5ChatActivity.intent(getActivity()).sid(sid).name(getString(R.string.p_contacts_file_transfer)).rollback(1).uid(MucSdk.uid()).start();
                });
            } else {
                file_tran_layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showTips(boolean hasData) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the tab is hidden, closeAllItems is called on each ContactsAdapter in the current
        // headerAdapter.
        if (!isVisibleToUser) {
            if (headerAdapter != null && headerAdapter.getAdapters() != null) {
                for (RecyclerView.Adapter adapter : headerAdapter.getAdapters()) {
                    if (adapter != null && adapter instanceof ContactsAdapter) {
                        ((ContactsAdapter) adapter).closeAllItems();
                    }
                }
            }
        }
    }
}

/*
 * Shows an organization tree as a list of one department's children, with a horizontal breadcrumb
 * of departments in the list's header row. In the selection modes, users or departments are picked
 * through the shared choose environment returned by env(). fetchData starts navigation from either
 * a department id or a user. navigateObservable resolves the user, loads the department list,
 * fills the breadcrumb, makes its last entry currentNode, and streams that node's child cursor
 * into mAdapter. Later moves go through spreadDept, which saves the scroll state of the department
 * being left. Loading runs on the io scheduler, and results arrive on the main thread bound to the
 * fragment lifecycle.
 */
package com.drarezo.contacts.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.contacts.adapter.OrganizationAdapter;
import com.drarezo.contacts.adapter.OrganizationTitleAdapter;
import com.drarezo.contacts.choose.McChooseFragment;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.decorate.WaterMarkHelperKt;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.widget.McSearchView;
import com.branoro.ConnectApplication;
import com.branoro.adapter.HeaderAdapter;
import com.branoro.bean.DifferentBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.core.impl.Organization;
import com.branoro.events.HideSyncLoadingEvent;
import com.branoro.map.en.R;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.PagerUserData;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.result.OrgObserver;
import com.branoro.widget.watermark.WaterContainer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrganizationFragment extends McChooseFragment implements UserAppAccess.Observer {
    /**
     * Modes are compared by order: values below MODE_SELECT_DEPT load child users and departments,
     * while MODE_SELECT_DEPT loads departments only, so new modes must keep this ordering.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SELECT_SINGLE_USER = 1;
    public static final int MODE_SELECT_USER = 2;
    public static final int MODE_SELECT_DEPT = 3;
    private OrganizationAdapter mAdapter;
    /**
     * Starting point for fetchData when navDeptId is empty; left null by newInstance(int), which
     * makes navigateObservable load the signed-in user.
     */
    private OrganizationUser currentUser;
    public int mMode = MODE_NORMAL;
    private OrganizationTitleAdapter mTitleAdapter;
    /**
     * Breadcrumb list; it lives in the header row of orgList and is looked up by hand in
     * doOnViewCreated rather than bound.
     */
    public RecyclerView nodeTitle;
    @BindView(R.id.org_list)
    RecyclerView orgList;//org_list
    @BindView(com.drarezo.contacts.R.id.search)
    McSearchView searchView;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Department whose children are shown; spreadDept compares it by reference to skip reloads,
     * and next-page loading casts it to OrganizationDepart.
     */
    private OrganizationNode currentNode;
    /**
     * When non-empty, fetchData navigates to this department instead of starting from currentUser.
     */
    private String navDeptId;
    /**
     * Created in fetchData, so it is null until fetchData has run.
     */
    private OrgRequestHeaderBuilder mBuilder;

    /**
     * Emptied in notifyDataSetChanged whenever the selection size is back to the original
     * selection size.
     */
    private HashSet<String> selectAllDeptIdSet = new HashSet<>();
    /**
     * Layout manager states saved by spreadDept before leaving a department, so returning to it
     * can restore the scroll position.
     */
    private ArrayMap<String, Parcelable> stateMap = new ArrayMap<>(8);

    /**
     * Created in fetchData only when usePageLoad() is true; while non-null it turns on
     * scroll-driven next-page loading and is destroyed in onDestroy.
     */
    private PagerUserData.PageUserDataStorage mStorage = null;
    /**
     * Keeps at most one next-page request in flight; spreadDept disposes it so a late page cannot
     * overwrite the cursor of a newly opened department.
     */
    private OrgObserver mLoadNextPageTask = null;

    public static OrganizationFragment newInstance(OrganizationUser user) {
        OrganizationFragment fragment = new OrganizationFragment();
        fragment.currentUser = user;
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    public static OrganizationFragment newInstance(int mode) {
        OrganizationFragment fragment = new OrganizationFragment();
        fragment.mMode = mode;
        return fragment;
    }

    /**
     * Chainable setter; it takes effect only if called before fetchData.
     */
    public OrganizationFragment deptId(String deptId) {
        this.navDeptId = deptId;
        return this;
    }

    /**
     * Fixed feature switches: with removeRoot and onlyRoot false, the breadcrumb holds the root
     * plus every loaded department, and with usePageLoad false the whole child list loads at once.
     */
    public boolean showSearchLayout() {
        return false;
    }

    public boolean usePageLoad() {
        return false;
    }

    private boolean removeRoot() {
        return false;
    }

    private boolean showDepartmentCount() {
        return false;
    }

    private boolean onlyRoot() {
        return false;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.p_contacts_fragment_organization, container, false);
            ButterKnife.bind(this, fragmentView);
        }
        return fragmentView;
    }

    @Override
    public void doOnViewCreated(View rootView, Bundle savedInstanceState) {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        orgList.setLayoutManager(mLinearLayoutManager);

        View header = getLayoutInflater().inflate(R.layout.p_contacts_recycle_header_organization, orgList, false);
        nodeTitle = header.findViewById(R.id.node_title);
        mTitleAdapter = new OrganizationTitleAdapter();
        // Tapping a breadcrumb entry calls remove(position) only when more than one entry exists,
        // then opens that department; spreadDept returns at once if it is already current.
        mTitleAdapter.setOnItemClickListener((holder, position, organizationNode) -> {
            if (mTitleAdapter.getItemCount() > 1) {
                mTitleAdapter.remove(position);
            }
            spreadDept((OrganizationDepart) organizationNode, null);
        });
        nodeTitle.setAdapter(mTitleAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        nodeTitle.setLayoutManager(linearLayoutManager);

        // Registers this fragment as a UserAppAccess observer tied to its lifecycle, so
        // refreshAccess can update the watermark.
        UserAppAccess.addObserver(getLifecycle(), this);

        mAdapter = new OrganizationAdapter(mMode, env());
        mAdapter.setOnItemClickListener(new OrganizationAdapter.OnItemClickListener() {
            @Override
            public void onCheckChange(RecyclerView.ViewHolder holder, SelectedItem item, boolean isChecked) {
                if (isChecked) {
                    env().addSelected(item);
                } else {
                    env().removeSelected(item);
                }
            }

            @Override
            public void onClick(RecyclerView.ViewHolder holder, OrganizationNode organizationNode, SelectedItem item) {
                if (item != null) {
                    env().setResult(item);
                } else if (organizationNode instanceof OrganizationDepart) {
                    // The breadcrumb entry is added only after the children load successfully, so
                    // a failed load leaves the breadcrumb unchanged.
                    spreadDept((OrganizationDepart) organizationNode, () -> {
                        hideTipsDialog();
                        mTitleAdapter.add((OrganizationDepart) organizationNode);
                        nodeTitle.smoothScrollToPosition(mTitleAdapter.getItemCount());
                    });
                } else {
                    Intent intent = new Intent(getContext(), V5VCardActivity.class);
                    intent.putExtra("uid", organizationNode.getOrgId());
                    if (organizationNode instanceof OrganizationUser) {
                        OrganizationUser organizationUser = (OrganizationUser) organizationNode;
                        intent.putExtra("appkey", organizationUser.getAppkey());
                        intent.putExtra("deptId", organizationUser.getDeptId());
                    }
                    startActivity(intent);
                }
            }

        });
        // Wraps mAdapter so the breadcrumb header is shown as the first row above the department
        // list.
        HeaderAdapter headerAdapter = new HeaderAdapter(header, mAdapter);
        orgList.setAdapter(headerAdapter);

        // Zero animation durations let cursor swaps redraw the lists at once.
        closeAnim(nodeTitle);
        closeAnim(orgList);

        // throttleFirst drops taps arriving within 100 ms of the last accepted one;
        // bindToLifecycle ends the subscription with the fragment.
        RxView.clicks(searchView)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe(aVoid -> {
                    if (mMode == MODE_NORMAL) {
                        new V5SearchActivity.IntentBuilder(getContext()).type(3).start();
                    } else {
                        // Department selection searches with type 2, the other selection modes
                        // with type 1, and normal mode with type 3; the selection limits and
                        // action type are copied from the environment.
                        int searchType = mMode == MODE_SELECT_DEPT ? 2 : 1;
                        Intent intent = new V5SearchActivity.IntentBuilder(getContext())
                                .minSelectedCount(env().minSelectedCount())
                                .maxSelectedCount(env().maxSelectedCount())
                                .selectActionType(env().getActionType())
                                .canChooseOwn(env().canChooseOwn())
                                .toSelect()
                                .multiSelect(env().isMultiple())
                                .type(searchType)
                                .get();
                        // Started from the activity with request code 1, so the search result is
                        // delivered to the activity rather than to this fragment.
                        getActivity().startActivityForResult(intent, 1);

                    }
                });
        // Environment present means a choose flow, which is switched to multiple selection.
        if (env() != null) {
            env().forceMultiple();
        }
        orgList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (mStorage != null) {
                    // The next page is requested when the last visible position is within 10 rows
                    // of the end; for example, with 50 items, position 41 triggers a load because
                    // 41 > 40.
                    int count = mLinearLayoutManager.findLastVisibleItemPosition();
                    if (count > mAdapter.getItemCount() - 10) {
                        // Loads only while the storage reports a page number above zero.
                        if (mStorage.getPage() > 0) {
                            // A new request starts only if none exists or the previous one is
                            // disposed, so repeated scroll events do not stack requests.
                            if (mLoadNextPageTask == null || mLoadNextPageTask.isDisposed()) {
                                mLoadNextPageTask = new OrgObserver<Cursor>(getContext()) {
                                    @Override
                                    public void onSuccess(Cursor data) throws Exception {
                                        mAdapter.changeCursor(data);
                                    }

                                    @Override
                                    public void onFailed(Throwable e) {
                                        MLog.e("Scroll down load page:" + e.getMessage());
                                    }
                                };
                                // The null builder is harmless here because mStorage is non-null
                                // only when usePageLoad() is true, which selects the paged branch,
                                // and that branch ignores the builder.
                                getChildrenCursorObservable(null, (OrganizationDepart) currentNode)
                                        .compose(bindToLifecycle())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(mLoadNextPageTask);
                            }
                        }
                    }
                }
            }
        });
        UserAppAccess.addObserver(getLifecycle(), this);

    }

    @Override
    public void fetchData() {
        this.mBuilder = OrgRequestHeaderBuilder.max();
        if (usePageLoad()) {
            mStorage = new PagerUserData.PageUserDataStorage();
        }
        if (!TextUtils.isEmpty(navDeptId)) {
            navigateTo(navDeptId, mMode == MODE_SELECT_DEPT);
        } else {
            navigateTo(currentUser, mMode == MODE_SELECT_DEPT);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mMode == MODE_SELECT_DEPT) {
            if (env() != null) {
                env().clearSelected();
            }
        }
        return super.onBackPressed();
    }

    /**
     * Swaps the list to node's children, disposing any pending next-page request first. onSuccess
     * runs only after the new cursor is in place and the scroll state is restored; failures show a
     * tip and go to the select handler.
     */
    private void spreadDept(OrganizationDepart node, final Action onSuccess) {
        // Same node by reference means nothing to reload.
        if (currentNode == node) {
            return;
        }
        if (currentNode != null) {
            stateMap.put(currentNode.getId(), mLinearLayoutManager.onSaveInstanceState());
        }
        currentNode = node;
        OrgObserver task = mLoadNextPageTask;
        if (task != null) {
            task.dispose();
        }
        final Observable<Cursor> observable;
        // Department selection shows only child departments; the other modes load children through
        // getChildrenCursorObservable.
        if (mMode < MODE_SELECT_DEPT) {
            observable = getChildrenCursorObservable(mBuilder, node);
        } else {
            observable = Organization.getInstance(getContext()).getChildrenDeptCursor(node);
        }

        // showLoading runs when the load is subscribed; hideTipsDialog closes it on success.
        observable.doOnSubscribe(disposable -> showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new OrgObserver<Cursor>(getContext()) {
                    @Override
                    public void onSuccess(Cursor departments) throws Exception {
                        mAdapter.changeCursor(departments);
                        // Restores the saved scroll state; with no saved entry the map returns
                        // null.
                        mLinearLayoutManager.onRestoreInstanceState(stateMap.get(node.getDeptId()));
                        // The 500 ms delay lets onSuccess add the new breadcrumb entry first,
                        // since the item count is read when the delayed scroll runs.
                        nodeTitle.postDelayed(() -> nodeTitle.smoothScrollToPosition(nodeTitle.getAdapter().getItemCount()), 500L);
                        if (onSuccess != null) {
                            onSuccess.run();
                        }
                        hideTipsDialog();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        showTips(3, getString(R.string.p_contacts_load_failed));
                        MLog.e(e);
                        if (env() != null) {
                            env().getSelectHandler().onError(e);
                        }
                    }
                });
    }

    /**
     * Fails with an error when the department lookup returns an empty list. Otherwise it navigates
     * through a user object that carries only deptId.
     */
    public void navigateTo(final String deptId, final boolean removeLast) {
        Observable<Cursor> observable = Organization.getInstance(getContext())
                .getDepartments(deptId)
                .concatMap(departs -> {
                    if (departs.isEmpty()) {
                        return Observable.error(new Exception("organizationDeparts.isEmpty()"));
                    } else {
                        return Observable.just(departs);
                    }
                })
                .concatMap(organizationDeparts -> {
                    OrganizationUser user = new OrganizationUser();
                    user.setDeptId(deptId);
                    return navigateObservable(user, removeLast);
                });
        navigateObservableSubscribe(observable);
    }

    public void navigateTo(OrganizationUser user, boolean removeLast) {
        navigateObservableSubscribe(navigateObservable(user, removeLast));
    }


    /**
     * Builds the whole navigation chain: resolve the user, apply the access filter if needed, load
     * departments, rebuild the breadcrumb, then load the children of its last entry as the new
     * currentNode.
     */
    public Observable<Cursor> navigateObservable(OrganizationUser user, boolean removeLast) {
        // needUpdate is true for a null user or a user with a uid. In that case, with a signed-in
        // user, the signed-in user is reloaded by empId and appKey; otherwise the given user is
        // used as is.
        return Observable.just(user == null || !TextUtils.isEmpty(user.getUid()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .concatMap(needUpdate -> {
                    if (needUpdate && MucSdk.curUserInfo() != null) {
                        return Organization.getInstance(getContext()).getUser5(mBuilder, MucSdk.empId(), MucSdk.appKey(), null)
                                .map(user1 -> {
                                    if(TextUtils.isEmpty(user1.getDeptId())){
                                        // Fall back to the current user's first department
                                        try {
                                            // Any failure reading the first department is caught,
                                            // leaving deptId empty instead of breaking the chain.
                                            user1.setDeptId(MucSdk.curUserInfo().getUserDeptInfoList().get(0).getDeptId());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    return user1;
                                });
                    } else {
                        return Observable.just(user);
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading())
                .concatMap(organizationUser -> {
                    Observable<List<OrganizationDepart>> observable = Organization.getInstance(getContext()).deptsAndEmpsInit(mBuilder, organizationUser);
                    // When the app's contact access list differs from the configured one,
                    // accessFilter runs before the departments are loaded.
                    if (!TextUtils.equals(ConnectApplication.getInstance().getContactAccessList(),
                            Organization.getInstance(getContext()).getConfigContactAccess())) {
                        return Organization.getInstance(getContext()).accessFilter()
                                .concatMap(aBoolean -> observable);
                    } else {
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(organizationDepartments -> {
                    List<OrganizationDepart> nextList = new ArrayList<>();
                    // Example: departments [A, B, C] give [root, A, B, C]; with removeLast this
                    // becomes [root, A, B], and B becomes the node whose children are loaded.
                    if (removeRoot()) {
                        nextList.addAll(organizationDepartments);
                    } else {
                        nextList.add((OrganizationDepart) Organization.getInstance(getContext()).getRoot());
                        if (!onlyRoot()) {
                            nextList.addAll(organizationDepartments);
                        }
                    }
                    // Guarantees at least one entry, so get(size - 1) below cannot fail.
                    if (nextList.isEmpty()) {
                        nextList.add((OrganizationDepart) Organization.getInstance(getContext()).getRoot());
                    }
                    // The size check keeps a single remaining entry in place.
                    if (removeLast && nextList.size() > 1) {
                        nextList.remove(nextList.size() - 1);
                    }
                    mTitleAdapter.setData(nextList);
                    mTitleAdapter.notifyDataSetChanged();
                    nodeTitle.smoothScrollToPosition(nextList.size());
                    return nextList.get(nextList.size() - 1);
                })
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(organizationDepart -> {
                    currentNode = organizationDepart;
                    final Observable<Cursor> observable1;
                    if (mMode < MODE_SELECT_DEPT) {
                        observable1 = getChildrenCursorObservable(mBuilder, organizationDepart);
                    } else {
                        observable1 = Organization.getInstance(getContext()).getChildrenDeptCursor(organizationDepart);
                    }
                    return observable1;
                });


    }

    /**
     * Shows the first cursor of a navigation chain. A NoPermissionException hides the loading
     * dialog and shows a non-cancelable message whose OK button presses back. Other errors show a
     * tip, are logged, and go to the select handler.
     */
    public void navigateObservableSubscribe(Observable<Cursor> observable) {
        observable
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrgObserver<Cursor>(getContext()) {
                    @Override
                    public void onSuccess(Cursor departments) throws Exception {
                        mAdapter.changeCursor(departments);
                        hideTipsDialog();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        if (e instanceof NoPermissionException) {
                            hideTipsDialog();
                            new AlertDialog.Builder(getActivity())
                                    .setMessage(e.getMessage())
                                    .setPositiveButton(android.R.string.ok, (dialog, which) -> getActivity().onBackPressed()).setCancelable(false)
                                    .show();
                        } else {
                            showTips(3, getString(R.string.p_contacts_load_failed));
                            MLog.e(e);
                            if (env() != null) {
                                env().getSelectHandler().onError(e);
                            }
                        }
                    }
                });
    }

    /**
     * Failure type whose message navigateObservableSubscribe shows in a blocking dialog instead of
     * a tip.
     */
    private static class NoPermissionException extends IllegalStateException {
        public NoPermissionException(String s) {
            super(s);
        }
    }

    /**
     * Sets every duration to zero and turns off change animations, so notifyDataSetChanged and
     * cursor swaps redraw rows without crossfades.
     */
    private void closeAnim(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        animator.setAddDuration(0);
        animator.setChangeDuration(0);
        animator.setMoveDuration(0);
        animator.setRemoveDuration(0);
        if (animator instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
    }

    /**
     * With three breadcrumb entries it calls remove(1), then opens whatever entry is last
     * afterwards and returns true. With one entry or none it returns false, leaving the back press
     * to the caller.
     */
    public boolean goBack() {
        if (mTitleAdapter != null && mTitleAdapter.getItemCount() > 1) {
            int del = mTitleAdapter.getItemCount() - 2;
            mTitleAdapter.remove(del);
            spreadDept((OrganizationDepart) mTitleAdapter.getItem(mTitleAdapter.getItemCount() - 1), null);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (env().getSelectedItemSet().size() == (null == env().getOriginalSelectedItemSet() ? 0 : env().getOriginalSelectedItemSet().size())) {
            selectAllDeptIdSet.clear();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemChange(SelectedItem selectedItem) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setMultiMode(boolean multiMode) {
        notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread through EventBus; it reruns the full fetch with a new builder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSyncFinish(HideSyncLoadingEvent event) {
        fetchData();
    }

    @Override
    public void onDestroy() {
        if (mStorage != null) {
            mStorage.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void refreshAccess() {
        if (DifferentBean.getInstance().showOrgWaterMark()) {
            if (UserAppAccess.hasOrgWaterMark()) {
                //加载水印
                WaterContainer.wrap(orgList, WaterMarkHelperKt.getWaterMarkOrg(getContext(), MucSdk.uid(), MucSdk.curUserInfo().getName()));
            } else {
                WaterContainer.wrap(orgList, (Drawable) (null));
            }
        }
    }

    /**
     * Picks between loading all children at once and loading one page. The paged branch needs
     * mStorage, which fetchData creates under the same usePageLoad() condition.
     */
    private Observable<Cursor> getChildrenCursorObservable(OrgRequestHeaderBuilder builder, OrganizationDepart department) {
        if (!usePageLoad()) {
            return Organization.getInstance(getContext()).getChildrenCursor(builder, department);
        } else {
            return Organization.getInstance(getContext()).getChildrenCursorByPage(mStorage, department, mStorage.getPage());
        }
    }
}

/*
 * Runs the combined search tab: it merges every tab's converge adapter into one HeaderAdapter list
 * and, on search, fires each tab's filtered search observable together. Its own part is a session
 * search that keeps at most two group-chat or contact sessions, tags each with a TeamInfo or
 * OrganizationUser, and puts them into its converge adapter on the main thread. A filter step
 * skips reloads when the keyword has not changed, and the merge adapter's loading row serves as
 * the list loading indicator.
 */
package com.drarezo.search.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.search.SearchEnv;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.drarezo.search.adapter.SessionSearchAdapter;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.NetworkUtils;
import com.drarezo.util.SqlUtils;
import com.drarezo.widget.McEmptyLayout;
import com.branoro.adapter.HeaderAdapter;
import com.branoro.bean.ContactBean;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.map.en.R;
import com.branoro.model.OrganizationUser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class AllResultFragment extends SearchResultFragment<IMSession> {
    /**
     * Merges the converge adapters of all tabs; created in doOnViewCreated, or in search if that
     * runs first.
     */
    private HeaderAdapter mergeAdapter;


    @Override
    public void doOnViewCreated(View view, Bundle savedInstanceState) {
        resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        ArrayMap<Integer, SearchResultFragment> fragmentArrayMap = env().getFragmentArrayMap();
        // Tabs are read by key 0 up to size - 1, so the map must hold a fragment for each of those
        // positions; the merged list follows that tab order.
        BaseSearchAdapter[] adapters = new BaseSearchAdapter[fragmentArrayMap.size()];
        for (int i = 0; i < fragmentArrayMap.size(); i++) {
            SearchResultFragment tab = fragmentArrayMap.get(i);
            BaseSearchAdapter adapter = tab.getConvergeAdapter();
            adapters[i] = adapter;
        }
        mergeAdapter = new HeaderAdapter(R.layout.p_search_recycler_item_loading, adapters);
        // The loading row stays hidden until a search passes the filter and calls showListLoading.
        mergeAdapter.setVisible(false);
        resultList.setAdapter(mergeAdapter);
        emptyLayout = McEmptyLayout.bindTarget(resultList)
                .bindAdapter(mergeAdapter);
        // Retry repeats the last search with the limit and offset stored by getFilterObservable,
        // forcing fullEntries so an unchanged keyword still passes the filter.
        emptyLayout.setOnClickListener(v -> search(mLimit, mOffset, true));
        emptyLayout.setButtonText(R.string.p_search_click_to_refresh);
        emptyLayout.setOnShowListener((layout, flag) -> {
            // Chosen each time the empty layout shows: offline gives the network error text with
            // the retry button, otherwise the no-result text and icon without it.
            if (!NetworkUtils.isConnected(getContext())) {
                layout.setStateAppearance(2, getString(R.string.p_search_network_error_tip));
                layout.showButton(true);
            } else {
                layout.setStateAppearance(3, R.string.p_search_no_result_tip, R.drawable.mc_ic_empty_layout_no_result);
                layout.showButton(false);
            }
        });
    }

    @Override
    protected BaseSearchAdapter<IMSession> createAdapter(List<IMSession> list) {
        SessionSearchAdapter adapter = new SessionSearchAdapter(list, env());
        adapter.setOnItemClickListener(new SessionSearchAdapter.OnContactsItemClickListener() {
            @Override
            public void onCallBtnClick(SessionSearchAdapter.ItemHolder itemHolder, IMSession sessionItem) {
                // The cast expects the session's tag to be an OrganizationUser, which
                // getSearchObservable sets only for personal sessions.
                SearchEnv.call(AllResultFragment.this, (OrganizationUser) sessionItem.getTag(), true);
            }

            @Override
            public void onItemClick(BaseSearchAdapter.ItemHolder itemHolder, IMSession item) {
                // A team tag opens the chat with the sid as both sid and uid, a user tag opens the
                // contact card with org id, app key and department, and any other tag, such as
                // null, does nothing.
                if (item.getTag() instanceof TeamInfo) {
                    V5ChatActivity.intent(getContext())
                            .sid(item.getSid())
                            .name(item.getName())
                            .uid(item.getSid())
                            .rollback(1)
                            .flags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .start();
                } else if (item.getTag() instanceof OrganizationUser) {
                    OrganizationUser user = (OrganizationUser) item.getTag();
                    Intent intent = new Intent(mContext, V5VCardActivity.class);
                    intent.putExtra("uid", user.getOrgId());
                    intent.putExtra("appkey", user.getAppkey());
                    intent.putExtra("deptId", user.getDeptId());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemSelect(BaseSearchAdapter.ItemHolder holder, SelectedItem item) {
                env().setResult(item);
            }

            @Override
            public void onCheckChange(BaseSearchAdapter.ItemHolder holder, SelectedItem item, boolean check) {
                if (check) {
                    env().addSelected(item);
                } else {
                    env().removeSelected(item);
                }
            }
        });
        return adapter;
    }

    @Override
    public Observable<List<IMSession>> getSearchObservable(long limit, final long offset) {
        // Finds sessions whose name contains the keyword, passed through SqlUtils.sqliteEscape and
        // wrapped in % for a LIKE match, e.g. keyword ab becomes %ab%.
        return Observable.fromCallable(() -> SessionManager.get().queryLikeName("%" + SqlUtils.sqliteEscape(env().getKeyword()) + "%"))
                .map(list -> {
                    SidManager sidManager = SidManager.get();
                    // Removes each session that is not a group chat and each contact session of
                    // the current user: a GROUPCHAT row stays, a CONTACT row for another user
                    // stays, while a CONTACT row for oneself and any other type are dropped.
                    for (Iterator<IMSession> iterator = list.iterator(); iterator.hasNext(); ) {
                        IMSession next = iterator.next();
                        String sidAppkey = SidManager.get().getCrossDomainAppkey(next.getSid());
                        String appkey = BuildConfigHelper.appKey();
                        if (sidManager.getType(next.getSid(), sidAppkey, appkey) != SidType.GROUPCHAT &&
                                (sidManager.getType(next.getSid(), sidAppkey, appkey) != SidType.CONTACT || next.getUid().equals(MucSdk.uid()))) { //联系人或群组
                            iterator.remove();
                        }
                    }
                    return list;
                })
                .map(list -> {
                    // Keeps at most two sessions in list order and tags each with the data its row
                    // and click handlers need.
                    List<IMSession> searchResult = new ArrayList<>(2);
                    SidManager sidManager = SidManager.get();
                    Collection<TeamInfo> localCategoryGroupList = GroupManager.get().getLocalCategoryGroupList();
                    for (IMSession session : list) {
                        session.serial();
                        String sidAppkey = SidManager.get().getCrossDomainAppkey(session.getSid());
                        String appkey = BuildConfigHelper.appKey();
                        // A group session is added only if the team lookup does not throw; its tag
                        // is then the local TeamInfo or null.
                        if (sidManager.getType(session.getSid(), sidAppkey, appkey) == SidType.GROUPCHAT) {//群组
                            try {
                                TeamInfo team = GroupManager.get().getTeam(session.getSid(), DataFetchType.LOCAL);
                                if (team != null) {
                                    // The Boolean tag tells whether the team is in the local
                                    // category group list.
                                    team.setTag(localCategoryGroupList.contains(team));
                                }
                                session.setTag(team);
                                searchResult.add(session);
                            } catch (Exception e) {
                            }
                        } else {//个人
                            try {
                                String sn_app_key = null;
                                // The friend check takes its app key from the last message:
                                // app_key when the current user sent it, otherwise fApp; with no
                                // message or an empty value it falls back to MucSdk.appKey().
                                if (session.getMessage() != null) {
                                    if (TextUtils.equals(session.getMessage().getFId(), MucSdk.uid())) {
                                        sn_app_key = session.getMessage().getApp_key();
                                    } else {
                                        sn_app_key = session.getMessage().getfApp();
                                    }
                                }
                                if (TextUtils.isEmpty(sn_app_key)) {
                                    sn_app_key = MucSdk.appKey();
                                }
                                // The cached user, which the row puts back on the session once its
                                // avatar loads, so the followed flag stays across rebinds.
                                OrganizationUser user = OrgDaoFactory.getUserDao(getContext()).getUserFromCache(session.getUid(), null);
                                boolean isFriend = ContactBean.getInstance(getContext()).isFriend(
                                        session.getUid(), sn_app_key);
                                if (user != null) {
                                    // The user's tag holds the friend flag; a user missing from
                                    // the cache leaves the session tag null.
                                    user.setTag(isFriend);
                                }
                                session.setTag(user);
                            } catch (Exception e) {
                            }
                            // Unlike groups, a personal session is added even when a lookup
                            // throws, keeping whatever tag it had.
                            searchResult.add(session);
                        }

                        // Stops at two results, e.g. from five filtered sessions only the first
                        // two that get added are kept.
                        if (searchResult.size() == 2) {
                            break;
                        }
                    }
                    return searchResult;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(searchResult -> {
                    // Runs after the switch to the main thread, so the converge adapter is
                    // replaced there by these at most two results, dropping the previous ones.
                    getConvergeAdapter().replaceData(searchResult);
                    return searchResult;
                })
                .compose(bindToLifecycle());
    }

    @Override
    protected Observable<Boolean> getFilterObservable(long limit, long offset, boolean fullEntries) {
        // The emitted value is not checked; the filter lets the search run when fullEntries is set
        // or the keyword differs from the one the converge adapter last searched.
        return Observable.just(env() != null && getConvergeAdapter() != null)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> {
                    boolean filterResult = fullEntries || (getConvergeAdapter() != null &&
                            !TextUtils.equals(env().getKeyword(), getConvergeAdapter().getKeyword()));
                    if (filterResult) {
                        showListLoading(true);
                    }
                    return filterResult;
                })
                .doOnNext(aBoolean -> {
                    if (getConvergeAdapter() != null) {
                        // Records the keyword so a repeated search for it is filtered out, and
                        // stores limit and offset for the empty-layout retry.
                        getConvergeAdapter().setKeyword(env().getKeyword());
                    }
                    mLimit = limit;
                    mOffset = offset;
                });
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void search(long limit, long offset, boolean fullEntries) {

        // Collects one filtered search observable per tab, in key order, and builds the merge
        // adapter from the tabs' converge adapters if doOnViewCreated has not done so yet.
        final ArrayMap<Integer, SearchResultFragment> fragmentArrayMap = env().getFragmentArrayMap();
        Observable[] observables = new Observable[fragmentArrayMap.size()];
        BaseSearchAdapter[] adapters = null;
        if (mergeAdapter == null)
            adapters = new BaseSearchAdapter[fragmentArrayMap.size()];
        for (int i = 0; i < fragmentArrayMap.size(); i++) {
            SearchResultFragment tab = fragmentArrayMap.get(i);
            Observable O = tab.getFilterSearchObservable(limit, offset, fullEntries);
            observables[i] = O;
            if (adapters != null) {
                adapters[i] = tab.getConvergeAdapter();
            }
        }

        if (mergeAdapter == null && adapters != null) {
            mergeAdapter = new HeaderAdapter(R.layout.p_search_recycler_item_loading, adapters);
            resultList.setAdapter(mergeAdapter);
        }

        // mergeArrayDelayError lets every tab finish even if one fails and delivers the error only
        // after the rest complete; the loading row is hidden once the merged stream ends either
        // way.
        Observable.mergeArrayDelayError(observables)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> hideListLoading())
                .subscribe(getSearchJob(fullEntries));

    }

    @Override
    public McObserver getSearchJob(boolean fullEntries) {
        return super.getSearchJob(fullEntries);
    }


    @Override
    public McObserver createSearchJob() {
        // Results reach the adapters inside each tab's own observable, as the map steps here and
        // in AppResultFragment show, so this observer only logs.
        return new McObserver<List>(getContext()) {
            @Override
            public void onSuccess(List list) throws Exception {
                MLog.i("test-------");
            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }

            @Override
            public void onFinal() {

            }

            @Override
            public void report(Context context, Throwable e) {

            }
        };
    }

    @Override
    protected void showListLoading(boolean show) {
        if (mergeAdapter != null) {
            mergeAdapter.setVisible(show);
        }
    }

    @Override
    protected void hideListLoading() {
        if (mergeAdapter != null) {
            mergeAdapter.setVisible(false);
        }
    }

    @Override
    public void clearData() {
        // Clears only this tab's converge adapter, not those of the other tabs.
        getConvergeAdapter().clear();
    }

}

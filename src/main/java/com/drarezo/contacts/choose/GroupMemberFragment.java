/*
 * Shows the members of one group as a selectable, letter-indexed list, plus a second filtered list
 * for searches. fetchData loads the group's members, fresh from the network when it is available
 * and otherwise from local storage, then looks up their organization profiles. handleData joins
 * members and profiles into sorted items for the main adapter. Both adapters share one
 * RecyclerView, sidebar and listener. Searching swaps in the search adapter and its header
 * decoration, clearing the search text swaps back, and check changes go into the shared selection
 * held by env().
 */
package com.drarezo.contacts.choose;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.adapter.GroupMemberAdapter;
import com.drarezo.contacts.choose.item.MemberSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.widget.McSidebar;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.widget.McEmptyLayout;
import com.drarezo.widget.sticky.decoration.StickyRecyclerHeadersDecoration;
import com.branoro.core.impl.Organization;
import com.branoro.map.en.R;
import com.branoro.map.sdk.util.pinyin.PinyinFormat;
import com.branoro.map.sdk.util.pinyin.PinyinHelper;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.utils.NetWorkUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class GroupMemberFragment extends McChooseFragment {
    @BindView(com.branoro.wrap.R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.index_view)
    TextView indexView;
    @BindView(R.id.sidebar)
    McSidebar sidebar;

    /**
     * Set only through newInstance; both member queries in fetchData read it.
     */
    private String teamId;
    private GroupMemberAdapter mAdapter;
    /**
     * Holds filtered results, disables select-all, and is attached to listView only while a search
     * result is shown.
     */
    private GroupMemberAdapter searchAdapter;
    private McEmptyLayout emptyLayout;
    private StickyRecyclerHeadersDecoration decoration;
    private StickyRecyclerHeadersDecoration searchDecoration;
    private LinearLayoutManager mLinearLayoutManager;
    private GroupMemberAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Members from the last fetch, written on the background thread and later passed to
     * handleData.
     */
    private List<Member> memberList;
    private List<MemberSelectedItem> memberSelectedItemList;
    /**
     * onSuccess in fetchData appends profiles here rather than replacing the list.
     */
    private List<OrganizationUser> userList = new ArrayList<>();

    public static GroupMemberFragment newInstance(String teamId) {
        GroupMemberFragment fragment = new GroupMemberFragment();
        fragment.teamId = teamId;
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        View view = inflater.inflate(R.layout.p_contacts_fragement_group_member, parent, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doOnViewCreated(View view, Bundle savedInstanceState) {
        super.doOnViewCreated(view, savedInstanceState);
        mAdapter = new GroupMemberAdapter(env());
        searchAdapter = new GroupMemberAdapter(env()) {
            @Override
            public boolean supportSelectAllGroupMember() {
                return false;
            }
        };

        //配置
        decoration = new StickyRecyclerHeadersDecoration(mAdapter);
        searchDecoration = new StickyRecyclerHeadersDecoration(searchAdapter);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(mLinearLayoutManager);
        listView.addItemDecoration(decoration);

        GroupMemberAdapter.Listener listener = new GroupMemberAdapter.Listener() {
            @Override
            public void onItemClick(GroupMemberAdapter.ItemViewHolder holder, MemberSelectedItem item) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder, item);
                }
            }

            @Override
            public void onItemCheckChange(GroupMemberAdapter.ItemViewHolder holder, MemberSelectedItem item, boolean checked) {
                // Selection lives in env(), not in the adapters, so a check in either list updates
                // the same selection.
                if (env() != null) {
                    if (checked) {
                        env().addSelected(item);
                    } else {
                        env().removeSelected(item);
                    }
                }
            }

            @Override
            public void onItemDelete(GroupMemberAdapter.ItemViewHolder holder, MemberSelectedItem item) {

            }

            @Override
            public void onItemSetting(GroupMemberAdapter.ItemViewHolder holder, MemberSelectedItem item) {

            }

            // Only an emptied search box restores the full list, its decoration and a hidden empty
            // layout; typing text changes nothing until onSearchAction runs.
            @Override
            public void afterSearchTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    if (listView.getItemDecorationAt(0) != decoration) {
                        listView.removeItemDecoration(searchDecoration);
                        listView.addItemDecoration(decoration);
                    }
                    emptyLayout.setVisibility(View.GONE);
                    listView.setAdapter(mAdapter);
                }
            }

            @Override
            public void onSearchAction(TextView editText) {
                // The search adapter receives the keyword as well as the filtered data, which
                // arrives asynchronously.
                searchAdapter.setKeyword(editText.getText().toString());
                filterByKeyword(editText.getText().toString());
                KeyboardUtils.hideSoftInput(editText);
            }
        };
        // Whenever this adapter's data changes, the sidebar is rebuilt from its sections and its
        // touch handler is pointed at this adapter. The search adapter's observer below does the
        // same, so the sidebar follows whichever adapter changed last. Math.max keeps a negative
        // position from reaching scrollToPositionWithOffset.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver(){
            @Override
            public void onChanged() {
                sidebar.setLetter(mAdapter.getSections());
                sidebar.setDialog(indexView);
                sidebar.setOnTouchingChangedListener(s -> {
                    int position = mAdapter.getPositionForSection(s.charAt(0));
                    mLinearLayoutManager.scrollToPositionWithOffset(Math.max(0, position), 0);
                });
            }
        });
        mAdapter.setOnItemClickListener(listener);
        searchAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver(){
            @Override
            public void onChanged() {
                sidebar.setLetter(searchAdapter.getSections());
                sidebar.setDialog(indexView);
                sidebar.setOnTouchingChangedListener(s -> {
                    int position = searchAdapter.getPositionForSection(s.charAt(0));
                    mLinearLayoutManager.scrollToPositionWithOffset(Math.max(0, position), 0);
                });
            }
        });
        searchAdapter.setOnItemClickListener(listener);
        listView.setAdapter(mAdapter);

        // The empty layout starts hidden and is shown only by the search adapter's observer below,
        // when a search matches nothing.
        emptyLayout = McEmptyLayout.bindTarget(listView);
        emptyLayout.setStateAppearance(3, R.string.p_search_no_result_tip, R.drawable.mc_ic_empty_layout_no_result);
        emptyLayout.setVisibility(View.GONE);
        searchAdapter.registerAdapterDataObserver(new McEmptyLayout.SimpleAdapterDataObserver() {
            @Override
            public void onChanged() {
                if (searchAdapter.getData() == null || searchAdapter.getData().size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        });

        emptyLayout.requestShowTargetView();
    }

    public void setOnMemberItemClickListener(GroupMemberAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // Only the main adapter is refreshed; the search adapter keeps its data.
        mAdapter.notifyDataSetChange();
    }

    @Override
    public void notifyItemChange(SelectedItem item) {
        mAdapter.notifyItemChange(item);
    }

    @Override
    public void setMultiMode(boolean multi) {
        mAdapter.setMultiple();
    }

    @Override
    public void fetchData() {
        // Two sources are concatenated, and firstElement keeps the first list emitted. The first
        // source runs only with a network and completes without emitting when there is no network,
        // when it gets a null list or when it throws; the local-only query then supplies the list.
        // For example, offline, the first source completes at once and the locally stored members
        // are used.
        Observable.concat(Observable.create(emitter -> {
                    if (NetWorkUtil.isNetworkAvailable(getContext())) {
                        List<Member> memberList = null;
                        try {
                            memberList = GroupManager.get().getMembers(teamId, DataFetchType.LOCAL_REMOTE);
                            this.memberList = memberList;
                            if (memberList != null) {
                                emitter.onNext(memberList);
                            } else {
                                emitter.onComplete();
                            }
                        } catch (Throwable e) {
                            emitter.onComplete();
                        }
                    } else {
                        emitter.onComplete();
                    }
                }),
                Observable.fromCallable(() -> GroupManager.get().getMembers(teamId, DataFetchType.LOCAL)))
                .firstElement()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading())
                .map(memberList -> {
                    // Keeps the chosen list for handleData and turns it into account ids, in list
                    // order, for the profile lookup.
                    this.memberList = memberList;
                    List<String> ids = new ArrayList<>();
                    for (Member member : memberList) {
                        ids.add(member.getAccount());
                    }
                    return ids;
                })
                .toObservable()
                .concatMap((list) -> {
                    // An empty member list becomes an error, so onFailed shows the failure tip and
                    // no lookup runs with zero ids.
                    if (list.isEmpty()) {
                        return Observable.error(new IllegalArgumentException("No members"));
                    } else {
                        String[] ids = list.toArray(new String[0]);
                        return Organization.getInstance(getContext()).getUsers(OrgRequestHeaderBuilder.max(), ids);
                    }
                })
                .subscribe(new McObserver<List<OrganizationUser>>(getContext()) {
                    @Override
                    public void onSuccess(List<OrganizationUser> result) throws Exception {
                        // handleData pairs the accumulated profiles with memberList.
                        userList.addAll(result);
                        handleData(memberList, userList);
                    }

                    @Override
                    public void report(Context context, Throwable e) {
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // Any error in the chain, including the "No members" error, ends here with
                        // the same failure tip.
                        MLog.e(e);
                        showTips(3, getString(R.string.mc_hit_get_team_member_failed));
                    }
                });
    }

    /**
     * Joins members to profiles on a background thread. Profiles are indexed by org id and looked
     * up by member account, so a member with no matching profile gets a null user; unless its role
     * is "1" or "2", it also gets a null alpha index. Members with an empty account are skipped.
     * When members is null or empty, memberSelectedItemList is not rebuilt and its previous value
     * is returned.
     */
    private void handleData(List<Member> members, List<OrganizationUser> result) {
        Observable.fromCallable(() -> {
            if (members != null && members.size() > 0) {
                memberSelectedItemList = new ArrayList<>(members.size());
                HashMap<String, OrganizationUser> userHashMap = new HashMap<>();
                if (result != null) {
                    for (OrganizationUser user : result) {
                        userHashMap.put(user.getOrgId(), user);
                    }
                }
                for (Member member : members) {
                    if (TextUtils.isEmpty(member.getAccount())) {
                        continue;
                    }
                    OrganizationUser user = userHashMap.get(member.getAccount());
                    MemberSelectedItem item = new MemberSelectedItem(member, user);
                    // Role values "1" and "2" both get the "#" index regardless of name; all other
                    // members are indexed through getPyByUser.
                    if ("2".equals(item.getMember().getRole()) || "1".equals(item.getMember().getRole())) {
                        item.setAlphaIndex("#");
                    } else {
                        item.setAlphaIndex(user == null ? null : getPyByUser(user));
                    }
                    // The current user's own role in this group is passed to the main adapter
                    // while the list is built.
                    if (TextUtils.equals(MucSdk.uid(), member.getAccount())) {
                        /*
                         * 判断当前用户在当前群组的角色
                         */
                        mAdapter.setRole(member.getRole());
                    }
                    memberSelectedItemList.add(item);
                }
                // The order comes from MemberSelectedItem's natural ordering.
                Collections.sort(memberSelectedItemList);
            }
            return memberSelectedItemList;
        })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new McObserver<List<MemberSelectedItem>>
                (getContext()) {
            @Override
            public void onSuccess(List<MemberSelectedItem> memberSelectedItems)
                    throws Exception {
                hideTipsDialog();
                mAdapter.setData(memberSelectedItems);
                // The item count is also stored in the host's intent as memberCount.
                if (env() != null) {
                    env().getIntent().putExtra("memberCount",
                            memberSelectedItems.size());
                }
            }

            @Override
            public void report(Context context, Throwable e) {

            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
                // The tip replaces the loading dialog, so no onFinal hides it again.
                showTips(3, getString(R.string.mc_hit_get_team_member_failed));
            }
        });
    }

    /**
     * Falls back in three steps: the stored py in upper case, else the Chinese name as toneless
     * pinyin with no separator, upper-cased, else the raw uid. For example, a py of "li" gives
     * "LI".
     */
    private String getPyByUser(OrganizationUser user) {
        if (!TextUtils.isEmpty(user.getPy())) {
            return user.getPy().toUpperCase();
        } else if (!TextUtils.isEmpty(user.getCn())) {
            String py = PinyinHelper.convertToPinyinString(user.getCn(), "", PinyinFormat.WITHOUT_TONE)
                    .toUpperCase();
            return py;
        } else {
            return user.getUid();
        }
    }

    /**
     * Scans the full list's current data off the main thread and keeps items whose name or unique
     * key contains the keyword. The contains test is case-sensitive, and an empty keyword matches
     * every item. On the main thread, the results replace the search adapter's data, its
     * decoration replaces the main one, and listView switches to it.
     */
    private void filterByKeyword(String keyword) {
        Observable.fromCallable(() -> {
            List<MemberSelectedItem> searchResult = new ArrayList<>();
            List<MemberSelectedItem> localData = mAdapter.getData();
            for (MemberSelectedItem item : localData) {
                if (item.name().contains(keyword) || item.uniqueKey().contains(keyword)) {
                    searchResult.add(item);
                }
            }
            return searchResult;
        })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<List<MemberSelectedItem>>(getContext()) {
                    @Override
                    public void onSuccess(List<MemberSelectedItem> memberSelectedItems) throws Exception {
                        searchAdapter.setData(memberSelectedItems);
                        if (listView.getItemDecorationAt(0) != searchDecoration) {
                            listView.removeItemDecoration(decoration);
                            listView.addItemDecoration(searchDecoration);
                        }
                        listView.setAdapter(searchAdapter);
                    }

                    @Override
                    public void report(Context context, Throwable e) {

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }
                });

    }
}

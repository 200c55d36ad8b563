/*
 * Searches the groups stored on the device for the group chats tab, with no server call.
 * getSearchObservable reads the local groups and the starred list on an io thread, and match
 * filters them by name and cuts out one page, marking starred groups. The page is then handed to
 * showPage on the main thread. Taps open the group chat, and picks, check changes and the footer
 * go to the SearchEnv.
 */
package com.drarezo.search.fragment;

import android.content.Intent;

import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.drarezo.search.adapter.GroupSearchAdapter;
import com.drarezo.session.chat.V5ChatActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The group chats tab: the user's groups (as stored on this device) whose name contains the
 * keyword, ignoring case; starred groups show their star. A group opens its chat.
 */
public class GroupResultFragment extends SearchResultFragment<TeamInfo> {

    @Override
    protected BaseSearchAdapter<TeamInfo> createAdapter(List<TeamInfo> list) {
        GroupSearchAdapter adapter = new GroupSearchAdapter(list, env());
        adapter.setOnItemClickListener(new BaseSearchAdapter.OnItemClickListener<TeamInfo>() {
            @Override
            public void onItemClick(BaseSearchAdapter.ItemHolder holder, TeamInfo team) {
                // The team id serves as both sid and uid. SINGLE_TOP with CLEAR_TOP brings back an
                // open chat screen instead of stacking a new one.
                V5ChatActivity.intent(getContext())
                        .sid(team.getTeam_id())
                        .name(team.getName())
                        .uid(team.getTeam_id())
                        .rollback(1)
                        .flags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .start();
            }

            @Override
            public void onItemSelect(BaseSearchAdapter.ItemHolder holder, SelectedItem item) {
                env().setResult(item);
            }

            @Override
            public void onCheckChange(BaseSearchAdapter.ItemHolder holder, SelectedItem item, boolean checked) {
                if (checked) {
                    env().addSelected(item);
                } else {
                    env().removeSelected(item);
                }
            }

            @Override
            public void onFooterClick() {
                env().setCurrentTab(getPosition());
            }
        });
        return adapter;
    }

    /**
     * The groups whose name contains the keyword, in stored order: limit of them from offset.
     */
    static List<TeamInfo> match(Collection<TeamInfo> teams, Collection<TeamInfo> starred, String keyword,
                                long limit, long offset) {
        // Both sides are lowercased with Locale.ROOT, so the match ignores case the same way on
        // every device locale.
        String key = keyword.toLowerCase(Locale.ROOT);
        List<TeamInfo> page = new ArrayList<>();
        if (teams == null) {
            // The local group store could not be read.
            return page;
        }
        long index = 0;
        for (TeamInfo team : teams) {
            // Groups with no name never match.
            if (team.getName() == null || !team.getName().toLowerCase(Locale.ROOT).contains(key)) {
                continue;
            }
            // Offset counts matching groups only. With offset 2, matches 0 and 1 are skipped and
            // match 2 is the first one kept.
            if (index++ < offset) {
                continue;
            }
            // The returned team objects themselves get the flag, set on every match so each
            // carries the current starred state.
            team.setTag(starred.contains(team));
            page.add(team);
            // Stops once a full page is collected, so the rest of the groups are not scanned.
            if (page.size() >= limit) {
                break;
            }
        }
        return page;
    }

    @Override
    public Observable<List<TeamInfo>> getSearchObservable(long limit, long offset) {
        // Read before the callable runs on the io thread, so later typing does not change this
        // query.
        final String keyword = env().getKeyword();
        // Both store reads and the filtering happen inside the callable, on an io thread.
        return Observable.fromCallable(() -> match(GroupManager.get().getTeams(DataFetchType.LOCAL),
                GroupManager.get().getLocalCategoryGroupList(), keyword, limit, offset))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(list -> showPage(list, limit, offset))
                .compose(bindToLifecycle());
    }
}

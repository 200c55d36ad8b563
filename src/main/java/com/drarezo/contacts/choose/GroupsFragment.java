/*
 * Lists the user's groups in three collapsible sections inside one RecyclerView, as one screen of
 * the chooser. fetchData builds the sections on an io thread: starred groups come from the local
 * category list, and every group fetched remotely is split by whether its owner is the current
 * user. Back on the main thread it wraps one GroupsAdapter per section in a MergeAdapter. One
 * shared listener sends row taps and check changes to env(), which holds the selection. The
 * chooser's calls to notifyDataSetChanged, notifyItemChange and setMultiMode reach the adapters
 * only once fetchData has created them.
 */
package com.drarezo.contacts.choose;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.map.en.R;
import com.drarezo.contacts.adapter.GroupsAdapter;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.log.MLog;
import com.drarezo.widget.adapter.MergeAdapter;
import com.drarezo.widget.sticky.layoutmanager.StickyHeadersLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's groups, for a chooser whose action may choose groups: one collapsible adapter each for
 * the starred groups, the groups the user created and those the user joined, read as the groups tab
 * reads them (GroupFragment). A group is ticked (or, in single mode, picked) as one item.
 */
public class GroupsFragment extends McChooseFragment {
    private RecyclerView groupsList;
    private GroupsAdapter[] groupsAdapters;

    public static GroupsFragment newInstance() {
        return new GroupsFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in fragmentView and returned again on later calls, so the
        // layout is inflated only once per fragment instance.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.p_contacts_fragment_special_contacts, container, false);
        }
        return fragmentView;
    }

    @Override
    public void doOnViewCreated(View view, Bundle savedInstanceState) {
        groupsList = view.findViewById(R.id.contacts_list);
        // The layout manager is typed on GroupsAdapter, the adapter type that fetchData merges
        // into this list.
        groupsList.setLayoutManager(new StickyHeadersLinearLayoutManager<GroupsAdapter>(getContext()));
    }

    @Override
    public void fetchData() {
        Observable.fromCallable(() -> {
            Collection<TeamInfo> starred = GroupManager.get().getLocalCategoryGroupList();
            List<GroupSelectedItem> stars = new ArrayList<>();
            List<GroupSelectedItem> mine = new ArrayList<>();
            List<GroupSelectedItem> others = new ArrayList<>();
            for (TeamInfo team : starred) {
                // Every team in the starred section is tagged true; remote teams below are tagged
                // by whether the starred collection contains them.
                team.setTag(true);
                stars.add(new GroupSelectedItem(team));
            }
            String me = MIMClient.getUsername();
            for (TeamInfo team : GroupManager.get().getTeams(DataFetchType.REMOTE)) {
                // A remote team that is also starred ends up in two sections, once in stars and
                // again in mine or others, as separate GroupSelectedItem objects.
                team.setTag(starred.contains(team));
                (TextUtils.equals(team.getOwner(), me) ? mine : others).add(new GroupSelectedItem(team));
            }
            // The order stars, mine, others must match the id order at the subscriber, since
            // section i is paired with groupIds[i].
            return Arrays.asList(stars, mine, others);
        }).subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sections -> {
                    // These ids are matched by index with the three sections built in the
                    // callable.
                    int[] groupIds = {GroupsAdapter.STAR, GroupsAdapter.OWNER, GroupsAdapter.PARTNER};
                    groupsAdapters = new GroupsAdapter[groupIds.length];
                    for (int i = 0; i < groupIds.length; i++) {
                        groupsAdapters[i] = new GroupsAdapter(groupIds[i], sections.get(i), env());
                        groupsAdapters[i].setOnItemClickListener(onItemClickListener);
                    }
                    // If the callable fails, MLog::e only logs: no adapter is set, groupsAdapters
                    // stays null and the list stays empty.
                    groupsList.setAdapter(new MergeAdapter(groupsAdapters));
                }, MLog::e);
    }

    private final GroupsAdapter.OnItemClickListener onItemClickListener = new GroupsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(GroupsAdapter adapter, GroupsAdapter.ItemHolder holder, GroupSelectedItem item) {
            env().setResult(item);
        }

        @Override
        public void onItemCheckChange(GroupsAdapter.ItemHolder holder, GroupSelectedItem item, boolean check) {
            // Checking a row adds the group to the chooser's selection and unchecking removes it,
            // so the selection lives in env() and not in the adapter.
            if (check) {
                env().addSelected(item);
            } else {
                env().removeSelected(item);
            }
        }

        @Override
        public void onTitleClickListener(GroupsAdapter adapter, int groupId, boolean collapse) {
            // Only the adapter whose title was tapped collapses or expands; the other sections
            // keep their state.
            adapter.setCollapse(collapse);
        }
    };

    @Override
    public void notifyDataSetChanged() {
        // The null check in the loop condition turns this into a no-op before fetchData's result
        // arrives or after it fails.
        for (int i = 0; groupsAdapters != null && i < groupsAdapters.length; i++) {
            groupsAdapters[i].notifyDataSetChanged();
        }
    }

    /**
     * A group starred and also created or joined shows in two sections: both rows are refreshed.
     */
    @Override
    public void notifyItemChange(SelectedItem item) {
        for (int i = 0; groupsAdapters != null && i < groupsAdapters.length; i++) {
            groupsAdapters[i].notifyItemChange(item);
        }
    }

    @Override
    public void setMultiMode(boolean multiMode) {
        for (int i = 0; groupsAdapters != null && i < groupsAdapters.length; i++) {
            groupsAdapters[i].setMultiple(multiMode);
        }
    }
}

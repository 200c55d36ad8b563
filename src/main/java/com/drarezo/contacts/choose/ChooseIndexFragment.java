/*
 * Builds the chooser's first screen: a header of entries that ChooseActivity.showFragment opens,
 * above the recent chats loaded off the main thread. Checkbox changes in the list go into the
 * selection through env(), and in single mode a tap ends the choice. The activity calls the notify
 * methods to redraw checkboxes after the selection changes elsewhere. setMultiMode moves the list
 * to multiple selection once forceMultiple switches.
 */
package com.drarezo.contacts.choose;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.adapter.HeaderAdapter;
import com.branoro.bean.ContactBean;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.map.en.R;
import com.branoro.model.OrganizationUser;
import com.drarezo.contacts.adapter.LatestChatsAdapter;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.contacts.fragment.OrganizationFragment;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.log.MLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The chooser's first screen: entries to the organization, the special contacts and (when the action
 * may choose groups) the user's groups, then the recent chats (only those with users when the action
 * picks users only).
 */
public class ChooseIndexFragment extends McChooseFragment {
    private RecyclerView list;
    private LatestChatsAdapter latestChatsAdapter;

    public static ChooseIndexFragment newInstance() {
        return new ChooseIndexFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused when the screen returns from the back stack. doOnViewCreated
        // still builds a new adapter each time.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.p_contacts_fragment_choose_index, container, false);
        }
        return fragmentView;
    }

    @Override
    public void doOnViewCreated(View view, Bundle savedInstanceState) {
        super.doOnViewCreated(view, savedInstanceState);
        list = view.findViewById(R.id.choose_index_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        View header = LayoutInflater.from(getContext()).inflate(R.layout.p_contacts_choose_index_header, list, false);
        // The cast relies on the screen being hosted by ChooseActivity.
        header.findViewById(R.id.choose_entry_organization).setOnClickListener(v -> ((ChooseActivity) getActivity())
                .showFragment(OrganizationFragment.newInstance(organizationMode())));
        header.findViewById(R.id.choose_entry_special_contacts).setOnClickListener(v -> ((ChooseActivity) getActivity())
                .showFragment(SpecialContactsFragment.newInstance()));
        // the user's groups, where the action may choose groups
        header.findViewById(R.id.choose_entry_groups).setVisibility(env().getSelectHandler().onlySelectUser() ? View.GONE : View.VISIBLE);
        header.findViewById(R.id.choose_entry_groups).setOnClickListener(v -> ((ChooseActivity) getActivity())
                .showFragment(GroupsFragment.newInstance()));
        latestChatsAdapter = new LatestChatsAdapter(env());
        latestChatsAdapter.setFilterUser(env().getSelectHandler().onlySelectUser());
        latestChatsAdapter.setOnItemClickListener((holder, item) -> {
            // In multiple mode a tap does nothing; only checkbox changes alter the selection.
            if (!env().isMultiple()) {
                env().setResult(item);
            }
        });
        latestChatsAdapter.setOnCheckChangeListener((holder, selectedItemSet, item, isCheck) -> {
            if (isCheck) {
                env().addSelected(item);
            } else {
                env().removeSelected(item);
            }
        });
        list.setAdapter(new HeaderAdapter(header, latestChatsAdapter));
        setForceLoad(true); // a view rebuilt on the way back gets its new adapter filled again
    }

    /**
     * Single-user mode when the chooser is single, otherwise multiple users.
     */
    private int organizationMode() {
        if (!env().isMultiple()) {
            return OrganizationFragment.MODE_SELECT_SINGLE_USER;
        }
        return OrganizationFragment.MODE_SELECT_USER;
    }

    @Override
    public void fetchData() {
        // The sessions are read on the io scheduler and the adapter is filled on the main thread.
        // Errors are logged and the list stays as it was.
        Observable.fromCallable(() -> {
            List<SelectedItem> items = new ArrayList<>();
            // The starred groups are loaded once per fetch and checked against every group row.
            Collection<TeamInfo> starred = GroupManager.get().getLocalCategoryGroupList();
            for (IMSession session : SessionManager.get().query()) {
                SessionSelectedItem item = new SessionSelectedItem(session);
                if (item.isGroup()) { // the row carries its group, starred or not, as the search's rows do
                    TeamInfo team = GroupManager.get().getTeam(session.getSid(), DataFetchType.LOCAL);
                    if (team != null) {
                        // A group found among the starred ones is tagged true, any other false. A
                        // session whose team is not found locally gets a null tag.
                        team.setTag(starred.contains(team));
                    }
                    item.setTag(team);
                } else { // and a colleague's row its user, followed or not
                    OrganizationUser user = OrgDaoFactory.getUserDao(getContext()).searchUserByUid(session.getUid(), item.appkey());
                    if (user != null) {
                        // The user is tagged true when ContactBean counts the user as a friend for
                        // this uid and appkey.
                        user.setTag(ContactBean.getInstance(getContext()).isFriend(session.getUid(), item.appkey()));
                    }
                    item.setTag(user);
                }
                // Rows are tagged first and filtered after: group rows are dropped when the action
                // picks users only.
                if (!env().getSelectHandler().onlySelectUser() || !item.isGroup()) {
                    items.add(item);
                }
            }
            return items;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> latestChatsAdapter.addData(items), MLog::e);
    }

    @Override
    public void notifyDataSetChanged() {
        // The adapter is null until the view is built, so calls before that do nothing.
        if (latestChatsAdapter != null) {
            latestChatsAdapter.notifyItemCheck();
        }
    }

    @Override
    public void notifyItemChange(SelectedItem item) {
        if (latestChatsAdapter != null) {
            latestChatsAdapter.notifyItemChange(item);
        }
    }

    @Override
    public void setMultiMode(boolean multiMode) {
        // Switches the list to multiple selection. ChooseActivity only calls this with true.
        if (latestChatsAdapter != null) {
            latestChatsAdapter.setMultiple();
        }
    }
}

package com.drarezo.session.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.contacts.adapter.GroupListAdapter;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImExceptionConsumer;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.log.MLog;
import com.drarezo.widget.adapter.MergeAdapter;
import com.branoro.fragment.McBaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The user's groups in three sections: starred groups, groups the user created and groups the
 * user joined. Swiping a row offers dismiss (own groups), leave (joined groups) or un-star; the
 * list reloads when the user's groups change.
 */
public class GroupFragment extends McBaseFragment implements GroupListAdapter.OnSwipeClickListener {

    private final List<TeamInfo> stars = new ArrayList<>();
    private final List<TeamInfo> owned = new ArrayList<>();
    private final List<TeamInfo> joined = new ArrayList<>();
    private GroupListAdapter starAdapter;
    private GroupListAdapter ownerAdapter;
    private GroupListAdapter partnerAdapter;

    public static GroupFragment newInstance() {
        return new GroupFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        starAdapter = new GroupListAdapter(GroupListAdapter.STAR, stars);
        ownerAdapter = new GroupListAdapter(GroupListAdapter.OWNER, owned);
        partnerAdapter = new GroupListAdapter(GroupListAdapter.PARTNER, joined);
        starAdapter.setOnSwipeClickListener(this);
        ownerAdapter.setOnSwipeClickListener(this);
        partnerAdapter.setOnSwipeClickListener(this);
        recyclerView.setAdapter(new MergeAdapter(starAdapter, ownerAdapter, partnerAdapter));
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MIMClient.listener(new TeamListener() {
            @Override
            public void created(TeamInfo team) {
                load();
            }

            @Override
            public void infoChange(TeamInfo teamInfo) {
                load();
            }

            @Override
            public void dismissed(String operator, String teamId, String teamName) {
                load();
            }

            @Override
            public void quit(String teamId, String userId, String teamName, String nickInTeam) {
                load();
            }
        }).lifecycle(getLifecycle()).register();
        load();
    }

    private void load() {
        Observable.fromCallable(() -> {
            List<List<TeamInfo>> sections = new ArrayList<>();
            Collection<TeamInfo> starred = GroupManager.get().getLocalCategoryGroupList();
            List<TeamInfo> mine = new ArrayList<>();
            List<TeamInfo> others = new ArrayList<>();
            String me = MIMClient.getUsername();
            for (TeamInfo team : GroupManager.get().getTeams()) {
                if (TextUtils.equals(team.getOwner(), me)) {
                    mine.add(team);
                } else {
                    others.add(team);
                }
            }
            sections.add(starred == null ? new ArrayList<>() : new ArrayList<>(starred));
            sections.add(mine);
            sections.add(others);
            return sections;
        })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sections -> {
                    replace(stars, sections.get(0), starAdapter);
                    replace(owned, sections.get(1), ownerAdapter);
                    replace(joined, sections.get(2), partnerAdapter);
                }, MLog::e);
    }

    private static void replace(List<TeamInfo> target, List<TeamInfo> teams, GroupListAdapter adapter) {
        target.clear();
        target.addAll(teams);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dismiss(TeamInfo teamInfo, int position) {
        Observable.fromCallable(() -> GroupManager.get().dismiss(teamInfo.getTeam_id(), MIMClient.getUsername()))
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> load(), errorConsumer());
    }

    @Override
    public void leave(TeamInfo teamInfo, int postion) {
        Observable.fromCallable(() -> GroupManager.get().leave(teamInfo.getTeam_id(), MIMClient.getUsername()))
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> load(), errorConsumer());
    }

    /** Swipe taps go through the adapter's confirm step; nothing here takes them over. */
    @Override
    public boolean onClick(TeamInfo teamInfo, int position) {
        return false;
    }

    @Override
    public void removeStar(TeamInfo teamInfo, int position) {
        GroupManager.get().removeCategory(teamInfo)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> load(), errorConsumer());
    }

    private ImExceptionConsumer errorConsumer() {
        return new ImExceptionConsumer() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                showTips(3, errorMsg);
            }
        };
    }
}

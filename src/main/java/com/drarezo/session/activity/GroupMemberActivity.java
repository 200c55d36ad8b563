/*
 * Lists a group's members from GroupMemberBean and lets permitted users edit them. The adapter's
 * edit mode is the central state. NORMAL shows the list and menu items, MEMBER_DEL shows the
 * delete button for selected members, and MANAGER_SET shows the OK button that saves manager
 * changes. setEditMode switches all of these, and back returns to NORMAL. Every load goes through
 * load(Observable), which shows each emitted list, rebuilds the letter index and menu, and ends
 * the pull-to-refresh.
 */
package com.drarezo.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshStickyListHeadersListView;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImExceptionConsumer;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.UserIdentifierInfo;
import com.drarezo.log.MLog;
import com.drarezo.session.bean.GroupMemberBean;
import com.drarezo.session.widget.McSidebar;
import com.branoro.activity.McBaseActivity;
import com.branoro.adapter.GroupMemberAdapter;
import com.branoro.bean.ErrorTipBean;
import com.branoro.map.en.R;
import com.branoro.model.GroupMemberSortModel;
import com.branoro.utils.AppUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A group's members (owners and managers first, then by pinyin, with a letter index). A tap opens
 * the member's card. In MODE_MEMBERS (the member list of the group settings) the owner and the
 * managers may remove members, and the owner may set managers; not in a COCO group (edited in
 * COCO), and members of a department group are not removed here.
 * Extras: "sid", "mode", "isDepartGroup", "isCoCoGroup".
 */
public class GroupMemberActivity extends McBaseActivity {
    /**
     * The only mode that enables removing members and setting managers; any other value of the
     * "mode" extra, 0 by default, leaves the list view-only.
     */
    public static final int MODE_MEMBERS = 2;

    PullToRefreshStickyListHeadersListView groupMemberList;
    McSidebar sidebar;
    View emptyLayout;
    TextView dialogTv;
    RecyclerView selected;
    TextView ok;
    View confirmLayout;

    private String sid;
    private int mode;
    private boolean isDepartGroup;
    private boolean isCoCoGroup;
    private GroupMemberAdapter adapter;
    /**
     * canRemove and canSetManagers read the current member from it, and sortMembers re-sorts rows
     * after role changes.
     */
    private final GroupMemberBean memberBean = new GroupMemberBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_group_member);
        ButterKnife.bind(this);
        sid = getIntent().getStringExtra("sid");
        mode = getIntent().getIntExtra("mode", 0);
        isDepartGroup = getIntent().getBooleanExtra("isDepartGroup", false);
        isCoCoGroup = getIntent().getBooleanExtra("isCoCoGroup", false);

        adapter = new GroupMemberAdapter(this);
        adapter.setOnMemberClickListener((v, position, item) -> {
            Member member = item.getMember();
            Intent intent = new Intent(getContext(), V5VCardActivity.class);
            intent.putExtra("uid", member.getAccount());
            intent.putExtra("appkey", member.getAccountApp());
            startActivity(intent);
        });
        groupMemberList.getRefreshableView().setAdapter(adapter);
        groupMemberList.getRefreshableView().setEmptyView(emptyLayout);
        // Pull-to-refresh asks the server; the refresh indicator is ended in load's doFinally.
        groupMemberList.setOnRefreshListener(refreshView -> load(true));
        sidebar.setDialog(dialogTv);
        sidebar.setOnTouchingChangedListener(s -> {
            int position = adapter.getPositionForSection(s);
            // getPositionForSection gives -1 for a letter with no member, and the list stays where
            // it is then.
            if (position != -1) {
                groupMemberList.getRefreshableView().setSelection(position);
            }
        });
        findViewById(R.id.action_manage_del).setOnClickListener(v -> removeSelected());
        ok.setOnClickListener(v -> saveManagers());
        // The stored members first, then the server's; one after the other, as they share memberBean.
        load(Observable.concat(memberBean.fetch(getContext(), sid, false), memberBean.fetch(getContext(), sid, true)));
    }

    private void load(boolean remote) {
        load(memberBean.fetch(getContext(), sid, remote));
    }

    private void load(Observable<List<GroupMemberSortModel>> members) {
        // bindToLifecycle drops results once the activity ends. doFinally ends the pull-to-refresh
        // on success, error or disposal. An error is only logged, so the rows stay as they were.
        members.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> groupMemberList.onRefreshComplete())
                .subscribe(this::show, MLog::e);
    }

    private void show(List<GroupMemberSortModel> models) {
        // Each emitted list replaces the rows; with the concat in onCreate this runs twice, first
        // with stored and then with server members.
        adapter.setData(models);
        refreshSidebar();
        // Rebuilds the menu, whose items depend on the current member that this load may have
        // changed.
        invalidateOptionsMenu();
    }

    private void refreshSidebar() {
        // The adapter's sections can repeat a letter; the LinkedHashSet keeps each letter once in
        // first-seen order, so sections [A, A, B] give the sidebar [A, B].
        sidebar.setLetter(new LinkedHashSet<>(Arrays.asList((String[]) adapter.getSections())).toArray(new String[0]));
    }

    /** Re-sorts the rows after a role was changed on them (the adapter calls it in the manager mode). */
    public void refreshMembersOnly() {
        // Sorts the rows already shown, without a load, so a member whose role changed moves to
        // its new place.
        adapter.refreshDataOnly(memberBean.sortMembers(adapter.getMembers()));
        refreshSidebar();
    }

    private boolean canRemove() {
        Member me = memberBean.getCurrentMember();
        // Removal needs MODE_MEMBERS, a group that is neither COCO nor a department group, and a
        // current member who is owner or manager; a null current member denies it.
        return mode == MODE_MEMBERS && !isCoCoGroup && !isDepartGroup && me != null && (me.isOwner() || me.isManager());
    }

    private boolean canSetManagers() {
        Member me = memberBean.getCurrentMember();
        // Unlike removal, this is allowed in department groups, but only to the owner.
        return mode == MODE_MEMBERS && !isCoCoGroup && me != null && me.isOwner();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.p_session_group_member, menu);
        // Both items hide while an edit mode is active, so an edit mode is left only through back,
        // delete or OK.
        boolean normal = adapter.getEditMode() == GroupMemberAdapter.EditMode.NORMAL;
        menu.findItem(R.id.action_member_delete).setVisible(normal && canRemove());
        menu.findItem(R.id.action_manager_set).setVisible(normal && canSetManagers());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_member_delete) {
            setEditMode(GroupMemberAdapter.EditMode.MEMBER_DEL);
            return true;
        } else if (item.getItemId() == R.id.action_manager_set) {
            setEditMode(GroupMemberAdapter.EditMode.MANAGER_SET);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setEditMode(GroupMemberAdapter.EditMode editMode) {
        adapter.setEditMode(editMode);
        // Each mode starts with nothing selected, and the delete label starts at a count of 0.
        adapter.getSelects().clear();
        boolean deleting = editMode == GroupMemberAdapter.EditMode.MEMBER_DEL;
        TextView delete = findViewById(R.id.action_manage_del);
        delete.setVisibility(deleting ? View.VISIBLE : View.GONE);
        delete.setText(getString(R.string.p_session_group_setting_member_delete, 0));
        ok.setVisibility(editMode == GroupMemberAdapter.EditMode.MANAGER_SET ? View.VISIBLE : View.GONE);
        // The confirm bar shows in either edit mode and hides in NORMAL.
        confirmLayout.setVisibility(editMode == GroupMemberAdapter.EditMode.NORMAL ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
        // Rebuilding the menu hides its items while editing and brings them back in NORMAL.
        invalidateOptionsMenu();
    }

    @Override
    public void onBackPressed() {
        if (adapter.getEditMode() != GroupMemberAdapter.EditMode.NORMAL) {
            setEditMode(GroupMemberAdapter.EditMode.NORMAL);
            // After leaving an edit mode, the rows are rebuilt from the stored members rather than
            // kept in their edited state.
            load(false);
            return;
        }
        super.onBackPressed();
    }

    private void removeSelected() {
        // The selection is copied so the arrays below come from one snapshot; nothing is sent when
        // it is empty.
        List<UserIdentifierInfo> users = new ArrayList<>(adapter.getSelects());
        if (users.isEmpty()) {
            return;
        }
        // The arrays are parallel: accounts[i] and appKeys[i] always describe the same selected
        // user.
        String[] accounts = new String[users.size()];
        String[] appKeys = new String[users.size()];
        for (int i = 0; i < users.size(); i++) {
            accounts[i] = users.get(i).getAccount();
            appKeys[i] = users.get(i).getAppKey();
        }
        showLoading();
        // removeMembers runs on the io scheduler with the current user's name. On success the
        // loading dialog closes, the mode returns to NORMAL and the server's list is reloaded.
        Observable.fromCallable(() -> GroupManager.get().removeMembers(sid, MIMClient.getUsername(), accounts, appKeys))
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(removed -> {
                    hideTipsDialog();
                    setEditMode(GroupMemberAdapter.EditMode.NORMAL);
                    load(true);
                }, new ImExceptionConsumer() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // An IM error with a code shows a tip built from that code and message;
                        // any other error gets the consumer's default handling, then the dialog
                        // closes.
                        hideTipsDialog();
                        showTips(3, ErrorTipBean.getErrorMsg(errorCode, errorMsg));
                    }

                    @Override
                    public void onOtherError(Throwable e) {
                        super.onOtherError(e);
                        hideTipsDialog();
                    }
                });
    }

    private void saveManagers() {
        // The adapter sends the role changes; on each emitted result the list returns to NORMAL
        // and reloads from the server.
        adapter.handleManagerChange(sid)
                .compose(bindToLifecycle())
                .subscribe(members -> {
                    setEditMode(GroupMemberAdapter.EditMode.NORMAL);
                    // each change goes out on the chat pool's one thread: the reload waits behind them
                    load(memberBean.fetch(getContext(), sid, true).subscribeOn(AppUtil.chatPool()));
                }, MLog::e);
    }
}

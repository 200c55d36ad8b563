package com.drarezo.contacts.choose.handler;

import android.content.Intent;
import android.os.Bundle;

import com.branoro.map.en.R;
import com.drarezo.base.BaseActivity;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.ChooseIndexFragment;
import com.drarezo.contacts.choose.McChooseFragment;
import com.drarezo.contacts.choose.SelectedViewModel;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.http.error.ErrorHandler;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.type.SidType;

import java.util.Set;

/**
 * What one chooser action does with the selection (add members, share, pick for a plugin...):
 * its title, the first screen, which items it accepts, and what happens when the user confirms.
 */
public abstract class SelectHandler {
    private final ChooseEnv env;

    public SelectHandler(ChooseEnv env) {
        this.env = env;
    }

    public ChooseEnv env() {
        return env;
    }

    public BaseActivity<?> context() {
        return env.context();
    }

    /**
     * The caller's "title" extra, else the chooser's own title.
     */
    public String title() {
        String title = env.getIntent().getStringExtra("title");
        return title != null ? title : context().getString(R.string.p_contacts_select_contact);
    }

    /**
     * The request code the chooser's result is delivered with.
     */
    public abstract int requestCode();

    /**
     * The user confirmed the selection (env().getSelectedItemSet()); extras are the chooser's.
     */
    public abstract void handleResult(Bundle extras);

    /**
     * In single mode, the user picked one item: it becomes the selection and is confirmed.
     */
    public void handleSingleSelect(SelectedItem item, Intent data) {
        env.clearSelected();
        env.addSelected(item);
        handleResult(data.getExtras() == null ? new Bundle() : data.getExtras());
    }

    /**
     * The first screen of the chooser.
     */
    public McChooseFragment getIndexFragment(Bundle extras) {
        return ChooseIndexFragment.newInstance();
    }

    /**
     * The items already selected when the chooser opens: those the caller put in the shared
     * selection model.
     */
    public Set<SelectedItem> getOriginalSelectedItems(Bundle extras) {
        return SelectedViewModel.Companion.attachViewModelProvider(context()).getReadOnlySelectedItems();
    }

    public boolean onlySelectUser() {
        return false;
    }

    public boolean supportFileTransfer() {
        return false;
    }

    /**
     * The handler's own rule on an item about to be (un)selected.
     */
    public boolean checkSelect(SelectedItem selectedItem) {
        return true;
    }

    /**
     * Whether limits count the members inside selected groups and departments (count()) rather
     * than the items.
     */
    public boolean useSelectedSetCount() {
        return false;
    }

    public boolean showRecentGroup() {
        return false;
    }

    public boolean supportSelectAllGroupMember() {
        return false;
    }

    public String selectAllGroupMemberText() {
        return context().getString(R.string.messages_check_all);
    }

    public boolean enableSelectAllGroupMember(int groupSize) {
        return true;
    }

    /**
     * Whether group members may be picked without the group's management rights.
     */
    public boolean ignoreManagePower() {
        return false;
    }

    /**
     * Whether "select all" of the group members is on (the chooser intent's "all" extra).
     */
    public boolean isSelectAll() {
        return context().getIntent().getBooleanExtra("all", false);
    }

    /**
     * Whether the item is a group chat: a chosen group, or a chosen chat whose sid is a group's.
     */
    protected boolean isTeam(SelectedItem item) {
        if (item instanceof GroupSelectedItem) {
            return true;
        }
        if (item instanceof SessionSelectedItem) {
            String sid = ((SessionSelectedItem) item).getSession().getSid();
            return SidManager.get().getType(sid, SidManager.get().getCrossDomainAppkey(sid), MIMClient.getAppKey())
                    == SidType.GROUPCHAT;
        }
        return false;
    }

    public void onError(Throwable e) {
        ErrorHandler.showError(context(), e);
    }
}

/*
 * Runs the member chooser and returns the picks to the caller as two string lists, user ids and
 * group ids. An incoming "sid" switches the first screen to that team's member list, and a
 * "selectedItems" array preselects users. The presence of "canChooseGroup" in the launch intent
 * decides whether groups may be picked and recent groups shown. The whole-set result and a single
 * tap both end in setResult, which drops the current user and finishes with RESULT_OK.
 */
package com.drarezo.contacts.choose.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.GroupMemberFragment;
import com.drarezo.contacts.choose.McChooseFragment;
import com.drarezo.contacts.choose.SelectedViewModel;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.muc.api.MucSdk;
import com.branoro.map.en.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ZoomSelectMemberHandler extends SelectHandler {
    public static final String EXTRA_UIDS = "uids";
    public static final String EXTRA_GROUPIDS = "groupIds";

    public ZoomSelectMemberHandler(ChooseEnv env) {
        super(env);
    }

    @Override
    public String title() {
        return context().getString(R.string.p_contacts_select_zoom_title);
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public boolean supportFileTransfer() {
        return false;
    }

    @Override
    public McChooseFragment getIndexFragment(Bundle bundle) {
        String teamId = bundle.getString("sid");
        // With a team sid, the team's member list is shown and a tapped member goes straight to
        // the environment as the result.
        if (!TextUtils.isEmpty(teamId)) {
            GroupMemberFragment fragment = GroupMemberFragment.newInstance(teamId);
            fragment.setOnMemberItemClickListener((view, item) -> env().setResult(item));
            return fragment;
        }
        return super.getIndexFragment(bundle);
    }

    @Override
    public boolean supportSelectAllGroupMember() {
        // Select-all is offered only in multiple mode, and its label is formatted with the maximum
        // selection count.
        return env().isMultiple();
    }

    @Override
    public String selectAllGroupMemberText() {
        return context().getString(R.string.p_contacts_at_all_format, env().maxSelectedCount());
    }

    @Override
    public Set<SelectedItem> getOriginalSelectedItems(Bundle extras) {
        SelectedViewModel viewModel = SelectedViewModel.Companion.attachViewModelProvider(context());
        // Each uid becomes a compact user under the current app key, kept in order, and the set
        // collapses duplicate uids. A null or empty array still passes an empty set, and
        // cancelAble is false when absent. Without the key, the view model's existing selection is
        // returned as is.
        if (extras.containsKey("selectedItems")) {
            Set<SelectedItem> selectedItems = new LinkedHashSet<>();
            String[] uids = extras.getStringArray("selectedItems");
            if (uids != null && uids.length > 0) {
                for (String uid : uids) {
                    selectedItems.add(UserSelectedItem.compact(uid));
                }
            }
            viewModel.setSelectedItems(selectedItems, extras.getBoolean("cancelAble"));
        }
        return viewModel.getReadOnlySelectedItems();
    }


    @Override
    public void handleResult(Bundle extras) {
        setResult(extras, env().getSelectedItemSet());
    }

    @Override
    public void handleSingleSelect(SelectedItem item, Intent data) {
        setResult(data.getExtras(), Collections.singletonList(item));
    }

    private void setResult(Bundle extras, Collection<SelectedItem> selectedItems) {
        ArrayList<String> uids = new ArrayList<>();
        ArrayList<String> groupIds = new ArrayList<>();
        // Users go to uids, except the current user; every non-user item (group, department, group
        // session) goes to groupIds. Selecting self, user A and group G gives uids [A] and
        // groupIds [G].
        for (SelectedItem selectedItem : selectedItems) {
            if (selectedItem.isUser()) {
                if (!TextUtils.equals(selectedItem.uniqueKey(), MucSdk.uid())) {
                    uids.add(selectedItem.uniqueKey());
                }
            } else {
                groupIds.add(selectedItem.uniqueKey());
            }
        }
        Intent intent = new Intent();
        // The caller's extras are copied back first, so the two lists then override any keys of
        // the same name.
        intent.putExtras(extras);
        intent.putExtra(EXTRA_UIDS, uids);
        intent.putExtra(EXTRA_GROUPIDS, groupIds);
        context().setResult(Activity.RESULT_OK, intent);
        context().finish();
    }

    @Override
    public boolean onlySelectUser() {
        // Only the presence of "canChooseGroup" counts, not its value; showRecentGroup tests the
        // same condition, so group picking and recent groups are on or off together.
        return env().getIntent() == null || env().getIntent().getExtras() == null || !env().getIntent().getExtras().containsKey("canChooseGroup");
    }

    @Override
    public boolean showRecentGroup() {
        return env().getIntent() != null && env().getIntent().getExtras() != null && env().getIntent().getExtras().containsKey("canChooseGroup");
    }
}

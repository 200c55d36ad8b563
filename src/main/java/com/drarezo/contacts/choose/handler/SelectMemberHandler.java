/*
 * Picks users and returns their uids to the caller with RESULT_OK. A non-empty sid extra opens the
 * chooser on that group's members; otherwise the default first screen is used. handleResult puts
 * each selected user's unique key into the "uids" extra, alongside a copy of all the chooser's
 * extras, and finishes.
 */
package com.drarezo.contacts.choose.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.branoro.map.en.R;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.GroupMemberFragment;
import com.drarezo.contacts.choose.McChooseFragment;
import com.drarezo.contacts.choose.item.SelectedItem;

import java.util.ArrayList;

/**
 * Picks users, from the members of the group named by the "sid" extra when there is one, and
 * hands their uids back to the caller (extra "uids", beside the caller's own extras).
 */
public class SelectMemberHandler extends SelectHandler {
    /**
     * The key under which the caller reads the picked uids.
     */
    public static final String EXTRA_UIDS = "uids";

    public SelectMemberHandler(ChooseEnv env) {
        super(env);
    }

    @Override
    public String title() {
        return context().getString(R.string.p_contacts_select_member);
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public boolean onlySelectUser() {
        return true;
    }

    @Override
    public McChooseFragment getIndexFragment(Bundle extras) {
        String sid = extras.getString("sid");
        // A missing or empty sid falls back to the default first screen.
        if (!TextUtils.isEmpty(sid)) {
            return GroupMemberFragment.newInstance(sid);
        }
        return super.getIndexFragment(extras);
    }

    @Override
    public void handleResult(Bundle extras) {
        ArrayList<String> uids = new ArrayList<>();
        for (SelectedItem item : env().getSelectedItemSet()) {
            if (item.isUser()) {
                // Non-user items are skipped, and unlike CreateGroupHandler the current user is
                // not added.
                uids.add(item.uniqueKey());
            }
        }
        Intent intent = new Intent();
        // The chooser's extras are copied first, so a "uids" value among them is replaced by the
        // picked list.
        intent.putExtras(extras);
        intent.putStringArrayListExtra(EXTRA_UIDS, uids);
        context().setResult(Activity.RESULT_OK, intent);
        context().finish();
    }
}

/*
 * Creates a group chat for the users chosen in the chooser plus the current user, then opens it.
 * handleResult collects distinct user keys and names in selection order and puts the current user
 * first if absent. It names the group after at most NAME_MEMBERS of those names joined by commas.
 * It then calls GroupManager.create on an io thread behind a loading dialog. Success opens the new
 * team's chat and closes the chooser; failure hides the dialog, logs, and reports through onError.
 */
package com.drarezo.contacts.choose.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.branoro.commonui.CommonApplication;
import com.branoro.map.en.R;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.chat.V5ChatActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Makes a group of the chosen users and the user himself, named after the first members, and
 * opens its chat.
 */
public class CreateGroupHandler extends SelectHandler {
    /**
     * The most member names joined into the group's default name.
     */
    private static final int NAME_MEMBERS = 3;

    public CreateGroupHandler(ChooseEnv env) {
        super(env);
    }

    @Override
    public String title() {
        return context().getString(R.string.p_contacts_create_group);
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
    public void handleResult(Bundle extras) {
        List<String> uids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (SelectedItem item : env().getSelectedItemSet()) {
            // Only users count and a key already seen is skipped, so uids and names stay aligned
            // index by index.
            if (item.isUser() && !uids.contains(item.uniqueKey())) {
                uids.add(item.uniqueKey());
                names.add(item.name());
            }
        }
        if (!uids.contains(MucSdk.uid())) {
            // Inserting at 0 in both lists keeps them aligned. If the user's last name is Lee and
            // Ann, Bob and Cy are chosen, names become [Lee, Ann, Bob, Cy].
            uids.add(0, MucSdk.uid());
            names.add(0, CommonApplication.getAppContext().getLastName());
        }
        // Math.min keeps subList in range: the example above gives "Lee,Ann,Bob", while one chosen
        // user gives "Lee,Ann".
        String groupName = TextUtils.join(",", names.subList(0, Math.min(NAME_MEMBERS, names.size())));
        Observable.fromCallable(() -> GroupManager.get().create(null,
                uids.toArray(new String[0]), null, MucSdk.uid(), groupName, ""))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> context().showLoading(false))
                .compose(context().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((TeamInfo team) -> {
                    context().hideTipsDialog();
                    // The new team's id serves as both the sid and the uid of the chat that is
                    // opened.
                    V5ChatActivity.intent(context())
                            .sid(team.getTeam_id())
                            .uid(team.getTeam_id())
                            .name(team.getName())
                            .start();
                    // The chooser finishes after the chat is started, so going back does not
                    // return to it.
                    context().finish();
                }, e -> {
                    context().hideTipsDialog();
                    MLog.e(e);
                    onError(e);
                });
    }
}

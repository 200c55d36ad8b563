/*
 * Adds newly chosen users to an IM group when the chooser finishes, then closes the chooser.
 * handleResult removes the originally selected members from the current selection, so only
 * additions are sent. It builds parallel uid and app-key arrays on an io thread and calls
 * GroupManager.addMembers with the group id from the "sid" extra. On success it hides the tip
 * dialog and finishes the screen; IM errors are passed to ErrorTipBean.
 */
package com.drarezo.contacts.choose.handler;

import android.os.Bundle;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImExceptionConsumer;
import com.drarezo.im.api.manager.GroupManager;
import com.branoro.bean.ErrorTipBean;
import com.branoro.map.en.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Description: 添加群成员逻辑
 */
public class AddMemberHandler extends SelectHandler {

    public AddMemberHandler(ChooseEnv env) {
        super(env);
    }

    @Override
    public String title() {
        return context().getString(R.string.p_contacts_add_group_member);
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public boolean onlySelectUser() {
        // Only users can be picked, since group members are people.
        return true;
    }

    @Override
    public boolean supportFileTransfer() {
        return false;
    }

    @Override
    public void handleResult(final Bundle extras) {
        // Copying the set keeps removeAll from altering the environment's own selection; for
        // example, originally {A, B} and now {A, B, C} sends only C.
        final Set<SelectedItem> newSelectedItem = new HashSet<>(env().getSelectedItemSet());
        final Set<SelectedItem> rawSelectedItem = env().getOriginalSelectedItemSet();
        if (rawSelectedItem != null) {
            newSelectedItem.removeAll(rawSelectedItem);
        }
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                String[] uids = new String[newSelectedItem.size()];
                String[] appKeys = new String[newSelectedItem.size()];
                String[] names = new String[newSelectedItem.size()];
                // One shared index keeps uids[i] and appKeys[i] describing the same item, even
                // though HashSet iteration order is arbitrary.
                int i = 0;
                for (SelectedItem item : newSelectedItem) {
                    uids[i] = item.avatarKey().toString();
                    appKeys[i] = item.appkey();
                    names[i] = item.name();
                    i++;
                }
                String sid = extras.getString("sid");
                GroupManager.get().addMembers(sid, MIMClient.getAppKey(), null, uids, appKeys, MIMClient.getUsername());
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .compose(env().context().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(has -> {
                    env().context().hideTipsDialog();
                    env().context().finish();
                }, new ImExceptionConsumer() {
                    @Override
                    public void onError(String code, String message) {
                        ErrorTipBean.getErrorMsg(code, message);
                    }
                });

    }


}

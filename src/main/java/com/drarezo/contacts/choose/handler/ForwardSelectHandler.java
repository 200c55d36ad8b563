/*
 * Forwards a serialized list of chat messages to each item the user chose. handleResult copies the
 * selection, shows a loading dialog, and on an io thread forwards the messages to each target in
 * turn through ChatBean. When the loop completes it shows a success tip, returns RESULT_OK and
 * closes the chooser. An error hides the dialog, is logged and goes to onError.
 */
package com.drarezo.contacts.choose.handler;

import android.app.Activity;
import android.os.Bundle;

import com.branoro.bean.ChatBean;
import com.branoro.map.en.R;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.log.MLog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Forwards the chat messages of the "messages" extra to every chosen user, group or chat.
 */
public class ForwardSelectHandler extends SelectHandler {

    public ForwardSelectHandler(ChooseEnv env) {
        super(env);
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public boolean supportFileTransfer() {
        return true;
    }

    @Override
    public boolean showRecentGroup() {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleResult(Bundle extras) {
        final List<IMMessage> messages = (List<IMMessage>) extras.getSerializable("messages");
        // The selection is copied into a list before the background loop reads it.
        final List<SelectedItem> targets = new ArrayList<>(env().getSelectedItemSet());
        Observable.fromCallable(() -> {
            for (SelectedItem item : targets) {
                boolean team = isTeam(item);
                // Group chats are addressed by the item's unique key, any other target by the
                // string form of its avatar key.
                String to = team ? item.uniqueKey() : item.avatarKey().toString();
                ChatBean.getInstance().forwardMsg(messages, null, team, to, item.appkey());
            }
            // If a forwardMsg call throws, the targets after it are not reached and the error
            // branch runs, so success shows only when every forward returned.
            return true;
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> context().showLoading(false))
                .compose(context().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    context().hideTipsDialog();
                    context().showTips(2, context().getString(R.string.mc_tran_success));
                    context().setResult(Activity.RESULT_OK);
                    context().finish();
                }, e -> {
                    context().hideTipsDialog();
                    MLog.e(e);
                    onError(e);
                });
    }
}

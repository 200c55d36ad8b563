/*
 * Sends one image file to every chosen user, group or chat. handleResult builds one send per
 * accepted item and concatenates them, so the sends run one after another on an io thread. Success
 * shows once all have completed, while the first error stops the rest and goes to onError. chat
 * and path are protected hooks that SendFileHandler overrides to send any file from another extra
 * through the same flow.
 */
package com.drarezo.contacts.choose.handler;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.branoro.bean.ChatBean;
import com.branoro.map.en.R;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends an image file to every chosen user, group or chat: the "qrCodePath" extra (a QR code
 * card) or the "imageFile" extra (a picture from the viewer).
 */
public class ImageShareHandler extends SelectHandler {

    public ImageShareHandler(ChooseEnv env) {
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

    private Observable<Boolean> send(SelectedItem item, String path) {
        // A group is sent into the chat whose sid is the group's own key, addressed to the group.
        if (isTeam(item)) {
            return chat(item.uniqueKey(), item.uniqueKey(), path, item.appkey());
        }
        String peer = item.avatarKey().toString();
        // For a one-to-one target, the sid is the current user's chat sid with the peer, made
        // unique with the local app key and the item's app key.
        String sid = SidManager.get().createUniqueSid(SidManager.get().getChatSid(MucSdk.uid(), peer),
                MIMClient.getAppKey(), item.appkey());
        return chat(sid, peer, path, item.appkey());
    }

    /**
     * Sends the file at path into chat sid (to: the peer or the group).
     */
    protected Observable<Boolean> chat(String sid, String to, String path, String appkey) {
        return ChatBean.getInstance().chatImageObservable(context(), sid, to, path, appkey);
    }

    /**
     * The file to send, from the chooser's extras.
     */
    protected String path(Bundle extras) {
        String path = extras.getString("qrCodePath");
        // A non-empty qrCodePath wins; otherwise imageFile is used, which may itself be absent.
        return TextUtils.isEmpty(path) ? extras.getString("imageFile") : path;
    }

    @Override
    public void handleResult(Bundle extras) {
        String path = path(extras);
        List<Observable<Boolean>> sends = new ArrayList<>();
        for (SelectedItem item : env().getSelectedItemSet()) {
            // Items that are not users, groups or chats are skipped and receive nothing.
            if (item.isUser() || item instanceof GroupSelectedItem || item instanceof SessionSelectedItem) {
                sends.add(send(item, path));
            }
        }
        // concat starts each send only after the previous one completes, and toList waits for all
        // of them. With no accepted items, toList emits an empty list and the success branch still
        // runs.
        Observable.concat(sends)
                .toList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> context().showLoading(false))
                .compose(context().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    context().hideTipsDialog();
                    context().showTips(2, context().getString(R.string.p_contacts_share_success));
                    context().setResult(Activity.RESULT_OK);
                    context().finish();
                }, e -> {
                    context().hideTipsDialog();
                    MLog.e(e);
                    onError(e);
                });
    }
}

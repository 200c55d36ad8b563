package com.drarezo.contacts.choose.handler;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.branoro.bean.ChatBean;
import com.branoro.map.en.R;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.events.FileErrorEvent;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.type.SidType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the file of the "filePath" extra to every chosen user, group or chat. While the chooser is
 * open it listens for file errors (FileErrorEvent, subscriber listed in ConnectEventBusIndex) and
 * shows the failure of a file it sent.
 */
public class SendFileHandler extends SelectHandler implements LifecycleObserver {

    private final List<String> sentSids = new ArrayList<>();

    public SendFileHandler(ChooseEnv env) {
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
        String receiveAppKey = item instanceof SessionSelectedItem
                ? SidManager.get().getCrossDomainAppkey(((SessionSelectedItem) item).getSession().getSid())
                : null;
        if (item instanceof GroupSelectedItem || (item instanceof SessionSelectedItem
                && SidType.GROUPCHAT == SidManager.get().getType(((SessionSelectedItem) item).getSession().getSid(),
                receiveAppKey, MIMClient.getAppKey()))) {
            sentSids.add(item.uniqueKey());
            return ChatBean.getInstance().chatFileObservable(context(), item.uniqueKey(), item.uniqueKey(), path,
                    item.appkey());
        }
        String peer = item.avatarKey().toString();
        String sid = SidManager.get().createUniqueSid(SidManager.get().getChatSid(MucSdk.uid(), peer),
                MIMClient.getAppKey(), item.appkey());
        sentSids.add(sid);
        return ChatBean.getInstance().chatFileObservable(context(), sid, peer, path, item.appkey());
    }

    @Override
    public void handleResult(Bundle extras) {
        String path = extras.getString("filePath");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            context().getLifecycle().addObserver(this);
        }
        List<Observable<Boolean>> sends = new ArrayList<>();
        for (SelectedItem item : env().getSelectedItemSet()) {
            if (item.isUser() || item instanceof GroupSelectedItem || item instanceof SessionSelectedItem) {
                sends.add(send(item, path));
            }
        }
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

    /**
     * A file failed to go out: told when it is one this handler sent.
     */
    @Subscribe
    public void onEvent(FileErrorEvent event) {
        if (event.getMessage() == null || !sentSids.contains(event.getMessage().getSId())) {
            return;
        }
        final String description = event.getDes();
        context().runOnUiThread(() -> ToastUtils.showShort(context(),
                context().getString(R.string.p_contacts_share_failed) + " " + description));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onChooserDestroyed() {
        EventBus.getDefault().unregister(this);
        context().getLifecycle().removeObserver(this);
    }
}

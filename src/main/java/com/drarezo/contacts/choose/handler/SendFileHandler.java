package com.drarezo.contacts.choose.handler;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.branoro.bean.ChatBean;
import com.branoro.map.en.R;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.im.api.events.FileErrorEvent;
import com.drarezo.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Sends the file of the "filePath" extra to every chosen user, group or chat, as ImageShareHandler
 * sends an image. While the chooser is open it listens for file errors (FileErrorEvent, subscriber
 * listed in ConnectEventBusIndex) and shows the failure of a file it sent.
 */
public class SendFileHandler extends ImageShareHandler implements LifecycleObserver {

    private final List<String> sentSids = new ArrayList<>();

    public SendFileHandler(ChooseEnv env) {
        super(env);
    }

    @Override
    protected Observable<Boolean> chat(String sid, String to, String path, String appkey) {
        sentSids.add(sid);
        return ChatBean.getInstance().chatFileObservable(context(), sid, to, path, appkey);
    }

    @Override
    protected String path(Bundle extras) {
        return extras.getString("filePath");
    }

    @Override
    public void handleResult(Bundle extras) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            context().getLifecycle().addObserver(this);
        }
        super.handleResult(extras);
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

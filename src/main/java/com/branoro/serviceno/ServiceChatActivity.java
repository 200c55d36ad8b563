/*
 * Reads the sid from the intent, then load() fetches the service's info and its stored pushes in
 * one background pass on SNSchedulers' scheduler and hands both to SNChatAdapter on the main
 * thread. The two EventBus handlers call load() again, so every refresh rereads both values.
 */
package com.branoro.serviceno;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.commonui.CommonApplication;
import com.branoro.serviceno.adapter.SNChatAdapter;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.event.ServiceRecPushEvent;
import com.branoro.serviceno.event.ServiceSavePushEvent;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServicePushInfo;
import com.branoro.serviceno.util.SNSchedulers;
import com.drarezo.base.BaseActivity;
import com.drarezo.log.MLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The chat of one service number (extra "sid"): its pushes stored on the device, oldest first,
 * under the service's title (stored, else from the server's list). The list reloads whenever a push
 * is saved or deleted, or one of this service is received (a Mika scene's answer).
 */
public class ServiceChatActivity extends BaseActivity<CommonApplication> {
    public static final String EXTRA_SID = "sid";

    private final SNChatAdapter adapter = new SNChatAdapter();
    private RecyclerView recyclerView;
    private int sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_chat);
        // Without the extra, sid is 0.
        sid = getIntent().getIntExtra(EXTRA_SID, 0);
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short list against the bottom of the screen.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        load();
    }

    private void load() {
        // Both queries run in one callable so the title and the list come from the same pass; they
        // travel to the main thread as a two-element array.
        Observable.fromCallable(() -> {
            ServiceInfo info = ServiceBean.getInstance().queryService(sid);
            // The pushes are copied into a new list before the adapter gets them.
            List<ServicePushInfo> pushes = new ArrayList<>(ServiceBean.queryPushes(sid));
            return new Object[]{info, pushes};
        })
                .subscribeOn(SNSchedulers.scheduler())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ServiceInfo info = (ServiceInfo) result[0];
                    @SuppressWarnings("unchecked")
                    List<ServicePushInfo> pushes = (List<ServicePushInfo>) result[1];
                    // When the service is not found the toolbar title stays unchanged and the
                    // adapter gets no service info, but the pushes are still shown.
                    if (info != null) {
                        adapter.setCurSubscribeInfo(info);
                        setToolbarTitle(info.getTitle());
                    }
                    adapter.refreshData(false, pushes);
                    // Scrolls to the last row, the newest push since the list is oldest first; an
                    // empty list is skipped because index -1 is not a position.
                    if (!pushes.isEmpty()) {
                        recyclerView.scrollToPosition(pushes.size() - 1);
                    }
                }, MLog::e);
    }

    /**
     * Any saved or deleted push reloads, whatever its service.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServiceSavePushEvent event) {
        load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServiceRecPushEvent event) {
        // A received push reloads only when its sid matches this chat's sid.
        if (event.getSid() == sid) {
            load();
        }
    }
}

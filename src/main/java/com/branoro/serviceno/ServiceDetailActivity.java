/*
 * Shows one service number by sid and lets the user subscribe, enter its chat or pick its receive
 * mode. onCreate wires the three controls and calls load, which fetches the server's full list,
 * keeps the entry with this sid in info and redraws the screen from it. Subscribing goes straight
 * to ServiceBean.changeSubscription, and unsubscribing goes through UnSubscribeFragment. On
 * success either one posts a ServiceSubscribeChangeEvent, and onEvent answers it with another
 * load, so the button and the subscribed-only views follow the server. changeRecMode writes the
 * receive mode off the main thread and reads it back before posting a
 * ServiceRecModeChangeRequestEvent.
 */
package com.branoro.serviceno;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.branoro.bean.SettingBean;
import com.branoro.commonui.CommonApplication;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.event.ServiceRecModeChangeRequestEvent;
import com.branoro.serviceno.event.ServiceSubscribeChangeEvent;
import com.branoro.serviceno.info.ServiceInfo;
import com.drarezo.base.BaseActivity;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A service number's details (extra "sid", from its chat's avatar or a scanned code): its logo and
 * title from the server's list; subscribing (or unsubscribing, confirmed in UnSubscribeFragment);
 * once subscribed, "Enter" into its chat and its receive mode: normal, muted or in the
 * service-number assistant (SettingBean.REC_MODE_*, in that order).
 */
public class ServiceDetailActivity extends BaseActivity<CommonApplication> {
    public static final String EXTRA_SID = "sid";

    /**
     * The stored mode doubles as the index into this array, both for the label and for the checked
     * row of the dialog, so recMode() has to return 0 to 2 or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] REC_MODES = {R.string.mc_rec_mode_normal, R.string.mc_rec_mode_mute, R.string.mc_rec_mode_aid};

    /**
     * This is 0 when the intent carries no extra, and load then closes the screen unless the
     * server lists a number with sid 0.
     */
    private int sid;
    /**
     * This stays null until the first successful load, and each later load replaces it;
     * changeSubscription ignores taps while it is null.
     */
    private ServiceInfo info;
    private TextView subscribe;
    private View entry;
    private View recMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        setToolbarTitle(getString(R.string.service_detail));
        sid = getIntent().getIntExtra(EXTRA_SID, 0);
        subscribe = findViewById(R.id.subscribe_btn);
        entry = findViewById(R.id.service_entry);
        recMode = findViewById(R.id.rec_mode);
        subscribe.setOnClickListener(v -> changeSubscription());
        entry.setOnClickListener(v -> startActivity(new Intent(this, ServiceChatActivity.class)
                .putExtra(ServiceChatActivity.EXTRA_SID, sid)));
        recMode.setOnClickListener(v -> chooseRecMode());
        // The first load runs here, and onEvent repeats it after each subscription change.
        load();
    }

    /** The number as the server lists it; one the list does not hold is told and the screen closes. */
    private void load() {
        // serviceList makes two server requests, the full list and the subscribed list, and marks
        // hasSubed from the second.
        ServiceBean.getInstance().serviceList()
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Resetting info first makes a number that has left the server's list close
                    // the screen instead of keeping the old entry on screen.
                    info = null;
                    // The loop does not stop at a match, so if sids repeat, the last one wins.
                    for (ServiceInfo each : list) {
                        if (each.getSid() == sid) {
                            info = each;
                        }
                    }
                    if (info == null) {
                        ToastUtils.showShort(this, R.string.service_is_delete);
                        finish();
                        return;
                    }
                    ((TextView) findViewById(R.id.name)).setText(info.getTitle());
                    Glide.with(this)
                            .load(info.getIcon())
                            .apply(new RequestOptions().placeholder(R.drawable.wrap_default_profile_icon))
                            .into((ImageView) findViewById(R.id.icon));
                    // All three views depend on the subscribed flag: the button text, and the
                    // entry and mode rows, which are shown only once subscribed.
                    subscribe.setText(info.isHasSubed() ? R.string.sn_unsubscribe : R.string.sn_subscribe);
                    entry.setVisibility(info.isHasSubed() ? View.VISIBLE : View.GONE);
                    recMode.setVisibility(info.isHasSubed() ? View.VISIBLE : View.GONE);
                    ((TextView) findViewById(R.id.tv_rec_mode)).setText(REC_MODES[recMode()]);
                }, e -> {
                    // A failed load leaves info and the views as they were before it.
                    MLog.e(e);
                    ToastUtils.showShort(this, R.string.sn_subscribe_failed);
                });
    }

    private int recMode() {
        // The setting is read under the sid joined to SidManager.PREFIX_SERVICE_NO, while
        // changeRecMode writes it through setSNRecMode with the bare sid.
        return SettingBean.getInstance().getRecMode(SidManager.PREFIX_SERVICE_NO + sid);
    }

    private void changeSubscription() {
        if (info == null) {
            return;
        }
        if (info.isHasSubed()) {
            // The screen does not change here; the DELETE event posted by ServiceBean after a
            // confirmed unsubscribe triggers the reload.
            UnSubscribeFragment.newInstance().setCurSubscribeInfo(info).show(this);
            return;
        }
        // The success callback only shows a toast; the ADD event posted inside changeSubscription
        // makes onEvent reload the button and rows.
        ServiceBean.getInstance().changeSubscription(info, true)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(changed -> ToastUtils.showShort(this, R.string.sn_subscribed), e -> {
                    MLog.e(e);
                    ToastUtils.showShort(this, R.string.sn_subscribe_failed);
                });
    }

    /** Choosing the mode the number has already changes nothing. */
    private void chooseRecMode() {
        // The mode is captured once, serves as the checked row, and is then compared with the
        // pick.
        int before = recMode();
        String[] modes = new String[REC_MODES.length];
        for (int i = 0; i < modes.length; i++) {
            modes[i] = getString(REC_MODES[i]);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.service_receive)
                .setSingleChoiceItems(modes, before, (dialog, mode) -> {
                    dialog.dismiss();
                    // For example, with mode 1 stored, picking row 1 only closes the dialog, while
                    // picking row 2 calls changeRecMode(1, 2).
                    if (mode != before) {
                        changeRecMode(before, mode);
                    }
                })
                .show();
    }

    private void changeRecMode(int before, int mode) {
        // The write and the read-back both run on the io thread, and the read-back value is what
        // the label shows.
        Observable.fromCallable(() -> {
            SettingBean.getInstance().setSNRecMode(sid, mode);
            return recMode();
        })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(now -> {
                    ((TextView) findViewById(R.id.tv_rec_mode)).setText(REC_MODES[now]);
                    // For example, with before 0 and mode 2, a read-back of 2 posts the event with
                    // (0, 2); any other value leaves the label on the stored mode and shows the
                    // failure toast.
                    if (now == mode) {
                        EventBus.getDefault().post(new ServiceRecModeChangeRequestEvent(before, mode));
                    } else {
                        ToastUtils.showShort(this, R.string.sn_subscribe_failed);
                    }
                }, MLog::e);
    }

    /** Subscribed or unsubscribed here or elsewhere: the screen shows the number anew. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServiceSubscribeChangeEvent event) {
        // Every action, whether ADD, DELETE or REFRESH, leads to a full reload with both server
        // requests.
        load();
    }
}

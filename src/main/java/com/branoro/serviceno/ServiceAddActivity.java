/*
 * Fetches the server's service list on an io thread, copies it into services on the main thread
 * and shows it through an inline BaseAdapter; tapping a row calls subscribe. Both requests are
 * composed with bindToLifecycle and observed on the main thread, so services and the adapter are
 * only touched there.
 */
package com.branoro.serviceno;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.branoro.commonui.CommonApplication;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.info.ServiceInfo;
import com.drarezo.base.BaseActivity;
import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Every service number the server offers; tapping one the user does not subscribe to yet
 * subscribes to it (ServiceSubscribeChangeEvent ADD).
 */
public class ServiceAddActivity extends BaseActivity<CommonApplication> {

    /**
     * Backing list of the adapter; a row position is an index into it.
     */
    private final List<ServiceInfo> services = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return services.size();
        }

        @Override
        public ServiceInfo getItem(int position) {
            return services.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is the service's sid.
            return services.get(position).getSid();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when there is one; inflating with attachToRoot false lets
            // the ListView add the row itself.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.sn_item_service, parent, false);
            ServiceInfo info = getItem(position);
            TextView name = view.findViewById(R.id.name);
            // A subscribed service shows its title followed by the sn_subscribed text in brackets.
            name.setText(info.isHasSubed() ? info.getTitle() + " (" + getString(R.string.sn_subscribed) + ")" : info.getTitle());
            // The placeholder shows while the icon loads.
            Glide.with(view.getContext())
                    .load(info.getIcon())
                    .apply(new RequestOptions().placeholder(R.drawable.wrap_default_profile_icon))
                    .into((ImageView) view.findViewById(R.id.icon));
            return view;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_add);
        setToolbarTitle(getString(R.string.service_add));
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        // Positions map straight onto services because the list has no header rows.
        listView.setOnItemClickListener((parent, view, position, id) -> subscribe(services.get(position)));
        ServiceBean.getInstance().serviceList()
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Each answer replaces the whole list rather than appending to it.
                    services.clear();
                    services.addAll(list);
                    adapter.notifyDataSetChanged();
                }, e -> {
                    MLog.e(e);
                    // A failed load shows the same sn_subscribe_failed message as a failed
                    // subscription.
                    ToastUtils.showShort(this, R.string.sn_subscribe_failed);
                });
    }

    private void subscribe(ServiceInfo info) {
        // Taps on an already subscribed service do nothing, so only unsubscribed services are sent
        // to changeSubscription.
        if (info.isHasSubed()) {
            return;
        }
        ServiceBean.getInstance().changeSubscription(info, true)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(changed -> {
                    // The list is redrawn from the same ServiceInfo objects rather than reloaded,
                    // and the emitted changed value is not read.
                    adapter.notifyDataSetChanged();
                    ToastUtils.showShort(this, R.string.sn_subscribed);
                }, e -> {
                    MLog.e(e);
                    ToastUtils.showShort(this, R.string.sn_subscribe_failed);
                });
    }
}

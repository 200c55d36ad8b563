/*
 * Fills the subscriptions tab in three steps. ServiceBean supplies the offered services, match
 * filters and pages them, and the base class's showPage puts the page into the tab's list and, for
 * the first page, into the "all" tab. The adapter's listener wires three actions: the button
 * subscribes and then redraws both adapters, a row opens the service's chat, and the "all" tab's
 * footer switches to this tab.
 */
package com.drarezo.search.fragment;

import android.content.Intent;

import com.branoro.serviceno.ServiceChatActivity;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.info.ServiceInfo;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.http.error.ErrorHandler;
import com.drarezo.log.MLog;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.drarezo.search.adapter.SubscriptionSearchAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The subscriptions tab: the service numbers offered to the user whose title contains the
 * keyword, ignoring case. A service number opens its pushes; the button subscribes to it.
 */
public class SubscriptionResultFragment extends SearchResultFragment<ServiceInfo> {

    /**
     * Called with an empty list for the tab's own adapter and with null for the "all" tab's short
     * form, so both adapters get this same listener.
     */
    @Override
    protected BaseSearchAdapter<ServiceInfo> createAdapter(List<ServiceInfo> list) {
        SubscriptionSearchAdapter adapter = new SubscriptionSearchAdapter(list, env());
        adapter.setOnItemClickListener(new SubscriptionSearchAdapter.OnSubscriptionItemClickListener() {
            @Override
            public void onSubscriptBtnClick(SubscriptionSearchAdapter.ItemHolder itemHolder, ServiceInfo item) {
                // The subscription change runs on the io scheduler. Success calls
                // notifyDataSetChanged, which redraws the tab's adapter and the "all" tab's
                // adapter. A failure is logged and shown, and bindToLifecycle stops either result
                // from reaching a fragment that has ended.
                ServiceBean.getInstance().changeSubscription(item, true)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(info -> notifyDataSetChanged(), e -> {
                            MLog.e(e);
                            ErrorHandler.showError(getContext(), e);
                        });
            }

            @Override
            public void onItemClick(BaseSearchAdapter.ItemHolder holder, ServiceInfo item) {
                Intent intent = new Intent(getContext(), ServiceChatActivity.class);
                intent.putExtra(ServiceChatActivity.EXTRA_SID, item.getSid());
                startActivity(intent);
            }

            @Override
            public void onItemSelect(BaseSearchAdapter.ItemHolder holder, SelectedItem item) {
                // Service numbers are never chosen: the adapter makes no selected item.
            }

            @Override
            public void onFooterClick() {
                // Uses the position given to this tab by setPosition, so the footer of the short
                // list in the "all" tab jumps to the full list here.
                env().setCurrentTab(getPosition());
            }
        });
        return adapter;
    }

    /**
     * The service numbers whose title contains the keyword: limit of them from offset.
     */
    static List<ServiceInfo> match(List<ServiceInfo> services, String keyword, long limit, long offset) {
        // The keyword and each title are lower-cased with Locale.ROOT, so the match does not
        // depend on the device's language; a service with a null title never matches.
        String key = keyword.toLowerCase(Locale.ROOT);
        List<ServiceInfo> page = new ArrayList<>();
        long index = 0;
        for (ServiceInfo service : services) {
            if (service.getTitle() == null || !service.getTitle().toLowerCase(Locale.ROOT).contains(key)) {
                continue;
            }
            // index counts only matches, so offset skips matching services, not raw list entries:
            // with offset 20 and limit 20, matches 0 to 19 are skipped and matches 20 to 39 form
            // the page.
            if (index++ < offset) {
                continue;
            }
            page.add(service);
            // Stops as soon as limit matches are gathered; a page shorter than limit makes
            // showPage mark that there is no more data, which stops loadMore.
            if (page.size() >= limit) {
                break;
            }
        }
        return page;
    }

    @Override
    public Observable<List<ServiceInfo>> getSearchObservable(long limit, long offset) {
        final String keyword = env().getKeyword();
        // serviceList() is asked again for each page and its result is filtered anew; showPage
        // runs after observeOn(mainThread) because it changes the adapters.
        return ServiceBean.getInstance().serviceList()
                .map(services -> match(services, keyword, limit, offset))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(list -> showPage(list, limit, offset))
                .compose(bindToLifecycle());
    }
}

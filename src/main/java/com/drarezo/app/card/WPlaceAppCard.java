/*
 * On the first onViewCreated, builds a four-column grid of favourite modules as this card's
 * content, registers on EventBus and loads the favourites from ModuleDao on an IO thread, handling
 * the result on the main thread. The first load reports the card as rendered to its callback.
 * Later, module refresh and failure events reload the whole list, progress events are forwarded to
 * the grid adapter, and task-count events read one module and update its badge. Results that
 * arrive once isDestroy is set are dropped, and onDestroy unregisters from EventBus.
 */
package com.drarezo.app.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.bean.ModuleUIHelper;
import com.branoro.events.RefreshModuleTaskCountEvent;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.drarezo.app.adapter.AppGridAdapter;
import com.drarezo.log.MLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The workplace card of the favourite apps (module com.drarezo.native.app): a grid of the
 * favourites read from the module database, reloaded when the modules change, with download
 * progress and task badges. A tap opens the module.
 */
public class WPlaceAppCard extends WPlaceCardView {

    private static final int COLUMN_NUM = 4;

    private AppGridAdapter adapter;

    public WPlaceAppCard(CardViewManager manager, ModuleInfo cardData, CardViewRenderCallBack callBack) {
        super(manager, cardData, callBack);
    }

    @Override
    public void onViewCreated() {
        // Repeat calls keep the existing view, adapter and registration.
        if (contentView != null) {
            return;
        }
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), COLUMN_NUM));
        adapter = new AppGridAdapter(getContext());
        // Taps open the module through ModuleUIHelper; a null context at tap time drops the tap.
        adapter.setOnItemClick((view, position, moduleInfo) -> {
            if (getContext() != null) {
                ModuleUIHelper.handleModuleClick(getContext(), moduleInfo);
            }
        });
        recyclerView.setAdapter(adapter);
        contentView = recyclerView;
        // EventBus throws when an object registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadFavorites(true);
    }

    /**
     * Reads the favourites off the main thread and shows them; the first load reports the card
     * as rendered.
     */
    private void loadFavorites(boolean firstLoad) {
        // The query runs on Schedulers.io, and the result is handled on the main thread, where the
        // adapter is touched.
        Observable.fromCallable(() -> ModuleDao.getInstance(getContext()).queryForFavorite())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modules -> {
                    // A result that arrives after destruction is dropped, leaving the adapter
                    // untouched.
                    if (isDestroy) {
                        return;
                    }
                    adapter.setData(modules);
                    if (firstLoad) {
                        // Only the first load reports rendering, so WorkplaceCardAdapter rebinds
                        // the row and attaches contentView once. Reloads only refresh the grid.
                        cardViewCallBack.onRenderSuccess(this);
                    }
                }, MLog::e);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshModuleEvent event) {
        loadFavorites(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        loadFavorites(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        if (adapter != null) {
            adapter.notifyItemProgress(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleTaskCountEvent event) {
        String identifier = event.getIdentifier();
        // Errors go to MLog.e and leave the badge as it was. This includes a missing module,
        // because RxJava 2 does not let fromCallable emit null.
        Observable.fromCallable(() -> ModuleDao.getInstance(getContext()).queryForIdentifier(identifier))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(module -> {
                    if (!isDestroy) {
                        // The badge takes the stored count; notifyItemTaskCount ignores a module
                        // that is not in the grid.
                        adapter.notifyItemTaskCount(identifier, module.getTaskCount());
                    }
                }, MLog::e);
    }

    @Override
    public View getView() {
        return contentView;
    }

    @Override
    public String name() {
        return cardData.getName();
    }

    @Override
    public void onDestroy() {
        // Stops event delivery first. Queries still in flight are dropped by the isDestroy checks.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

/*
 * Card that renders a module's downloaded Weex bundle into its content view. onViewCreated looks
 * the module up by identifier on an io thread and queues an update when the module is not stored
 * yet or is updatable. On the main thread it then finds the bundle file and renders it through one
 * reused WXSDKInstance, whose listener stores the produced view and reports success. The card
 * stays on the default EventBus from construction to onDestroy, re-rendering when its module
 * reaches state 3 and passing page refresh and visibility broadcasts on to the script as global
 * events.
 */
package com.drarezo.app.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.drarezo.app.card.event.WeexCardPageAppearEvent;
import com.drarezo.app.card.event.WeexRefreshByUserEvent;
import com.drarezo.log.MLog;
import com.branoro.activity.McBaseActivity;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.apache.weex.IWXRenderListener;
import org.apache.weex.WXSDKInstance;
import org.apache.weex.common.WXRenderStrategy;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeexCard extends WPlaceCardView {

    private WXSDKInstance mWXSDKInstance;

    public WeexCard(CardViewManager manager, ModuleInfo cardData, CardViewRenderCallBack callBack) {
        super(manager, cardData, callBack);
        // Registration lasts until onDestroy; if that is never called the bus keeps this card
        // reachable and it keeps receiving events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Runs first so the manager is cleared and a pending lookup result is dropped by its
        // getContext check.
        super.onDestroy();
        // the instance only exists once a render has started
        if (mWXSDKInstance != null) {
            // Detached before destroy so a late render callback cannot set contentView or report
            // success for a dead card.
            mWXSDKInstance.registerRenderListener(null);
            mWXSDKInstance.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setCardData(ModuleInfo cardData) {
        super.setCardData(cardData);
        // The update is only queued while a context is still available, so nothing happens after
        // onDestroy.
        if (getContext() != null
                && cardData.isUpdatable()
                && cardData.isFavCard()) {
            ModuleBean.getInstance(getContext()).update(cardData);
        }
    }

    @Override
    public void onViewCreated() {
        try {
            McBaseActivity context = getContext();
            // A destroyed card has no manager and so no context; the call is then a no-op.
            if (context == null) return;

            // bindToLifecycle ties the stream to the activity, so a result is not delivered after
            // the activity ends.
            Observable.just(cardData.getIdentifier())
                    .map(id -> ModuleBean.getInstance(context).getModuleByIdentifier(id))
                    .map(mc -> {
                        // The map still returns the module after queuing the update, so rendering
                        // goes ahead with whatever bundle is on disk.
                        if (!ModuleBean.getInstance(context).isExits(mc) || mc.isUpdatable()) {
                            ModuleBean.getInstance(context).update(mc);
                        }
                        return mc;
                    })
                    .subscribeOn(Schedulers.io())
                    .compose(context.bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mc -> {
                        // Dropped when the card was destroyed while the lookup ran.
                        if (getContext() == null) return;
                        String path = getWeexPath(context, mc);
                        if (path != null)
                            render(context, path, cardViewCallBack);
                        else
                            MLog.e(" weexPath is null : " + mc.getIdentifier());
                    }, MLog::e);
        } catch (Exception e) {
            MLog.e(e);
        }
    }


    /**
     * Builds the bundle path under the app's external files directory, for example identifier abc
     * gives <files>/www/abc/card/index.js, and returns null when that file does not exist yet.
     */
    public static String getWeexPath(Context context, ModuleInfo moduleInfo) {
        String path = context.getExternalFilesDir(null).getPath()
                + "/www/" + moduleInfo.getIdentifier()
                + "/card/index.js";
        if (new File(path).exists()) {
            return path;
        }
        return null;
    }

    private void render(Context context, String path, CardViewRenderCallBack cardViewCallBack) {
        try {
            // The instance and its listener are created on the first render only; later calls,
            // such as after a state-3 event, render again on the same instance.
            if (mWXSDKInstance == null) {
                mWXSDKInstance = new WXSDKInstance(context);
                mWXSDKInstance.registerRenderListener(new IWXRenderListener() {
                    @Override
                    public void onViewCreated(WXSDKInstance instance, View view) {
                        MLog.i("weex onViewCreated : width:" + view.getWidth() + ",height:" + view.getHeight());
                        contentView = view;
                        cardViewCallBack.onRenderSuccess(WeexCard.this);
                        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    }

                    @Override
                    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
                        MLog.i("weex onRenderSuccess : width:" + width + ",height:" + height);
                    }

                    @Override
                    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
                        MLog.i("weex onRefreshSuccess : width:" + width + ",height:" + height);
                    }

                    @Override
                    public void onException(WXSDKInstance instance, String errCode, String msg) {
                        MLog.d("weex-->error:" + msg);
                    }
                });
            }
            mWXSDKInstance.renderByUrl(cardData.getIdentifier(), "file://" + path, null, null, WXRenderStrategy.APPEND_ASYNC);
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    @Override
    public View getView() {
        return contentView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        if (event == null) return;
        // Only a state-3 progress event for this card's own module triggers a fresh lookup and
        // render.
        if (event.getState() == 3
                && TextUtils.equals(event.getModuleId(), identifier())) {
            onViewCreated();
        }
    }

    /**
     * Broadcasts to every WeexCard registered on the default bus; each one forwards it only if it
     * has rendered.
     */
    public static void notifyRefreshByUser() {
        MLog.i("weex notifyRefreshByUser");
        EventBus.getDefault().post(new WeexRefreshByUserEvent());
    }

    public static void notifyCardPageVisible(boolean visible) {
        MLog.i("weex notifyCardPageVisible: " + visible);
        EventBus.getDefault().post(new WeexCardPageAppearEvent(visible));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeexRefreshByUserEvent event) {
        // Both checks mean nothing is sent before the first view exists or after onDestroy cleared
        // contentView.
        if (mWXSDKInstance != null && contentView != null) {
            mWXSDKInstance.fireGlobalEventCallback("mcCardRefreshEvent", null);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeexCardPageAppearEvent event) {
        if (mWXSDKInstance != null && contentView != null) {
            if (event.isVisible()) {
                mWXSDKInstance.fireGlobalEventCallback("mcCardAppearEvent", null);
            } else {
                mWXSDKInstance.fireGlobalEventCallback("mcCardDisappearEvent", null);
            }
        }
    }

}

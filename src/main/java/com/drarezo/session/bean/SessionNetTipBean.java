/*
 * Shows or hides a network error banner by sliding its top margin. On Lollipop and later it
 * registers a ConnectivityManager network callback whose onAvailable hides the banner and whose
 * onLost shows it. On older versions it subscribes to EventBus and reacts to ConnectionChangeEvent
 * instead. In both cases whileAttached ties the registration to the banner view's attach state.
 * Every requestNetwork call ends by showing the state that NetworkUtils.isConnected reports at
 * that moment.
 */
package com.drarezo.session.bean;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.drarezo.log.MLog;
import com.drarezo.util.NetworkUtils;
import com.branoro.events.ConnectionChangeEvent;
import com.branoro.wrap.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SessionNetTipBean {

    /**
     * Banner used by onEvent; it is set only on the EventBus path.
     */
    private View netView;
    /**
     * Slide animation length in milliseconds.
     */
    private static final int DURATION = 150;


    /**
     * The banner's layout params must be LinearLayout.LayoutParams, because showNettips casts them
     * to set the margin.
     */
    public void requestNetwork(Context context, View neterrorView){
        try {
            if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP){
                ConnectivityManager connMgr = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connMgr != null) {

                    // 创建一个需求对象
                    NetworkRequest request = new NetworkRequest.Builder().build();

                    // 监听网络的改变
                    ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            super.onAvailable(network);
                            // The update is moved to the main thread, where the banner view is
                            // changed.
                            Observable.just(false)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aBoolean -> showNettips(neterrorView, aBoolean));

                        }

                        @Override
                        public void onLost(Network network) {
                            super.onLost(network);
                            Observable.just(true)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aBoolean -> showNettips(neterrorView, aBoolean));

                        }
                    };
                    // The callback is registered now and registered again each time the view is
                    // reattached.
                    whileAttached(neterrorView, () -> connMgr.requestNetwork(request, callback),
                            () -> connMgr.unregisterNetworkCallback(callback));
                }
            }else {
                netView = neterrorView;
                whileAttached(neterrorView, () -> EventBus.getDefault().register(this),
                        () -> EventBus.getDefault().unregister(this));
            }
        } catch (Exception e) {
            MLog.e(e);
        }finally {
            // This runs in finally, so the initial state is shown even when registration throws.
            Observable.just(!NetworkUtils.isConnected(context))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> showNettips(neterrorView, aBoolean));
        }

    }

    /** Registers now, releases when the view leaves the window and registers again when it comes back. */
    private static void whileAttached(View view, Runnable register, Runnable release) {
        register.run();
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            // Starts as true because register has already run, so a first attach after that does
            // not register a second time.
            private boolean registered = true;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (!registered) {
                    registered = true;
                    register.run();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Releases on every detach; clearing the flag lets the next attach register again.
                registered = false;
                release.run();
            }
        });
    }

    @SuppressWarnings({"SameParameterValue", "Range"})
    private void showNettips(final View netView, final boolean isNetError){
        Resources systemResources = netView.getContext().getResources();
        int height = systemResources.getDimensionPixelSize(R.dimen.p_session_net_tips);
        ValueAnimator animator;
        if (isNetError){
            animator = ValueAnimator.ofFloat(-height,0);
        }else {
            animator = ValueAnimator.ofFloat(0,-height);
        }
        animator.setTarget(netView);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            float  value = ((Float)animation.getAnimatedValue()).floatValue();
            int top = (int) value;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) netView.getLayoutParams();
            params.setMargins(0,top,0,0);
            netView.setLayoutParams(params);
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (isNetError){
                    netView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (!isNetError){
                    netView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Delivered on the main thread; type -1 shows the banner and any other type hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectionChangeEvent mEvents){
        int type = mEvents.getType();
        if (type == -1){
            Observable.just(true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> showNettips(netView, aBoolean));

        }else {
            Observable.just(false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> showNettips(netView, aBoolean));

        }
    }
}

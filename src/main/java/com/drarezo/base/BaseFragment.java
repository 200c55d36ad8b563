/*
 * Serves as the base fragment, bundling the tips and loading dialog, RxLifecycle binding, action
 * mode forwarding, back-press propagation and EventBus subscription. On attach it caches the
 * context and activity and resolves a dialog delegate, reusing the host BaseActivity's delegate
 * when there is one. Every dialog call is wrapped in a LifecycleRunnableDelegate and posted to the
 * main thread, so callers may invoke these calls from any thread. EventBus registration happens on
 * each start and is removed when the view is destroyed.
 */
package com.drarezo.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarezo.base.BaseActivity.BackPressedListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * fragment 基类,避免重复实现部分功能。
 * mContext 与 mActivity 只在 onAttach 中赋值，建议使用 getContext 获取 Context
 */

public abstract class BaseFragment extends Fragment implements ITipsDialog,McLifecycleProvider,McActionMode,BaseActivity.BackPressedListener {
    /**
     * Filled by getTipsDialogDelegate, first called from onAttach. It is shared with the host
     * activity when that activity is a BaseActivity.
     */
    private TipsDialogDelegate delegate;
    /**
     * Emits this fragment's lifecycle events to RxLifecycle and backs lifecycle, bindUntilEvent
     * and bindToLifecycle.
     */
    private final LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(this);
    /**
     * Main-looper handler used when the fragment is not added to an activity but still has a
     * context.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    @Deprecated
    protected Context mContext;
    protected FragmentActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both fields are assigned here and never cleared, so they still hold their values after
        // detach.
        mContext=getContext();
        mActivity=getActivity();
        delegate = getTipsDialogDelegate();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard prevents a second register after a stop and start cycle, since EventBus
        // rejects registering the same subscriber twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters when the view goes away rather than in onStop, so events still arrive while
        // the fragment is stopped but its view exists.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showLoading() {
        // Without arguments, the loading dialog is cancelable.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showLoading(true);
            }
        });
    }

    @Override
    public void showLoading(boolean cancelable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showLoading(cancelable);
            }
        });
    }

    @Override
    public void showLoading(String message, boolean cancelable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showLoading(message, cancelable);
            }
        });
    }

    @Override
    public void showTips(int icon, String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showTips(icon, message);
            }
        });
    }

    @Override
    public void showTips(int icon, String message, long delayMillis) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showTips(icon, message, delayMillis);
            }
        });
    }

    @Override
    public void showTips(int icon, String message, boolean cancelable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showTips(icon, message, cancelable);
            }
        });
    }

    @Override
    public void hideTipsDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.hideTipsDialog();
            }
        });
    }

    @Override
    public boolean isShowing() {
        // Reads the delegate directly on the calling thread, unlike the show and hide methods,
        // which are posted.
        return delegate.isShowing();
    }

    @Override
    public TipsDialogDelegate getTipsDialogDelegate() {
        // Caches the first result. When the host is a BaseActivity its delegate is shared, so
        // fragment and activity show the same dialog; otherwise a new delegate is built on the
        // current activity.
        if (delegate == null) {
            if (getActivity() instanceof BaseActivity) {
                delegate = ((BaseActivity) getActivity()).getTipsDialogDelegate();
            } else {
                delegate = new TipsDialogDelegate(getActivity());
            }
        }
        return delegate;
    }

    @Override
    public Observable<Lifecycle.Event> lifecycle() {
        return provider.lifecycle();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(Lifecycle.Event event) {
        return provider.bindUntilEvent(event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return provider.bindToLifecycle();
    }


    @Override
    public View startActionMode(int menuResId) {
        // Forwards to the host only when it implements McActionMode; otherwise null is returned.
        if(getActivity()!=null && getActivity() instanceof McActionMode){
            return ((McActionMode) getActivity()).startActionMode(menuResId);
        }
        return null;
    }

    @Override
    public void exitActionMode() {
        if(getActivity()!=null && getActivity() instanceof McActionMode){
            ((McActionMode) getActivity()).exitActionMode();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Offers the back press to each child fragment in manager order. The first listener that
        // consumes it ends the search and true is returned; false means none did.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof BackPressedListener && ((BackPressedListener) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    public void runOnUiThread(Runnable r) {
        // With no activity and no context, neither branch runs and the runnable is dropped without
        // notice.
        LifecycleRunnableDelegate delegate = new LifecycleRunnableDelegate(this, handler, r);
        if (isAdded() && getActivity() != null) {
            // Activity.runOnUiThread runs the wrapper at once when already on the main thread;
            // otherwise it posts the wrapper.
            getActivity().runOnUiThread(delegate);
        } else if(getContext()!=null){
            handler.post(delegate);
        }
    }

    public final void postDelayed(Runnable r, long delayMillis){
        final LifecycleRunnableDelegate delegate = new LifecycleRunnableDelegate(this, handler, r);
        // Prefers the view's queue when a view exists and falls back to the main handler while
        // only a context is available. With neither, nothing is scheduled.
        if(isAdded() && getActivity() != null && getView()!=null) {
            getView().postDelayed(delegate, delayMillis);
        } else if(getContext()!=null) {
            handler.postDelayed(delegate, delayMillis);
        }
    }

    public <T extends BaseApplication> T getAppContext(){
        if(getContext()==null){
            return null;
        }
        // Unchecked cast: the type the caller expects must match the real application class, or a
        // ClassCastException occurs at the call site.
        return (T) getContext().getApplicationContext();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returns the view's lifecycle owner. Fragment provides this only while the view exists
        // and throws IllegalStateException outside that window.
        return getViewLifecycleOwner();
    }

    @Override
    public boolean onActionModeItemClick(View item) {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(int type){}
}

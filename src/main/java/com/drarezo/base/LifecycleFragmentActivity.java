/*
 * Serves as a FragmentActivity base that pins the font scale to 1, applies the locale context from
 * LocaleHelper at attach, exposes RxLifecycle bindings and offers loading and tip dialogs. A
 * dialog delegate is created in onCreate, and each show or hide call is posted through
 * runOnUiThread. This means those calls may come from any thread once onCreate has run.
 */
package com.drarezo.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.drarezo.util.LocaleHelper;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;

/**
 * 生命周期FragmentActivity,提供Loading效果的FragmentActivity
 *
 */
public class LifecycleFragmentActivity extends FragmentActivity implements McLifecycleProvider, ITipsDialog {
    private final LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(this);
    /**
     * Assigned in onCreate; the dialog methods and isShowing rely on it having been set.
     */
    private TipsDialogDelegate delegate;

    //国际化，设置字体为默认大小
    @Override
    protected void attachBaseContext(Context newBase) {
        // Resets the incoming base context's font scale before LocaleHelper.onAttach wraps it.
        Resources resources = newBase.getResources();
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
    //设置字体为默认大小
    @Override
    public Resources getResources() {
        // Checked on every lookup because a configuration change can bring back the system scale;
        // for example, 1.15 is rewritten to 1 in place.
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getTipsDialogDelegate builds a new delegate on each call, so this stored instance is the
        // one the dialog methods and getDialogDelegate share.
        delegate=getTipsDialogDelegate();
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
    public void showTips(int icon, String message, boolean cancelable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.showTips(icon, message, cancelable);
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
        // Read on the calling thread, not posted.
        return delegate.isShowing();
    }

    @Override
    public TipsDialogDelegate getTipsDialogDelegate() {
        // Returns a fresh delegate on every call; getDialogDelegate gives the one the dialog
        // methods use.
        return new TipsDialogDelegate(this);
    }

    public TipsDialogDelegate getDialogDelegate(){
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
    public android.content.Context getContext() {
        // The activity itself serves as the Context and the LifecycleOwner for users of
        // McLifecycleProvider.
        return this;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }
}

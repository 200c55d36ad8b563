/*
 * Extends DialogFragment to expose RxLifecycle bindings through a provider fed by its own
 * lifecycle events. As lifecycle owner it reports its view's owner, so observers tied to that
 * owner stop when the dialog's view is destroyed.
 */
package com.drarezo.base;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;

public class LifecycleDialogFragment extends DialogFragment implements McLifecycleProvider {
    private final LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(this);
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
    public LifecycleOwner getLifecycleOwner() {
        // Valid only while the view exists; Fragment throws IllegalStateException otherwise.
        return getViewLifecycleOwner();
    }
}

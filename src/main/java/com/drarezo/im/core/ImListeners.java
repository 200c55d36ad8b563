/*
 * Keeps the SDK's listeners in a copy-on-write list, so a listener can register or unregister
 * during a dispatch without breaking the loop that is running. register ignores null and listeners
 * already in the list. The lifecycle form also adds an observer that unregisters the listener on
 * ON_DESTROY and then removes itself. Dispatch selects listeners by their runtime type through
 * getList and sends them through an RxJava Flowable on the chosen scheduler.
 */
package com.drarezo.im.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarezo.im.api.listener.ImListener;
import com.drarezo.im.api.manager.LogManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The listeners registered with the SDK, in registration order. A listener bound to a lifecycle
 * is removed when that lifecycle is destroyed. builder() dispatches a call to every listener of a
 * type on the main thread (ui) or a background thread (io).
 */
public class ImListeners {

    private static final ImListeners INSTANCE = new ImListeners();

    private final List<ImListener> listeners = new CopyOnWriteArrayList<>();

    public static ImListeners getInstance() {
        return INSTANCE;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void register(ImListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void register(Lifecycle lifecycle, ImListener listener) {
        // A lifecycle that is already destroyed sends no further ON_DESTROY, so the listener is
        // not registered at all.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        register(listener);
        // The observer is added even when the listener was already registered, so the first
        // ON_DESTROY of any lifecycle it is bound to removes it.
        lifecycle.addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                unregister(listener);
                lifecycle.removeObserver(this);
            }
        });
    }

    public void unregister(ImListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns a copy, so callers cannot change the registrations through it.
     */
    public List<ImListener> getAll() {
        return new ArrayList<>(listeners);
    }

    @SuppressWarnings("unchecked")
    public <T extends ImListener> List<T> getList(Class<T> type) {
        List<T> list = new ArrayList<>();
        for (ImListener listener : listeners) {
            if (type.isInstance(listener)) {
                list.add((T) listener);
            }
        }
        return list;
    }

    public static class Builder {
        public <T extends ImListener> Dispatch<T> flowable(Class<T> type) {
            return new Dispatch<>(type);
        }
    }

    public static class Dispatch<T extends ImListener> {
        private final Class<T> type;
        /**
         * Trampoline is the default: without ui() or io(), listeners run on the calling thread
         * before subscribe returns.
         */
        private Scheduler scheduler = Schedulers.trampoline();

        Dispatch(Class<T> type) {
            this.type = type;
        }

        public Dispatch<T> ui() {
            scheduler = AndroidSchedulers.mainThread();
            return this;
        }

        public Dispatch<T> io() {
            scheduler = Schedulers.io();
            return this;
        }

        /** Calls consumer with each listener of the type; a listener that throws is reported and skipped. */
        public void subscribe(Consumer<T> consumer) {
            // The list is taken now, so a listener registered after this call is not reached, even
            // when delivery happens later.
            List<T> list = INSTANCE.getList(type);
            if (list.isEmpty()) {
                return;
            }
            // Listeners are called one at a time in list order; the error callback sees only
            // failures outside consumer, because the try block catches consumer's own exceptions.
            Flowable.fromIterable(list)
                    .observeOn(scheduler)
                    .subscribe(listener -> {
                        try {
                            consumer.accept(listener);
                        } catch (Exception e) {
                            LogManager.get().e(e);
                        }
                    }, e -> LogManager.get().e(e));
        }
    }
}

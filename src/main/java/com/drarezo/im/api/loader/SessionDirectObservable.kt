/*
 * An Observable that pushes filter type and aid type pairs to its subscriber. subscribeActual
 * wraps the observer in a Listener and hands that Listener back as the Disposable. notifyChange
 * wraps each pair in a LoaderInfo and forwards it unless the subscriber has disposed.
 */
package com.drarezo.im.api.loader

import com.drarezo.im.api.type.SessionFilterType
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

class SessionDirectObservable : Observable<SessionDirectObservable.LoaderInfo>() {

    /**
     * Holds one subscriber only: a new subscription replaces the earlier one, and calling
     * notifyChange before any subscription throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: Listener

    override fun subscribeActual(observer: Observer<in LoaderInfo>?) {
        listener = Listener(observer)
        observer?.onSubscribe(listener)
    }

    class LoaderInfo(var filterType: SessionFilterType, var aidType: Int)

    fun notifyChange(filterType: SessionFilterType, aidType: Int) {
        listener.onAction(LoaderInfo(filterType, aidType))
    }

    private class Listener(var observer: Observer<in LoaderInfo>?) : Disposable {

        private val unsubscribed = AtomicBoolean()

        override fun isDisposed(): Boolean {
            return unsubscribed.get()
        }

        override fun dispose() {
            // compareAndSet makes disposal one-way; once disposed, onAction drops every later
            // item.
            unsubscribed.compareAndSet(false, true)
        }

        fun onAction(loaderInfo: LoaderInfo) {
            if (!isDisposed()) {
                observer?.onNext(loaderInfo)
            }
        }

    }

}

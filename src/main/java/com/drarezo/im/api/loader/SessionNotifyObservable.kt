/*
 * Emits a bare change signal to its single current subscriber each time notifyChange is called,
 * and stops once that subscriber disposes; a new subscription replaces the previous one.
 */
package com.drarezo.im.api.loader

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

open class SessionNotifyObservable : Observable<Any>() {
    private lateinit var listener: Listener

    override fun subscribeActual(observer: Observer<in Any>?) {
        listener = Listener(observer)
        observer?.onSubscribe(listener)
    }

    fun notifyChange() {
        listener.onAction()
    }

    private class Listener(var observer: Observer<in Any>?) : Disposable {
        private val unsubscribed = AtomicBoolean()

        override fun isDisposed(): Boolean {
            return unsubscribed.get()
        }

        override fun dispose() {
            unsubscribed.compareAndSet(false, true)
        }

        fun onAction() {
            if (!isDisposed) {
                // The emitted value carries no data, because the disposable itself serves as the
                // signal.
                observer?.onNext(this)
            }
        }
    }
}

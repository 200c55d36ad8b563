/*
 * Bridges a Loader<Cursor> callback into RxJava. Each notifyChange call is pushed as a LoaderInfo
 * to the current subscriber unless that subscriber has disposed. Only the latest subscriber is
 * kept, because each subscription replaces the stored listener, and the stream never completes or
 * errors.
 */
package com.drarezo.im.api.loader

import androidx.loader.content.Loader
import com.tencent.wcdb.Cursor
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

public class SessionLoaderObservable : Observable<SessionLoaderObservable.LoaderInfo>() {
    private lateinit var listener: Listener

    override fun subscribeActual(observer: Observer<in LoaderInfo>?) {
        listener = Listener(observer)
        observer?.onSubscribe(listener)
    }

    fun notifyChange(loader: Loader<Cursor>, data: Cursor?) {
        // Throws if called before any subscription, because listener is still uninitialized.
        listener.onAction(LoaderInfo(loader, data))
    }

    public class LoaderInfo(var loader: Loader<Cursor>, var data: Cursor?)

    private class Listener(var observer: Observer<in LoaderInfo>?) : Disposable {
        private val unsubscribed = AtomicBoolean()

        override fun isDisposed(): Boolean {
            return unsubscribed.get()
        }

        override fun dispose() {
            unsubscribed.compareAndSet(false, true)
        }

        fun onAction(loaderInfo: LoaderInfo) {
            if (!isDisposed) {
                observer?.onNext(loaderInfo)
            }
        }
    }
}

/*
 * Process-wide event bus that delivers any posted object to observers subscribed to its class. It
 * also keeps the latest event of each concrete class so that late subscribers can receive it.
 * Plain posts reach only observers that are already subscribed. Sticky posts are stored first and
 * then posted the same way.
 */
package com.drarezo.util

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

/**
 * RxBus
 */
class RxBus private constructor() : Serializable {

        /**
         * Holder object. Its instance is created only when default is first read, and every later
         * read returns that same bus.
         */
        private object Inner {
                val rxBus= RxBus()
        }
        private val mBus: Subject<Any>
        //keep sticky event
        private val mStickyEventMap: MutableMap<Class<*>, Any>
    init {
        // Serializing the subject lets post be called from several threads without onNext calls
        // overlapping.
        mBus = PublishSubject.create<Any>().toSerialized()
        mStickyEventMap = ConcurrentHashMap()
    }
        companion object {
            @JvmStatic
            val default get() = Inner.rxBus
    }

    fun post(event: Any) {
        mBus.onNext(event)
    }

    fun <T> toObservable(eventType: Class<T>): Observable<T> {
        return mBus.ofType(eventType)
    }

    fun hasObservers(): Boolean {
        return mBus.hasObservers()
    }

    fun postSticky(event: Any) {
        synchronized(mStickyEventMap) {
            // The map is keyed by runtime class, so a newer event of the same class replaces the
            // older one.
            mStickyEventMap.put(event.javaClass, event)
        }
        post(event)
    }

    fun <T> toObservableSticky(eventType: Class<T>): Observable<T> {
        synchronized(mStickyEventMap) {
            val observable = mBus.ofType(eventType)
            // Lookup uses the exact class passed in, so an event stored under a subclass is not
            // found here.
            val event = mStickyEventMap[eventType]
            return if (event != null) {
                observable.mergeWith(Observable.just(eventType.cast(event)))
            } else {
                observable
            }
        }
    }

    fun <T> getStickyEvent(eventType: Class<T>): T {
        synchronized(mStickyEventMap) {
            // With no stored event, cast returns null and the !! throws NullPointerException.
            return eventType.cast(mStickyEventMap[eventType])!!
        }
    }

    fun <T> removeStickyEvent(eventType: Class<T>): T {
        synchronized(mStickyEventMap) {
            // This throws the same way when nothing of that class was stored.
            return eventType.cast(mStickyEventMap.remove(eventType))!!
        }
    }

    fun removeAllStickyEvents() {
        synchronized(mStickyEventMap) {
            mStickyEventMap.clear()
        }
    }
}

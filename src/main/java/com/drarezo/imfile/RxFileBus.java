/*
 * Process-wide event bus for file transfers: posts go to a publish subject, and subscribers filter
 * by class, so they get only the events posted after they subscribe.
 */
package com.drarezo.imfile;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** Events of the file SDK (IMFileEvent) for whoever listens. */
public class RxFileBus {

    private static final RxFileBus DEFAULT = new RxFileBus();

    /**
     * Serialized so that posts from the several transfer threads reach subscribers one at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxFileBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return bus.ofType(type);
    }
}

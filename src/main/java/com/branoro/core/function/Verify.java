package com.branoro.core.function;

import com.branoro.model.OrganizationUser;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Tells whether cached data is still fresh: a timestamp (Long) or a cached user (its write time)
 * younger than ttl milliseconds is effective; 0 or a newer-than-now time is not.
 */
public class Verify<T> implements ObservableTransformer<T, Verify.Holder<T>> {
    private final long ttl;

    public Verify(long ttl) {
        this.ttl = ttl;
    }

    @Override
    public ObservableSource<Holder<T>> apply(Observable<T> upstream) {
        return upstream.map(value -> new Holder<>(value, isEffect(time(value))));
    }

    private static long time(Object value) {
        if (value instanceof Long) {
            return (Long) value;
        }
        if (value instanceof OrganizationUser) {
            return ((OrganizationUser) value).getTimestamp();
        }
        return 0;
    }

    private boolean isEffect(long time) {
        long age = System.currentTimeMillis() - time;
        return time > 0 && age >= 0 && age < ttl;
    }

    public static class Holder<T> {
        private final T value;
        private final boolean effect;

        Holder(T value, boolean effect) {
            this.value = value;
            this.effect = effect;
        }

        public T getValue() {
            return value;
        }

        public boolean isEffect() {
            return effect;
        }
    }
}

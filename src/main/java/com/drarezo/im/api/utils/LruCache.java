/*
 * Wraps a LinkedHashMap that drops its least recently used entry once it holds more than maxSize
 * entries; each method locks on the cache.
 */
package com.drarezo.im.api.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map that keeps the maxSize most recently used entries. */
public class LruCache<K, V> {

    private final Map<K, V> map;

    public LruCache(int maxSize) {
        // The true argument orders entries by access, so get also makes an entry newest; with
        // maxSize 2, putting a and b, reading a, then putting c evicts b.
        this.map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized V put(K key, V value) {
        return map.put(key, value);
    }

    public synchronized V remove(K key) {
        return map.remove(key);
    }

    public synchronized void clear() {
        map.clear();
    }
}

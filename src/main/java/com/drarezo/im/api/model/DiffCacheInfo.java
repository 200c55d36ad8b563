/*
 * Collects the session ids whose settings changed between two CacheInfo snapshots, split into four
 * sets that callers fill through the getters. Each getter returns the live final set, so adding to
 * it changes this object. Being sets, they drop duplicate ids. isEmpty tells whether nothing
 * changed at all.
 */
package com.drarezo.im.api.model;

import java.util.HashSet;
import java.util.Set;

/** What changed between two CacheInfo: sessions newly muted/folded, and sessions back to normal. */
public class DiffCacheInfo {
    private final Set<String> added = new HashSet<>();
    private final Set<String> removed = new HashSet<>();
    private final Set<String> stickyAdded = new HashSet<>();
    private final Set<String> stickyRemoved = new HashSet<>();

    public Set<String> getAdded() {
        return added;
    }

    public Set<String> getRemoved() {
        return removed;
    }

    public Set<String> getStickyAdded() {
        return stickyAdded;
    }

    public Set<String> getStickyRemoved() {
        return stickyRemoved;
    }

    /**
     * True only when all four sets are empty.
     */
    public boolean isEmpty() {
        return added.isEmpty() && removed.isEmpty() && stickyAdded.isEmpty() && stickyRemoved.isEmpty();
    }
}

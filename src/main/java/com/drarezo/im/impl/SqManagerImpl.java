package com.drarezo.im.impl;

import com.drarezo.im.api.manager.SqManager;

import java.util.concurrent.atomic.AtomicLong;

/** Sequence numbers: the start time in ms, then counting up, so they don't repeat across runs. */
public class SqManagerImpl implements SqManager {

    private final AtomicLong sq = new AtomicLong(System.currentTimeMillis());

    @Override
    public String generateSq() {
        return String.valueOf(sq.incrementAndGet());
    }
}

/*
 * Stand-in for com.andrognito.rxpatternlockview.events.PatternLockCompleteEvent of the pattern lock
 * library's Rx wrapper (andrognito rxpatternlockview, not served): the pattern a completed drawing
 * produced.
 */
package com.andrognito.rxpatternlockview.events;

import com.andrognito.patternlockview.PatternLockView;

import java.util.ArrayList;
import java.util.List;

public final class PatternLockCompleteEvent {
    private final List<PatternLockView.Dot> pattern;

    public PatternLockCompleteEvent(List<PatternLockView.Dot> pattern) {
        this.pattern = pattern == null ? null : new ArrayList<>(pattern);
    }

    public List<PatternLockView.Dot> getPattern() {
        return pattern;
    }
}

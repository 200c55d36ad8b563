/*
 * Stand-in for com.andrognito.patternlockview.listener.PatternLockViewListener of the pattern lock
 * library (andrognito patternlockview, not served): PatternLockView reports each completed pattern
 * through it (the only report the app's code asks for).
 */
package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public interface PatternLockViewListener {
    void onComplete(List<PatternLockView.Dot> pattern);
}

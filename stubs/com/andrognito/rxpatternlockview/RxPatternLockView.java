/*
 * Stand-in for com.andrognito.rxpatternlockview.RxPatternLockView of the pattern lock library's Rx
 * wrapper (andrognito rxpatternlockview, not served): an Observable of the patterns completed on a
 * PatternLockView; the listener is removed when the subscriber disposes.
 */
package com.andrognito.rxpatternlockview;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.rxpatternlockview.events.PatternLockCompleteEvent;

import io.reactivex.Observable;

public final class RxPatternLockView {
    private RxPatternLockView() {
    }

    public static Observable<PatternLockCompleteEvent> patternComplete(final PatternLockView patternLockView) {
        return Observable.create(emitter -> {
            final PatternLockViewListener listener = pattern -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(new PatternLockCompleteEvent(pattern));
                }
            };
            patternLockView.addPatternLockListener(listener);
            emitter.setCancellable(() -> patternLockView.removePatternLockListener(listener));
        });
    }
}

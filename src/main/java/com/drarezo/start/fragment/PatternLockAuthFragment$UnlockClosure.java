/*
 * Closure that carries the fragment and join point and calls the static unlock body once an around
 * advice proceeds.
 */
package com.drarezo.start.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PatternLockAuthFragment$UnlockClosure extends AroundClosure {
    public PatternLockAuthFragment$UnlockClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The state array order is fixed: index 0 is the fragment and index 1 is the join point.
        Object[] state = (Object[]) this.state;
        PatternLockAuthFragment.doUnlock((PatternLockAuthFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}

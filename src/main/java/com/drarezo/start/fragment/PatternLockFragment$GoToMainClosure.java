package com.drarezo.start.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PatternLockFragment$GoToMainClosure extends AroundClosure {
    public PatternLockFragment$GoToMainClosure(Object[] args) {
        super(args);
    }

    /**
     * Runs doGoToMain with the fragment and join point stored in state[0] and state[1].
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        PatternLockFragment.doGoToMain((PatternLockFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}

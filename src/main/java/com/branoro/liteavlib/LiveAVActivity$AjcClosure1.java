/*
 * Around-advice closure for isLiveWares. Its run method takes the activity from state[0] and the
 * join point from state[1], calls isLiveWares_aroundBody0 and boxes the boolean it returns.
 */
package com.branoro.liteavlib;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LiveAVActivity$AjcClosure1 extends AroundClosure {
    public LiveAVActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(LiveAVActivity.isLiveWares_aroundBody0((LiveAVActivity) state[0], (JoinPoint) state[1]));
    }
}

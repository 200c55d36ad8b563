/*
 * Around-advice closure for clickWaresList. Its run method takes the activity and join point from
 * state[0] and state[1], calls clickWaresList_aroundBody2 and returns null.
 */
package com.branoro.liteavlib;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveAVActivity$AjcClosure3 extends AroundClosure {
    public LiveAVActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LiveAVActivity.clickWaresList_aroundBody2((LiveAVActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

/*
 * Wraps an activity and its join point in an AspectJ around-closure; when the aspect proceeds, run
 * calls the activity's static wares-list click body and returns null.
 */
package com.branoro.liteavlib;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickWaresListClosure extends AroundClosure {
    public ClickWaresListClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        ExLiveAVActivity.clickWaresListBody((ExLiveAVActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

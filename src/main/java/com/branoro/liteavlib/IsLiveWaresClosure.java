/*
 * Wraps an activity and its join point in an AspectJ around-closure; when the aspect proceeds, run
 * calls the static wares check body and boxes its boolean, so the aspect receives a Boolean
 * object.
 */
package com.branoro.liteavlib;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsLiveWaresClosure extends AroundClosure {
    public IsLiveWaresClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(ExLiveAVActivity.isLiveWaresBody((ExLiveAVActivity) state[0], (JoinPoint) state[1]));
    }
}

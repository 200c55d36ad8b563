/*
 * Around closure that ToastUtils.show passes to ToastAspect.toastAspectError for a plain string
 * resource id; run takes its arguments from state by position and calls showResIdBody.
 */
package com.drarezo.util;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowResIdClosure extends AroundClosure {
    public ShowResIdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index order, context, id, duration, join point, must match the state array
        // ToastUtils.show builds.
        ToastUtils.showResIdBody((Context)state[0], Conversions.intValue(state
                [1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}

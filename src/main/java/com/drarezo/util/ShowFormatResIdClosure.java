/*
 * Around closure that ToastUtils.show passes to ToastAspect.toastAspectError for a string resource
 * with format args; run reads everything from state by position and calls showFormatResIdBody.
 */
package com.drarezo.util;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowFormatResIdClosure extends AroundClosure {
    public ShowFormatResIdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The resource id and duration are stored boxed, so each is unboxed with
        // Conversions.intValue; the index order must match the state array built in
        // ToastUtils.show.
        ToastUtils.showFormatResIdBody((Context)state[0], Conversions
                .intValue(state[1]), Conversions.intValue(state[2]), (Object[])
                state[3], (JoinPoint) state[4]);
        return null;
    }
}

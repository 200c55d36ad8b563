/*
 * Around closure that ToastUtils.show builds for a format string with args and passes to
 * ToastAspect.toastAspectError; run ignores its own args parameter and reads every value from
 * state.
 */
package com.drarezo.util;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowFormatClosure extends AroundClosure {
    public ShowFormatClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State order must match the array built in ToastUtils.show: context, format, boxed
        // duration, args, join point.
        ToastUtils.showFormatBody((Context) state[0], (String) state[1],
                Conversions.intValue(state[2]), (Object[]) state[3],
                (JoinPoint) state[4]);
        return null;
    }
}

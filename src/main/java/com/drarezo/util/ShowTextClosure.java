/*
 * Around closure that ToastUtils.show passes to ToastAspect.toastAspectError for ready text; run
 * reads context, text, boxed duration and join point from state and calls showTextBody.
 */
package com.drarezo.util;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowTextClosure extends AroundClosure {
    public ShowTextClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only the duration needs unboxing; the text stays a CharSequence.
        ToastUtils.showTextBody((Context) state[0], (CharSequence) state[1],
                Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}

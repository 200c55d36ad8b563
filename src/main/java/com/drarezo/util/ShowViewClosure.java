/*
 * Around closure for custom-view toasts, handed by ToastUtils.show to
 * ToastAspect.toastAspectError; run takes the view, boxed duration and join point from state and
 * calls showViewBody.
 */
package com.drarezo.util;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowViewClosure extends AroundClosure {
    public ShowViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ToastUtils.showViewBody((View) state[0], Conversions.intValue(state[1]),
                (JoinPoint) state[2]);
        return null;
    }
}

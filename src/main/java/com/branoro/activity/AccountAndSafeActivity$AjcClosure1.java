/*
 * Around-advice closure whose run unpacks the activity and join point saved in its state array,
 * calls the empty addCustomOption body and returns null.
 */
package com.branoro.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountAndSafeActivity$AjcClosure1 extends AroundClosure {

    public AccountAndSafeActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AccountAndSafeActivity.addCustomOption_aroundBody0((AccountAndSafeActivity) state[0],  (JoinPoint) state[1]);
        return null;
    }
}

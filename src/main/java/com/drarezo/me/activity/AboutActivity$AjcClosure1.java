/*
 * AspectJ around-closure whose run unpacks the activity and join point saved in its state array
 * and calls the initPolicies body with them.
 */
package com.drarezo.me.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AboutActivity$AjcClosure1 extends AroundClosure {
    public AboutActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        AboutActivity.initPolicies_aroundBody0((AboutActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

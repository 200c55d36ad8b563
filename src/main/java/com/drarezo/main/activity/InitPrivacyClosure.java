/*
 * Wraps an AspectJ around-advice closure whose state holds the activity at index 0 and its join
 * point at index 1; run passes both to MainActivity.initPrivacyBody and returns null.
 */
package com.drarezo.main.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitPrivacyClosure extends AroundClosure {
    public InitPrivacyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MainActivity.initPrivacyBody(
                (MainActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

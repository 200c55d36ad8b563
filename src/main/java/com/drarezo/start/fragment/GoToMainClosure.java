/*
 * Unpacks the fragment and the join point from its state array and runs
 * FingerprintFragment.goToMainBody with them, returning null because the body returns nothing.
 */
package com.drarezo.start.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

    public class GoToMainClosure extends AroundClosure {
        public GoToMainClosure(Object[] args) {
            super(args);
        }
        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            FingerprintFragment fragment = (FingerprintFragment)state[0];
            FingerprintFragment.goToMainBody(fragment, (JoinPoint)state[1]);
            return null;
        }
    }

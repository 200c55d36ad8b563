package com.drarezo.aop.track;

import android.content.Context;

import com.drarezo.location.ILocation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for defaultTrackCommit. State holds the receiver, context, location and join
 * point, in that order.
 */
public class TrackReceiver$AjcClosure1 extends AroundClosure {
    public TrackReceiver$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        TrackReceiver.defaultTrackCommit_aroundBody0((TrackReceiver) state[0], (Context) state[1], (ILocation<?>) state[2], (JoinPoint) state[3]);
        return null;
    }
}

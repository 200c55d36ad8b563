/*
 * Holds the activity, the call target and the join point in state, in that order, so the around
 * advice can proceed into handleRoute_aroundBody12.
 */
package com.drarezo.start.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuidePageActivity$AjcClosure13 extends AroundClosure {
  public GuidePageActivity$AjcClosure13(Object[] args) {
    super(args);
  }

  public Object run(Object[] ajc$this) {
    Object[] state = this.state;
    GuidePageActivity.handleRoute_aroundBody12((GuidePageActivity) state[0], (GuidePageActivity) state[1],
                                        (JoinPoint) state[2]);
    return null;
  }
}

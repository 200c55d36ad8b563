/*
 * Holds the activity and the join point in state, in that order, so the around advice can proceed
 * into goToMain_aroundBody8.
 */
package com.drarezo.start.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuidePageActivity$AjcClosure9 extends AroundClosure {
  public GuidePageActivity$AjcClosure9(Object[] args) {
    super(args);
  }

  public Object run(Object[] ajc$this) {
    Object[] state = this.state;
    GuidePageActivity.goToMain_aroundBody8((GuidePageActivity) state[0], (JoinPoint) state[1]);
    return null;
  }
}

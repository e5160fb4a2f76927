/*
 * Holds the listener and join point from the args array, so that when the permission aspect
 * proceeds, run calls doAddPicClick with them.
 */
package com.ellafen.qnbusinesscollege.ui.course.detail.comment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WriteCommentAct$2$AjcClosure1 extends AroundClosure {
  public WriteCommentAct$2$AjcClosure1(Object[] args) {
     super(args);
  }

  @Override
  public Object run(Object[] args) {
     Object[] state = this.state;
     WriteCommentAct$2.doAddPicClick((WriteCommentAct$2) state[0], (JoinPoint) state[1]);
     return null;
  }
}

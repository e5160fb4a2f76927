/*
 * Carries the activity and join point so the permission aspect can proceed into
 * ThreeMinutesDetailAct.downActionBody once it allows the download action.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DownActionClosure extends AroundClosure {
    public DownActionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ThreeMinutesDetailAct.downActionBody((ThreeMinutesDetailAct) state[0],(JoinPoint) state[1]);
        return null;
    }
}

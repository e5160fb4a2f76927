/*
 * Closure passed to the permission aspect, so that proceeding calls CourseCatalogFrm.onRvClickBody
 * with the arguments packed by onRvClick.
 */
package com.ellafen.qnbusinesscollege.ui.course.detail;

import com.ellafen.qnbusinesscollege.bean.FileBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RvClickClosure extends AroundClosure {
    public RvClickClosure(Object[] args) {
        super(args);
    }


    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            // Unpacks state in the order onRvClick built it: fragment, boxed isDelete, file, join
            // point; the args parameter is not read.
            CourseCatalogFrm.onRvClickBody((CourseCatalogFrm) state[0], Conversions.booleanValue(state[1]), (FileBean) state[2], (JoinPoint) state[3]);
        }
        return null;

    }

}

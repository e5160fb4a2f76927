/*
 * AspectJ around-closure for startDownload: run ignores its argument and calls
 * startDownloadInternal with the context, url, description and join point held in state, in that
 * order.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DownloadApkUtils$AjcClosure1 extends AroundClosure {
    public DownloadApkUtils$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DownloadApkUtils.startDownloadInternal((Context)state[0],(String)state[1],(String)state[2],(JoinPoint)state[3]);
        return null;
    }
}

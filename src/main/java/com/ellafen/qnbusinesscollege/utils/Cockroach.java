package com.ellafen.qnbusinesscollege.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * 崩溃拦截：主线程的异常交给 ExceptionHandler 后重新开启 Looper，子线程的异常由默认处理器交给 ExceptionHandler。
 */
public final class Cockroach {

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    private static ExceptionHandler sExceptionHandler;
    private static boolean sInstalled = false;

    private Cockroach() {
    }

    public static synchronized void install(ExceptionHandler exceptionHandler) {
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        sExceptionHandler = exceptionHandler;
        // Robolectric 由测试驱动主线程 Looper，在那里无限循环会卡住测试，所以只在设备上接管主线程
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            Looper.loop();
                        } catch (Throwable e) {
                            sExceptionHandler.handlerException(Looper.getMainLooper().getThread(), e);
                        }
                    }
                }
            });
        }
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                sExceptionHandler.handlerException(t, e);
            }
        });
    }
}

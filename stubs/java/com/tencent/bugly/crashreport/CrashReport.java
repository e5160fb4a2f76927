// Stand-in for Tencent Bugly's crash reporting (a reporting service; the served SDK uploads to its own hosts): reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    /**
     * Empty here: appId is ignored and no crash handler is installed, unlike Bugly, which starts
     * crash capture here.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}

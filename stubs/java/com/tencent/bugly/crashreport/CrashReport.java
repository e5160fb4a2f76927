// Stand-in for Tencent Bugly's crash reporting (a reporting service; the served SDK uploads to its own hosts): records only.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static String appId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
    }
}

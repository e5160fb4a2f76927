// Stand-in for Umeng APM's crash reporting (a reporting service; the served SDK uploads to its own hosts): reports nothing.
package com.umeng.umcrash;

public class UMCrash {

    /**
     * All three values are ignored here; Umeng APM attaches them to the crash reports it uploads.
     */
    public static void setAppVersion(String version, String subVersion, String buildId) {
    }
}

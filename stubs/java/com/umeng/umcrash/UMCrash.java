// Stand-in for Umeng APM's crash reporting (a reporting service; the served SDK uploads to its own hosts): records only.
package com.umeng.umcrash;

public class UMCrash {

    private static String appVersion;

    public static void setAppVersion(String version, String subVersion, String buildId) {
        appVersion = version;
    }
}

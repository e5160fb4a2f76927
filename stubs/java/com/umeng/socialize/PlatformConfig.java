// Stand-in for Umeng Share's PlatformConfig (not served here): platform keys; no platform is reached, so they are not kept.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXWork(String appId, String secret, String agentId, String schema) {
    }

    public static void setWXWorkFileProvider(String authority) {
    }

    public static void setWXFileProvider(String authority) {
    }
}

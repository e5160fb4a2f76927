// Stand-in for Tencent COS foundation's SessionQCloudCredentials (not served here): temporary keys with a session token.
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    private final String token;

    /**
     * Keeps only the token, unlike the SDK's.
     */
    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}

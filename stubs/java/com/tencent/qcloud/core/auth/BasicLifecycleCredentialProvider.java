// Stand-in for Tencent COS foundation's BasicLifecycleCredentialProvider (not served here): the app supplies the credentials.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public abstract class BasicLifecycleCredentialProvider {

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;

    public QCloudLifecycleCredentials getCredentials() throws QCloudClientException {
        // Fetches each call; the SDK caches unexpired credentials.
        return fetchNewCredentials();
    }
}

// Stand-in for Tencent COS foundation's QCloudLifecycleCredentials (not served here): credentials valid for a while.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
}

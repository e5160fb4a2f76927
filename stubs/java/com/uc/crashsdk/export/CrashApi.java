// Stand-in for Umeng APM's crash SDK (a reporting service; the served SDK uploads to its own hosts): reports nothing,
// so the custom info is not kept.
package com.uc.crashsdk.export;

import android.os.Bundle;

public class CrashApi {

    private static final CrashApi INSTANCE = new CrashApi();

    public static CrashApi getInstance() {
        return INSTANCE;
    }

    public void updateCustomInfo(Bundle info) {
    }
}

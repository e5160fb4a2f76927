// Stand-in for Umeng Share's UMShareAPI (not served here): WeChat sign-in returns the profile given by the system
// property qn.wechat.profile, "openid,unionid,name,iconurl" (the data map holds openid, unionid, uid (= unionid), name
// and iconurl); without it the sign-in is cancelled. Callbacks come on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI sInstance = new UMShareAPI();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        return sInstance;
    }

    public static void setSmartEnable(boolean enable) {
    }

    /**
     * Empty here since callbacks are posted directly; the SDK needs this call to deliver the
     * platform app's result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String profile = System.getProperty("qn.wechat.profile");
        handler.post(() -> {
            listener.onStart(platform);
            if (TextUtils.isEmpty(profile)) {
                listener.onCancel(platform, 2);
                return;
            }
            String[] parts = profile.split(",", 4);
            Map<String, String> data = new HashMap<>();
            data.put("openid", parts[0]);
            data.put("unionid", parts.length > 1 ? parts[1] : "");
            data.put("uid", data.get("unionid"));
            data.put("name", parts.length > 2 ? parts[2] : "");
            data.put("iconurl", parts.length > 3 ? parts[3] : "");
            listener.onComplete(platform, 2, data);
        });
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        handler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, 1, new HashMap<>());
        });
    }
}

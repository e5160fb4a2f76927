// Stand-in for JVerification's JVerificationInterface (not served here): no carrier is asked. One-click login is
// available only when the system property qn.local.phone names this device's number; loginAuth then hands back the
// token "jv-" + that number (code 6000), which the stub API server's loginByLocalPhone turns back into the number.
// Otherwise it fails with code 6001, as the SDK does without a carrier number, and SMS login is used.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Shows no auth page: init, debug mode, UI config and cache calls do nothing, and loginAuth posts
 * its result to the main looper.
 */
public class JVerificationInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static boolean checkVerifyEnable(Context context) {
        return !TextUtils.isEmpty(System.getProperty("qn.local.phone"));
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, VerifyListener listener) {
        String phone = System.getProperty("qn.local.phone");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(phone)) {
                listener.onResult(6001, "fetch loginToken failed", "");
            } else {
                listener.onResult(6000, "jv-" + phone, "CM");
            }
        });
    }

    public static void clearPreLoginCache() {
    }
}

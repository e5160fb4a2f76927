// Stand-in for JPush's JPushInterface (not served here): no push service is reached; the registration id is a random
// id made once per install and kept in the app's preferences ("jpush").
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        getRegistrationID(context);
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = preferences.getString("registrationId", null);
        if (id == null) {
            // A random local id, the first 19 characters of a dashless UUID; the SDK's id comes
            // from JPush's server.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            preferences.edit().putString("registrationId", id).apply();
        }
        return id;
    }
}

// Stand-in for JPush's CustomMessage (not served here): a delivered custom (in-app) message.
package cn.jpush.android.api;

/**
 * Only message and extra; the SDK's also has id, title and content type.
 */
public class CustomMessage {
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message=" + message + ", extra=" + extra + "}";
    }
}

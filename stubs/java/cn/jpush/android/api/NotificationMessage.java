// Stand-in for JPush's NotificationMessage (not served here): a delivered notification (title, content, extras JSON).
package cn.jpush.android.api;

/**
 * Only three fields; the SDK's also carries message and notification ids.
 */
public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{title=" + notificationTitle + ", content=" + notificationContent + ", extras=" + notificationExtras + "}";
    }
}

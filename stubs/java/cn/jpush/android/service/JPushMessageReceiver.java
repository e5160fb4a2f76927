// Stand-in for JPush's JPushMessageReceiver (not served here): turns a push broadcast into the callbacks. A push is
// delivered as the SDK would by a broadcast with action ACTION_RECEIVE_MESSAGE (category: the app's package), the
// extra EXTRA_EVENT (EVENT_NOTIFICATION_RECEIVED, EVENT_NOTIFICATION_OPENED or EVENT_MESSAGE_RECEIVED) and the extras
// EXTRA_TITLE, EXTRA_ALERT (notification text), EXTRA_EXTRA (extras JSON) and EXTRA_MESSAGE (custom message text).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Only these three events are dispatched; the SDK's receiver also reports registration,
 * connection, tag and alias results, which never arrive here.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_EVENT = "cn.jpush.android.EVENT";
    public static final String EVENT_NOTIFICATION_RECEIVED = "NOTIFICATION_RECEIVED";
    public static final String EVENT_NOTIFICATION_OPENED = "NOTIFICATION_OPENED";
    public static final String EVENT_MESSAGE_RECEIVED = "MESSAGE_RECEIVED";
    public static final String EXTRA_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) return;
        String event = intent.getStringExtra(EXTRA_EVENT);
        if (EVENT_MESSAGE_RECEIVED.equals(event)) {
            CustomMessage message = new CustomMessage();
            message.message = intent.getStringExtra(EXTRA_MESSAGE);
            message.extra = intent.getStringExtra(EXTRA_EXTRA);
            onMessage(context, message);
            return;
        }
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = intent.getStringExtra(EXTRA_TITLE);
        message.notificationContent = intent.getStringExtra(EXTRA_ALERT);
        message.notificationExtras = intent.getStringExtra(EXTRA_EXTRA);
        if (EVENT_NOTIFICATION_RECEIVED.equals(event)) {
            onNotifyMessageArrived(context, message);
        } else if (EVENT_NOTIFICATION_OPENED.equals(event)) {
            onNotifyMessageOpened(context, message);
        }
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    /**
     * Opening a notification starts the app, as the SDK does by default.
     */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }
}

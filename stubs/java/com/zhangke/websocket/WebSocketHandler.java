// Stand-in for the 0xZhangKe WebSocket library (not served here): the sockets by key, and the network-change receiver.
package com.zhangke.websocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebSocketHandler {
    private static final Map<String, WebSocketManager> SOCKETS = new HashMap<>();
    private static boolean networkReceiverRegistered;

    /** Makes a socket for the setting and keeps it under key; start() connects it. */
    public static synchronized WebSocketManager initGeneralWebSocket(String key, WebSocketSetting setting) {
        WebSocketManager manager = new WebSocketManager(setting);
        SOCKETS.put(key, manager);
        return manager;
    }

    public static synchronized WebSocketManager getWebSocket(String key) {
        return SOCKETS.get(key);
    }

    /** Forgets the socket (disConnect() it first). */
    public static synchronized WebSocketManager removeWebSocket(String key) {
        return SOCKETS.remove(key);
    }

    /** Once per process: on a network change, sockets set to reconnect with the network do so at once. */
    public static synchronized void registerNetworkChangedReceiver(Context context) {
        if (networkReceiverRegistered) {
            return;
        }
        networkReceiverRegistered = true;
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                List<WebSocketManager> managers;
                synchronized (WebSocketHandler.class) {
                    managers = new ArrayList<>(SOCKETS.values());
                }
                for (WebSocketManager manager : managers) {
                    manager.onNetworkChanged();
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}

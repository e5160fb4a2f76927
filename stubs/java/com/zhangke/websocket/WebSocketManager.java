// Stand-in for the 0xZhangKe WebSocket library (not served here): one socket over OkHttp's WebSocket, reconnecting as set.
package com.zhangke.websocket;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * State changes and listener calls happen on the main thread. After a failed attempt or a lost
 * connection it tries again after RECONNECT_DELAY_MS, up to the setting's reconnect frequency in a
 * row; disConnect() stops that.
 */
public class WebSocketManager {
    private static final long RECONNECT_DELAY_MS = 3000;
    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final WebSocketSetting setting;
    private final OkHttpClient client;
    private final List<SimpleListener> listeners = new ArrayList<>();
    private final Runnable reconnect = this::connect;
    private WebSocket webSocket;
    private boolean connected;
    private boolean stopped = true;
    private int reconnectCount;

    WebSocketManager(WebSocketSetting setting) {
        this.setting = setting;
        client = BASE_CLIENT.newBuilder()
                .connectTimeout(setting.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .pingInterval(setting.getConnectionLostTimeout(), TimeUnit.SECONDS)
                .build();
    }

    /** Connects, unless already connected or connecting. */
    public void start() {
        if (!stopped) {
            return;
        }
        stopped = false;
        reconnectCount = 0;
        connect();
    }

    public void addListener(SimpleListener listener) {
        listeners.add(listener);
    }

    /** Sends a text frame (queued while the socket is still opening); without a socket the text is dropped. */
    public void send(String text) {
        if (webSocket != null) {
            webSocket.send(text);
        }
    }

    /** Closes the socket and stops reconnecting; listeners hear onDisconnect once it has closed. */
    public void disConnect() {
        stopped = true;
        main.removeCallbacks(reconnect);
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
    }

    void onNetworkChanged() {
        main.post(() -> {
            if (!stopped && webSocket == null && setting.isReconnectWithNetworkChanged()) {
                main.removeCallbacks(reconnect);
                connect();
            }
        });
    }

    private void connect() {
        if (stopped || webSocket != null) {
            return;
        }
        Request request = new Request.Builder().url(setting.getConnectUrl()).build();
        webSocket = client.newWebSocket(request, new Listener());
    }

    private void onClosed(WebSocket socket, Throwable error) {
        if (socket != webSocket) {
            return;
        }
        webSocket = null;
        boolean wasConnected = connected;
        connected = false;
        for (SimpleListener listener : new ArrayList<>(listeners)) {
            if (wasConnected) {
                listener.onDisconnect();
            } else {
                listener.onConnectFailed(error);
            }
        }
        if (!stopped && reconnectCount < setting.getReconnectFrequency()) {
            reconnectCount++;
            main.postDelayed(reconnect, RECONNECT_DELAY_MS);
        }
    }

    /** OkHttp calls these on its own threads; each is handed to the main thread. */
    private final class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            main.post(() -> {
                if (socket != webSocket) {
                    return;
                }
                connected = true;
                reconnectCount = 0;
                for (SimpleListener listener : new ArrayList<>(listeners)) {
                    listener.onConnected();
                }
            });
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            main.post(() -> {
                if (socket != webSocket) {
                    return;
                }
                for (SimpleListener listener : new ArrayList<>(listeners)) {
                    listener.onMessage(text, null);
                }
            });
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            main.post(() -> WebSocketManager.this.onClosed(socket, null));
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            main.post(() -> WebSocketManager.this.onClosed(socket, t));
        }
    }
}

// Stand-in for the 0xZhangKe WebSocket library (not served here): connection and message callbacks, all on the main thread.
package com.zhangke.websocket;

public abstract class SimpleListener {
    public void onConnected() {
    }

    /** A connect attempt failed (the socket never opened). */
    public void onConnectFailed(Throwable e) {
    }

    /** An open socket closed or broke. */
    public void onDisconnect() {
    }

    /** A text frame; data is null (no parser is set). */
    public <T> void onMessage(String message, T data) {
    }
}

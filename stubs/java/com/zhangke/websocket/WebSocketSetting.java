// Stand-in for the 0xZhangKe WebSocket library (not served here): settings of one socket.
package com.zhangke.websocket;

public class WebSocketSetting {
    private String connectUrl;
    private int connectTimeout = 10_000;
    private int connectionLostTimeout = 60;
    private int reconnectFrequency = 5;
    private boolean reconnectWithNetworkChanged;

    /** ws:// or wss://. */
    public void setConnectUrl(String connectUrl) {
        this.connectUrl = connectUrl;
    }

    String getConnectUrl() {
        return connectUrl;
    }

    /** In ms. */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    int getConnectTimeout() {
        return connectTimeout;
    }

    /** Seconds between pings; a ping left unanswered breaks the connection. 0 sends none. */
    public void setConnectionLostTimeout(int connectionLostTimeout) {
        this.connectionLostTimeout = connectionLostTimeout;
    }

    int getConnectionLostTimeout() {
        return connectionLostTimeout;
    }

    /** How many times a failed or broken connection is retried in a row. */
    public void setReconnectFrequency(int reconnectFrequency) {
        this.reconnectFrequency = reconnectFrequency;
    }

    int getReconnectFrequency() {
        return reconnectFrequency;
    }

    /** Listeners always run on the main thread; there is no parsing step that could run in the background. */
    public void setProcessDataOnBackground(boolean processDataOnBackground) {
    }

    /** Reconnect at once when the network changes (needs WebSocketHandler.registerNetworkChangedReceiver). */
    public void setReconnectWithNetworkChanged(boolean reconnectWithNetworkChanged) {
        this.reconnectWithNetworkChanged = reconnectWithNetworkChanged;
    }

    boolean isReconnectWithNetworkChanged() {
        return reconnectWithNetworkChanged;
    }
}

/*
 * Wraps one WebSocket connection built with the com.zhangke.websocket library. get creates a
 * single shared instance lazily and, on every call, configures and starts the socket for the given
 * URL. Connection changes update isConnect and are reported to the one registered okLintenter.
 * Each incoming message is posted on the default EventBus as a SocketMessage. sendMessage and
 * disConnected look the socket up again by URL in WebSocketHandler, so they need the same URL that
 * was passed to get.
 */
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.util.Log;

import com.zhangke.websocket.SimpleListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.WebSocketSetting;

import org.greenrobot.eventbus.EventBus;

public class SocketManagers {
    /**
     * Starts false and is set by the listener callbacks: true on connect, false on a failed
     * connect or a disconnect.
     */
    public boolean isConnect=false;

    /**
     * Only one listener is kept, so a later call replaces the earlier one, and null turns state
     * reports off.
     */
    public void setLintenter(okLintenter lintenter) {
        this.lintenter = lintenter;
    }

    public interface okLintenter{
        void OK(boolean ok);
    }

    private static final String TAG ="SocketManagers" ;
    private volatile static SocketManagers instance;
    private okLintenter lintenter;
    /**
     * Double-checked locking on the volatile field creates the instance once, but initWs runs on
     * every call and outside the lock, so each call restarts or creates the socket for url.
     */
    public static SocketManagers get(String url, Context context) {
        if (instance == null) {
            synchronized (SocketManagers.class) {
                if(instance == null) {
                    instance = new SocketManagers();
                }
            }
        }
        instance.initWs(url,context);
        return instance;
    }

    private SocketManagers() {
    }
    /**
     * 初始化WebSocket
     */
    private void initWs(String url, Context context) {
        //新建一个配置项对象
        WebSocketSetting setting = new WebSocketSetting();
        Log.i(TAG, "url"+url);
        //传入服务器url，ws或wss开头
        setting.setConnectUrl(url);

        //设置连接超时时间
        setting.setConnectTimeout(2 * 60 * 1000);

        //设置心跳间隔时间
        setting.setConnectionLostTimeout(1000);


        //设置断开后的重连次数
        setting.setReconnectFrequency(Integer.MAX_VALUE);

        //设置是否在后台线程处理消息
        setting.setProcessDataOnBackground(true);

        //注册网络状态监听器
        WebSocketHandler.registerNetworkChangedReceiver(context);

        //网络状态变化时重连
        setting.setReconnectWithNetworkChanged(true);


        //得到WebSocket并注册连接状态回调，之后可以直接使用这个对象建立、断开、发送等等操作
        WebSocketManager webSocket = null;

        //如果已经存在可以直接取得
        if (WebSocketHandler.getWebSocket(url) != null){
            // Returning here means a socket already registered under this url is only restarted;
            // adding another listener would double every state report and EventBus post.
            webSocket = WebSocketHandler.getWebSocket(url);
            // It already carries the listener added when it was built.
            webSocket.start();
            return;
        }else {
            //不存在的话需要初始化
            webSocket = WebSocketHandler.initGeneralWebSocket(url, setting);
        }
        webSocket.start();
        webSocket.addListener(new SimpleListener() {
            @Override
            public void onConnected() {
                super.onConnected();
                Log.i(TAG, "Android端上线");
                isConnect=true;
                if (lintenter!=null){
                    lintenter.OK(isConnect);
                }
            }

            @Override
            public void onConnectFailed(Throwable e) {
                super.onConnectFailed(e);
                Log.i(TAG, "连接失败");
                isConnect=false;
                if (lintenter!=null){
                    lintenter.OK(isConnect);
                }

            }

            @Override
            public void onDisconnect() {
                super.onDisconnect();
                Log.i(TAG, "断开连接");
                isConnect=false;
                if (lintenter!=null){
                    lintenter.OK(isConnect);
                }
            }

            @Override
            public <T> void onMessage(String message, T data) {
                super.onMessage(message, data);
                Log.i(TAG, "接收消息： " + message);
                // Subscribers on the default EventBus receive the raw text wrapped in
                // SocketMessage.
                EventBus.getDefault().post(new SocketMessage(message));
            }
        });
    }

    public static class SocketMessage{
        public String message;

        public SocketMessage(String message) {
            this.message = message;
        }
    }

    /**
     * 发送消息
     *
     * @param msg
     */
    public void sendMessage(String msg,String url) {
        Log.i(TAG, "发送消息： " + msg);
        // If nothing is registered under url, for example after disConnected, the message is
        // dropped without error.
        WebSocketManager webSocket = WebSocketHandler.getWebSocket(url);
        if (webSocket != null) {
            webSocket.send(msg);
        }
    }

    /**
     * 断开连接
     */
    public void disConnected(String urls) {
        //获取WebSocket对象
        WebSocketManager webSocket = WebSocketHandler.getWebSocket(urls);
        if (webSocket != null) {
            //调用断开方法
            webSocket.disConnect();
            // Because the socket is removed from WebSocketHandler, a later get with the same url
            // builds a new socket and adds a fresh listener.
            WebSocketHandler.removeWebSocket(urls);
        }
    }
}

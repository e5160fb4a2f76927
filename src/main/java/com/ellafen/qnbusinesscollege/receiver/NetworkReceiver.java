/*
 * Tracks whether the device has a connected network in a static flag. init sets it once, each
 * broadcast that reaches onReceive refreshes it, and the single registered listener is told the
 * new value. isConnect reads the flag without querying the system.
 */
package com.ellafen.qnbusinesscollege.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ellafen.qnbusinesscollege.App;

/**
 * 网络状态广播：记录当前是否联网，并通知唯一的监听者
 */
public class NetworkReceiver extends BroadcastReceiver {
    /**
     * Starts as true, so isConnect reports connected until init or the first broadcast runs.
     */
    private static boolean isConnect = true;
    /**
     * Holds only one listener; a later setOnNetworkChangedListener call replaces the earlier one.
     */
    private static OnNetworkChangedListener listener;

    public static void init(Context context) {
        isConnect = isNetworkAvalible(context);
    }

    public static boolean isConnect() {
        return isConnect;
    }

    /**
     * context 为空时使用 Application
     */
    public static boolean isNetworkAvalible(Context context) {
        if (context == null) {
            context = App.getAppContext();
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            // A missing connectivity service counts as offline.
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network (null) also counts as offline.
        return info != null && info.isConnected();
    }

    public static void setOnNetworkChangedListener(OnNetworkChangedListener onNetworkChangedListener) {
        listener = onNetworkChangedListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        isConnect = isNetworkAvalible(context);
        if (listener != null) {
            listener.onNetworkChange(isConnect);
        }
    }

    public interface OnNetworkChangedListener {
        void onNetworkChange(boolean available);
    }
}

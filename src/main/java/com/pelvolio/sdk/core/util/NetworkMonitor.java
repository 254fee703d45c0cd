/*
 * Caches the last known network status in a singleton and listens for connectivity broadcasts once
 * the first listener registers. On each broadcast it re-reads the status through NetworkUtil and
 * notifies listeners only when the status differs from the cached one. Registration and the status
 * swap share the instance lock, and the receiver is registered at most once.
 */
package com.pelvolio.sdk.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;

/**
 * 监听网络连接变化，把新旧网络状态({@link NetworkUtil#getNetwork(Context)})通知给注册者
 */
public class NetworkMonitor {

    /**
     * 网络状态变化回调
     */
    public interface OnNetworkStatusChangedListener {
        /**
         * @param newStatus 变化后的网络状态：0无网络，1 WIFI，2 移动网络
         * @param oldStatus 变化前的网络状态
         */
        void onStatusChanged(int newStatus, int oldStatus);
    }

    private static volatile NetworkMonitor sInstance;

    private final Context mContext;
    private final ArrayList<OnNetworkStatusChangedListener> mListeners = new ArrayList<>();
    private int mStatus;
    private boolean mRegistered;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int newStatus = NetworkUtil.getNetwork(mContext);
            int oldStatus;
            ArrayList<OnNetworkStatusChangedListener> listeners;
            synchronized (NetworkMonitor.this) {
                oldStatus = mStatus;
                // Repeated broadcasts with the same status are dropped. A change from WIFI to
                // mobile calls each listener with (2, 1).
                if (newStatus == oldStatus) {
                    return;
                }
                mStatus = newStatus;
                // Listeners run from a copy taken under the lock and are called outside it. A
                // callback can then register or remove a listener without a
                // ConcurrentModificationException.
                listeners = new ArrayList<>(mListeners);
            }
            for (OnNetworkStatusChangedListener listener : listeners) {
                listener.onStatusChanged(newStatus, oldStatus);
            }
        }
    };

    /**
     * Only the call that creates the instance uses its context; later contexts are ignored.
     */
    public static NetworkMonitor getInstance(Context context) {
        if (sInstance == null) {
            synchronized (NetworkMonitor.class) {
                if (sInstance == null) {
                    sInstance = new NetworkMonitor(context);
                }
            }
        }
        return sInstance;
    }

    private NetworkMonitor(Context context) {
        // The singleton keeps the application context when there is one, not the caller's context.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mStatus = NetworkUtil.getNetwork(mContext);
    }

    /**
     * 注册网络状态监听；第一次注册时开始接收系统的网络变化广播
     */
    public synchronized void registerNetworkStatusChangeListener(OnNetworkStatusChangedListener listener) {
        // Null and already-registered listeners are ignored, so each listener is called once per
        // change.
        if (listener == null || mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
        if (!mRegistered) {
            mRegistered = true;
            mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * 注销网络状态监听
     */
    public synchronized void removeNetworkStatusChangeListener(OnNetworkStatusChangedListener listener) {
        mListeners.remove(listener);
    }
}

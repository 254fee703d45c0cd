/*
 * Maps the active NetworkInfo to three status codes. A null context, a missing ConnectivityManager
 * or a permission error all count as no network.
 */
package com.pelvolio.sdk.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkUtil {

    /**
     * 无网络
     */
    public static final int NETWORK_NONE = 0;
    /**
     * WIFI
     */
    public static final int NETWORK_WIFI = 1;
    /**
     * 移动网络或其它连接
     */
    public static final int NETWORK_MOBILE = 2;

    private NetworkUtil() {
    }

    /**
     * 当前是否有可用(已连接)的网络
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前网络类型
     *
     * @return {@link #NETWORK_NONE}、{@link #NETWORK_WIFI}或{@link #NETWORK_MOBILE}
     */
    public static int getNetwork(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that is present but not connected, such as one still connecting, is reported
        // as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Any other connected type, such as ethernet, counts as mobile.
        return NETWORK_MOBILE;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            return manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            // 缺少ACCESS_NETWORK_STATE权限
            e.printStackTrace();
            // Returning null makes both public methods report no network instead of throwing.
            return null;
        }
    }
}

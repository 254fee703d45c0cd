/*
 * Reads device facts: a non-loopback IPv4 address, an identifier from the core device helper, the
 * screen resolution and diagonal size, and the telephony device ID. Each method works on its own
 * and turns failures into a fallback string instead of throwing.
 */
package com.pelvolio.opensdk.utils;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 设备相关的工具类
 *
 */

public class DeviceUtil {

    /**
     * 返回当前手机的ip（如未连接返回127.0.0.1）
     *
     * @return String
     */
    public static String getClientIP() {
        String clientIP = null;
        try {
            //获取网卡，获取地址
            for (Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces(); enumeration.hasMoreElements(); )
            {
                NetworkInterface nif = enumeration.nextElement();
                // break leaves only this inner loop, so scanning continues over later interfaces.
                // The address kept is the one from the last interface that has a non-loopback IPv4
                // address.
                for (Enumeration<InetAddress> inetAddresses = nif.getInetAddresses(); inetAddresses.hasMoreElements(); )
                {
                    InetAddress mInetAddress = inetAddresses.nextElement();
                    if (mInetAddress instanceof Inet6Address) {
                        continue;
                    }
                    //排除本地回环地址
                    if (!"127.0.0.1".equals(mInetAddress.getHostAddress())) {
                        clientIP = mInetAddress.getHostAddress();
                        break;
                    }
                }
            }
        } catch (SocketException se) {
            se.printStackTrace();
        }

        // Covers three cases: no interfaces, only IPv6 or loopback addresses, and a caught
        // SocketException.
        if (TextUtils.isEmpty(clientIP)) {
            clientIP = "127.0.0.1";
        }
        return clientIP;
    }

    /**
     * 获取设备ID
     * @param application 应用
     * @return 设备的IMSI
     */
    public static String getDeviceId(Application application){
        return com.pelvolio.sdk.core.util.DeviceUtil.getIMSI(application);
    }

    public static String getScreenResolution(Context context) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;

            // Passes width, "*" and height to the core join helper. Any exception, such as one
            // from a null context, yields "".
            return com.pelvolio.sdk.core.util.StringUtil.join(new Object[]{width, "*", height});
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImei(Context context) {
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return imei;
            }
            // getDeviceId may return null, which is passed on. A missing phone-state permission
            // throws SecurityException, which is caught, so "" is returned.
            imei = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imei;
    }

    public static String getScreenSize(Context context) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width_p = dm.widthPixels;
            int height_p = dm.heightPixels;

            // Dividing the int pixel count by the float dpi gives physical inches per side, and
            // the diagonal is their hypotenuse rounded to two decimals. For example, 1200×1600
            // pixels at 400 dpi gives sides of 3 and 4 inches and returns "5.0".
            double screenWidth = Math.pow((width_p / dm.xdpi), 2);
            double screenHeight = Math.pow((height_p / dm.ydpi), 2);
            double screenInches = Math.sqrt(screenWidth + screenHeight);

            double screenInches2 = (double) Math.round(screenInches * 100) / 100;
            return String.valueOf(screenInches2);
        } catch (Throwable e) {
            return "";
        }
    }
}

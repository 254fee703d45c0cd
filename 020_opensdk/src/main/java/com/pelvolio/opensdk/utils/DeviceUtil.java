/*
 * Static helpers that read device facts as strings: a local IPv4 address, a device id, the screen
 * resolution, the IMEI and the diagonal screen size. Except for getDeviceId, which only delegates,
 * each method catches failures and returns a default string instead of throwing.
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

public class DeviceUtil {

    /**
     * Walks the network interfaces and their addresses, skipping IPv6 and loopback, and keeps a
     * matching address; with none it falls back to 127.0.0.1.
     */
    public static String getClientIP() {
        String ip = null;
        try {
            Enumeration enumeration = NetworkInterface.getNetworkInterfaces();
            NetworkInterface networkInterface;
            Enumeration inetAddresses;
            InetAddress inetAddress;
            while (enumeration.hasMoreElements()) {
                networkInterface = (NetworkInterface) enumeration.nextElement();
                inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    inetAddress = (InetAddress) inetAddresses.nextElement();
                    if (!(inetAddress instanceof Inet6Address)) {
                        if (!"127.0.0.1".equals(inetAddress.getHostAddress())) {
                            ip = inetAddress.getHostAddress();
                            break;
                        }
                    }
                }
            }

        } catch (SocketException e) {
            e.printStackTrace();
        }

        // Falls back to loopback when no address was kept, including after a SocketException.
        if (TextUtils.isEmpty(ip)) {
            ip = "127.0.0.1";
        }
        return ip;
    }

    /**
     * 获取设备id
     */
    public static String getDeviceId(Application application) {
        return com.pelvolio.sdk.core.util.DeviceUtil.getUdid(application);
    }

    /**
     * 获取屏幕分辨率（px）
     */
    public static String getScreenResolution(Context context) {
        String result = "";
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Joins pixel width and height around "*".
            result = StringUtil.join(metrics.widthPixels, "*", metrics.heightPixels);
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    /**
     * 获取imei（设备序列号）
     */
    public static String getImei(Context context) {
        String result = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // No telephony service: return the empty string.
            if (tm == null) return result;
            // The platform may still return null here; any exception, such as a SecurityException
            // when phone-state permission is missing, yields "".
            result = tm.getDeviceId();

        } catch (Exception e) {
            result = "";
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取屏幕尺寸信息（英寸）
     */
    public static String getScreenSize(Context context) {
        String result = "";
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();

            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            // Converts each axis to physical inches as pixels divided by dpi, then applies
            // Pythagoras. For example, 1080 px and 1920 px at 480 dpi give 2.25 and 4.0 inches,
            // about a 4.589 diagonal.
            double screenInches = Math.sqrt(Math.pow((width / metrics.xdpi), 2.0D) + Math.pow((height / metrics.ydpi), 2.0D));
            // Scale by 100, round, then divide back to keep two decimals: 4.5894 becomes 458.94,
            // then 459, then 4.59.
            double mult = 100;

            double t1 = screenInches * mult;
            long t2 = Math.round(t1);
            double t3 = t2 / mult;
            result = String.valueOf(t3);
        } catch (Throwable e) {
            result = "";
        }
        return result;

    }
}

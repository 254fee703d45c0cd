/*
 * Gathers device facts used elsewhere: the first DNS server, the app's version name, a stable
 * device identifier, the SIM subscriber id and a carrier code derived from that id. The version
 * name and the identifier are cached in static fields after the first successful lookup. getUdid
 * builds the identifier from the secure Android ID. It falls back to the telephony device id and
 * then to a value computed from Build fields, and each source is turned into text through
 * MD5.getMD5Str of a UUID. Failures are caught and give null, an empty string or a fallback value
 * instead of an exception.
 */
package com.pelvolio.sdk.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.pelvolio.sdk.core.util.MD5;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.UUID;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    private static final int PRIVIDER_UNKNOWN = 0;

    private static final int PRIVIDER_CHINA_MOBILE = 1;

    private static final int PRIVIDER_CHINA_UNICOM = 2;

    private static final int PRIVIDER_CHINA_TELE = 3;

    /**
     * 获取Dns
     *
     * @return
     */
    public static String getDeviceDns() {
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            // Runs the getprop tool in a child process and blocks until its first output line
            // arrives. readLine gives null if the process prints nothing.
            process = Runtime.getRuntime().exec("getprop net.dns1");
            bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            return bufferedReader.readLine();
        } catch (IOException e) {
            return null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                // The child process is destroyed on every path, including after a successful read.
                process.destroy();
            }
        }
    }

    private static String mVersion;

    /**
     * 获取版本号名称
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // A cached non-empty name is returned at once. If the lookup fails, the field stays empty
        // and the next call tries again.
        if (!TextUtils.isEmpty(mVersion)) {
            return mVersion;
        }
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            mVersion = pi.versionName;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return mVersion;
    }

    private static String mUdid;

    /**
     * 获取设备唯一码
     *
     * @param context
     * @return
     */
    public static String getUdid(Context context) {
        // The id is recomputed whenever the cached value is empty, "0" or the text "null";
        // otherwise the first result is kept for the process.
        if (!isIdValid(mUdid)) {
            mUdid = getMyUUID(context);
        }
        return mUdid;
    }

    private static boolean isIdValid(String id) {
        if (TextUtils.isEmpty(id) || "0".equals(id) || "null".equalsIgnoreCase(id)) {
            return false;
        }
        return true;
    }

    /**
     * 得到全局唯一UUID
     */
    private static String getMyUUID() {
        int count = 0;
        // On API levels above 20 the lengths of all supported ABI names are summed, while older
        // levels use the single CPU_ABI length.
        if (Build.VERSION.SDK_INT > 20) {
            for (String abi : Build.SUPPORTED_ABIS) {
                if(abi!=null){
                    count += abi.length();
                }
            }
        } else {
            count = Build.CPU_ABI.length();
        }
        // Builds "35" followed by seven digits, each a field length modulo 10. For example, a
        // BOARD of length 12 adds the digit 2 and a BRAND of length 7 adds 7.
        String m_szDevIDShort = "35" +
                Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                count % 10 + Build.DEVICE.length() % 10 +
                Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10;

        String serial;
        try {
            // SERIAL is read by reflection. If the field is missing, inaccessible or null, the
            // catch below uses a fixed string, so the result then depends only on the Build
            // lengths.
            serial = Build.class.getField("SERIAL").get(null).toString();

            // The two hash codes become the high and low 64 bits of the UUID, whose text form is
            // then passed through MD5.getMD5Str.
            return MD5.getMD5Str(new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString());
        } catch (Exception e) {
            serial = "serial"; // 随便一个初始化
            return MD5.getMD5Str(new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString());
        }
    }

    /**
     * 得到全局唯一UUID
     */
    private static String getMyUUID(Context context) {

        final String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        //如果secure api 失败，就走无法获取uuid的路
        String result;

        try {
            // When the Android ID equals this one fixed value it is not used, and the telephony
            // device id is tried instead.
            if (!"9774d56d682e549c".equals(androidId)) {
                //使用系统返回的android Id作为唯一id
                result = MD5.getMD5Str(UUID.nameUUIDFromBytes(androidId.getBytes("UTF-8")).toString());
            } else {
                // A non-empty device id is hashed the same way as the Android ID, through a
                // name-based UUID over its UTF-8 bytes. An empty one falls to the Build-based
                // value.
                final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                if (TextUtils.isEmpty(deviceId)) {
                    result = getMyUUID();
                } else {
                    result = MD5.getMD5Str(UUID.nameUUIDFromBytes(deviceId.getBytes("UTF-8")).toString());
                }
            }

        } catch (Throwable e) {
            // Any throwable, including a null Android ID failing at getBytes or a refused
            // telephony call, falls back to the Build-based value.
            result = getMyUUID();
        }

        return result;
    }

    /**
     * 得到SIM卡的IMSI号码
     */
    public static String getIMSI(Context context) {
        // Defaults to the empty string, and both a null subscriber id and any exception leave it
        // that way, so callers never receive null.
        String result = "";
        try {
            final TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            result = manager.getSubscriberId();
            if (result == null) {
                result = "";
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 运营商
     *
     * @param context
     * @return 0,未知运营商 1，中国移动 2，中国联通 3，中国电信
     */
    public static int getProvidersName(Context context) {
        // The result is one of the four constants above: the first matching five-digit prefix
        // picks 1, 2 or 3, and anything else stays 0. For example, an id starting 46002 gives 1,
        // and the empty string from getIMSI matches no prefix.
        int providers = PRIVIDER_UNKNOWN;
        String imsi = getIMSI(context);
        if (imsi != null) {
            //中国移动
            if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
                providers = PRIVIDER_CHINA_MOBILE;
            } else if (imsi.startsWith("46001")) {//中国联通
                providers = PRIVIDER_CHINA_UNICOM;
            } else if (imsi.startsWith("46003")) {
                providers = PRIVIDER_CHINA_TELE;
            }
        }
        return providers;
    }
}

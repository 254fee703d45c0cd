/*
 * Collects device and app facts as strings for reports, reading the shared application context
 * through ReportHelper. Public getters go through a short chain of private helpers: context, then
 * resources or package manager, then display metrics or package info. Each helper returns null
 * when a link is missing, so callers fall back to a default instead of failing. Most failures are
 * swallowed: readImsi and getOsRelease fall back to null, the version and screen getters to an
 * empty string, and the carrier and orientation getters to "0".
 */
package com.pelvolio.report.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.pelvolio.base.util.StringUtils;
import com.pelvolio.report.ReportHelper;

/**
 * 设备信息处理
 */
public class DeviceInfoUtil {

    /**
     * 获取设备IMSI
     * @param context 上下文
     */
    public static String readImsi(Context context) {
        // Stays null when the call throws, for example when the context is null or telephony
        // access is refused, so callers must accept a null IMSI.
        String imsi = null;
        try {
            imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (Exception ex) {
        }
        return imsi;
    }

    /**
     * 获取版本名
     * @return 返回应用版本
     */
    public static String getAppVersionName() {
        String version = "";
        try {
            PackageInfo packageInfo = getPackageInfo();
            if (packageInfo == null) return version;

            String rawVersion = packageInfo.versionName;

            if (StringUtils.isEmpty(rawVersion)) return version;

            // Drops the text after the last dot, so "2.3.1" becomes "2.3" and "2.3" becomes "2"; a
            // name without a dot, such as "5", is returned unchanged.
            version = rawVersion.lastIndexOf(".") < 0 ? rawVersion : rawVersion.substring(0, rawVersion.lastIndexOf(".")); //去掉末尾修订版本号

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * 获取应用的版本信息
     * @return 返回应用版本信息
     */
    public static String getAppVersionCode() {
        String version = "";
        try {
            PackageInfo packageInfo = getPackageInfo();
            if (packageInfo == null) return version;

            // Uses the integer versionCode, so 27 becomes "27"; ReportManager compares this string
            // to detect app updates.
            version = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * 获取应用的屏幕高度
     * @return 返回屏幕高度
     */
    public static String getScreenHeight() {
        String height = "";

        try {
            DisplayMetrics metrics = getDisplayMetrics();
            if (metrics == null) return height;

            // Pixel count as a decimal string; any exception leaves the empty string.
            height = String.valueOf(metrics.heightPixels);
        } catch (Exception ex) {
        }

        return height;
    }

    /**
     * 获取应用的屏幕宽度
     * @return 返回应用的屏幕宽度
     */
    public static String getScreenWidth() {
        String width = "";

        try {
            DisplayMetrics metrics = getDisplayMetrics();
            if (metrics == null) return width;

            width = String.valueOf(metrics.widthPixels);
        } catch (Exception ex) {
        }

        return width;
    }

    /**
     * 获取OS版本号
     * @return 返回OS版本号
     */
    public static String getOsRelease() {
        String release = null;
        try {

            release = String.valueOf(android.os.Build.VERSION.RELEASE);

        } catch (Exception ex) {
        }

        return release;
    }

    /**
     * 获取运营商编号
     * @param context 上下文
     * @return 返回运营商编号
     */
    public static String getCarrierType(Context context) {

        // "0" stays the result when the IMSI is null, empty, matches no prefix below, or the
        // lookup throws.
        String carrierType = "0";

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = telephonyManager.getSubscriberId();

            if (!StringUtils.isEmpty(imsi)) {

                // Only the leading digits are compared: an IMSI beginning with 46002 yields "1",
                // one beginning with 46006 yields "2", and one beginning with 46003 yields "3".
                if (imsi.startsWith("46000") ||
                    imsi.startsWith("46002") ||
                    imsi.startsWith("46007")) {
                    carrierType = "1";
                } else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
                    carrierType = "2";
                } else if (imsi.startsWith("46003")) {
                    carrierType = "3";
                }
            }

        } catch (Exception ex) {
        }

        return carrierType;
    }

    /**
     * 获取屏幕方向
     * 0: 横屏
     * 1: 纵屏
     * @return 返回屏幕方向
     */
    public static String getOrientation() {
        Resources resources = getResources();
        if (resources == null) return "0";

        Configuration conf = resources.getConfiguration();
        if (conf == null) return "0";

        // Only ORIENTATION_PORTRAIT maps to "1"; landscape and an undefined orientation both give
        // "0", as do a missing context or configuration.
        if (conf.orientation == Configuration.ORIENTATION_PORTRAIT) {
            return "1";
        }

        return "0";
    }

    /**
     * Every lookup in this class depends on ReportHelper already holding a context; until then the
     * helpers below return null.
     */
    private static Context getAppContext() {
        return ReportHelper.getInstance().getContext();
    }

    private static Resources getResources() {
        Context context = getAppContext();
        if (context == null) return null;
        return context.getResources();
    }

    private static DisplayMetrics getDisplayMetrics() {
        Resources resources = getResources();
        if (resources == null) return null;
        return resources.getDisplayMetrics();
    }

    private static String getPackageName() {
        Context context = getAppContext();
        if (context == null) return null;
        return context.getPackageName();
    }

    /**
     * Returns null rather than throwing when the context, package manager or package name is
     * missing; a NameNotFoundException from the lookup itself propagates to the version getters,
     * which catch it and return "".
     */
    private static PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        Context context = getAppContext();
        if (context == null) return null;

        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) return null;

        String packageName = getPackageName();
        if (packageName == null) return null;

        // Flags 0 asks for no optional sections; versionName and versionCode are filled
        // regardless.
        return packageManager.getPackageInfo(packageName, 0);
    }
}

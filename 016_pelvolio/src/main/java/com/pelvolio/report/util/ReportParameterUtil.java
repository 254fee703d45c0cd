/*
 * Static helpers that read device values for report parameters, each returning a string or null.
 * Most wrap their lookup in a catch-all, so a missing service or permission gives null instead of
 * an exception. getVersionCode catches only a missing package. getVersionCode and the screen
 * helpers take their context from ReportHelper, so ReportHelper must be set up first.
 */
package com.pelvolio.report.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.pelvolio.report.ReportHelper;

public class ReportParameterUtil {

    /**
     * 获取imsi
     * @param context 上下文对象
     * @return 返回imsi
     */
    public static String getIMSI(Context context) {
        String result = null;
        try {
            // 取出IMSI
            TelephonyManager mTelephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // getSubscriberId needs phone-state permission; without it the SecurityException is
            // caught and null is returned.
            String imsi = mTelephonyManager.getSubscriberId();
            result = imsi;
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 获取应用的版本名
     * @return 返回版本名字符串
     */
    public static String getVersionCode() {
        // The result is the versionName, not a version code. String.valueOf turns a null
        // versionName into the text "null".
        String version = null;
        try {
            version = String.valueOf(ReportHelper.getInstance().getContext().getPackageManager().getPackageInfo(
                    ReportHelper.getInstance().getContext().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取屏幕分辨率高度
     * @return 返回高度的字符串
     */
    public static String getScreenHeight() {
        String result = null;
        try {
            DisplayMetrics dm ;
            dm = ReportHelper.getInstance().getContext().getResources().getDisplayMetrics();
            // heightPixels is measured in pixels, not dpi.
            int heightDpi = dm.heightPixels;
            result = String.valueOf(heightDpi);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 获取屏幕分辨率宽度
     * @return 返回宽度的字符串
     */
    public static String getScreenWidth() {
        String result = null;
        try {
            DisplayMetrics dm;
            dm = ReportHelper.getInstance().getContext().getResources().getDisplayMetrics();
            int widthDpi = dm.widthPixels;
            result = String.valueOf(widthDpi);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 获取操作系统版本号
     * @return 返回字符串
     */
    public static String getOsVersion() {
        String result = null;
        try {
            result = String.valueOf(Build.VERSION.RELEASE);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 获取carrierName运营商名字 1.china mobile 移动 2.china unicom 联通 3.china telecom 电信
     * @param context 上下文对象
     * @return 返回运营商的字符串
     */
    public static String getOperator(Context context) {
        // Maps the IMSI prefix to "1", "2" or "3". An IMSI starting with 46001 gives "2", a prefix
        // not listed leaves null, and a null IMSI gives "3".
        String result = null;
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = telManager.getSubscriberId();
            if (imsi != null) {
                if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
                    result = "1";
                } else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
                    result = "2";
                } else if (imsi.startsWith("46003")) {
                    result = "3";
                }
            } else {
                result = "3";
            }

        } catch (Exception e) {

        }
        return result;
    }


}

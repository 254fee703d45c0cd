/*
 * Gathers device and app details as strings for reporting: the IMSI, the app version, the screen
 * size in pixels, the OS release and a carrier code. Each method is static and stands alone.
 * Failures yield null, or "0" for the carrier, instead of reaching the caller, except that
 * getVersionCode catches only NameNotFoundException. getIMSI and getOperator read from the Context
 * they are given. The others use ReportHelper.getInstance().getContext(), so that helper must
 * already hold a Context.
 */
package com.pelvolio.report.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.pelvolio.base.util.StringUtils;
import com.pelvolio.report.ReportHelper;

public class ReportParameterUtil {


    public ReportParameterUtil(){
    }



    /**
     * 获取手机IMSI号
     *
     * @param context Context
     * @return String
     */
    public static String getIMSI(Context context) {
        String imsi = null;
        try {
            // Without phone-state permission getSubscriberId throws a SecurityException; the catch
            // then leaves imsi null.
            imsi = ((TelephonyManager)context.getSystemService(context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (Exception e) {
        }
        return imsi;
    }


    /**
     * 获取客户端版本号
     * @return String
     */
    public static String getVersionCode() {
        String versionCode = null;
        try {
            // Reads versionName (such as "1.2.0"), not the integer code; String.valueOf turns a
            // null versionName into the text "null".
            versionCode = String.valueOf(ReportHelper.getInstance().getContext().getPackageManager().getPackageInfo(ReportHelper.getInstance().getContext().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取设备屏幕高
     * @return String
     */
    public static String getScreenHeight() {
        String screenHeight = null;
        try {
            // Display metrics follow the current orientation, so height and width swap when the
            // device rotates.
            screenHeight = String.valueOf(ReportHelper.getInstance().getContext().getResources().getDisplayMetrics().heightPixels);
        } catch (Exception e) {
        }
        return screenHeight;
    }

    /**
     * 获取设备屏幕宽
     * @return String
     */
    public static String getScreenWidth() {
        String screenWidth = null;
        try {
            screenWidth = String.valueOf(ReportHelper.getInstance().getContext().getResources().getDisplayMetrics().widthPixels);
        } catch (Exception e) {
        }
        return screenWidth;
    }

    /**
     * 获取设备系统版本
     * @return String
     */
    public static String getOsVersion() {
        String osVersion = null;
        try {
            osVersion = String.valueOf(Build.VERSION.RELEASE);
        } catch (Exception e) {
        }
        return osVersion;
    }

    /**
     * 获取运营商代码
     * @return String
     */
    public static String getOperator(Context context) {
        // "0" remains when the IMSI is empty or unreadable, or when no prefix below matches.
        String operator = "0";
        try {
            String imsi = ((TelephonyManager)context.getSystemService(context.TELEPHONY_SERVICE)).getSubscriberId();
            // 中国移动:1，中国电信:3，中国联通:2
            if (!StringUtils.isEmpty(imsi)) {
                // The first five IMSI digits are country plus network code; "460011234567890"
                // starts with "46001" and yields "2".
                if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
                    //中国移动
                    operator = "1";
                } else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
                    //中国联通
                    operator = "2";
                } else if (imsi.startsWith("46003")) {
                    //中国电信
                    operator = "3";
                }
            }
        } catch (Exception e) {
        }
        return operator;
    }


}

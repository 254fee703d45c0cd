/*
 * Builds URL pieces for requests: it inserts a size tag before an image file's extension, appends
 * encoded key=value pairs to a query builder, and joins request parameters with the app key from
 * the KlSdkVehicle singleton into a signature string.
 */
package com.pelvolio.sdk.core.util;

import android.net.Uri;
import android.text.TextUtils;

import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.Arrays;

/**
 * URL相关的工具类
 */
public final class UrlUtil {

    private UrlUtil() {
    }

    public static final String PIC_100_100 = "/100_100";
    public static final String PIC_250_250 = "/250_250";
    public static final String PIC_340_340 = "/340_340";
    public static final String PIC_550_550 = "/550_550";
    public static final String PIC_720_254 = "/720_254";
    private static final String JPG_STR = ".JPG";
    private static final String JPEG_STR = ".JPEG";
    private static final String PNG_STR = ".PNG";

    /**
     * 获取定制图片地址
     *
     * @param picPath 图片地址
     * @param str    定制选型
     * @return String
     */
    public static String getCustomPicUrl(String str, String picPath) {
        if (picPath == null) {
            return "";
        }

        if(TextUtils.isEmpty(str)){
            return picPath;
        }

        int dotIndex = picPath.lastIndexOf(".");
        int slashIndex = picPath.lastIndexOf("/");
        if (dotIndex < 0 || slashIndex < 0 || TextUtils.isEmpty(picPath)) {
            return picPath;
        }

        String pictype = picPath.substring(dotIndex);
        String picsuffix = pictype.toUpperCase();
        if (!(JPG_STR.equals(picsuffix) ||
                PNG_STR.equals(picsuffix) ||
                JPEG_STR.equals(picsuffix))) {
            return picPath;
        }

        return StringUtil.join(picPath.substring(0, dotIndex), str, pictype);
    }

    /**
     * URL追加参数
     * @param sb 字符串缓存
     * @param key 键
     * @param value 值
     */
    public static void appendValue(StringBuilder sb, String key, String value) {
        if (sb == null) {
            return;
        }
        // Pairs with an empty key or value are dropped; each kept pair ends in "&", so a finished
        // query keeps a trailing separator.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            key = Uri.encode(key, "UTF-8");
            value = Uri.encode(value, "UTF-8");
            sb.append(key).append("=");
            sb.append(value).append("&");
        }
    }

    /**
     * 生成请求签名
     *
     * @param params 储存所有参数的数组
     * @return 返回生成的签名
     */
    public static String madeUrlSign(String[] params) {
        // Sorting happens in place on the caller's array and puts equal entries next to each
        // other, so comparing each entry with the previous one drops every duplicate.
        Arrays.sort(params);
        StringBuilder sb = new StringBuilder();
        final String appKey = KlSdkVehicle.getInstance().getAppKey();
        sb.append(appKey);
        String preParam = null;
        int count = 0;
        for (String param : params) {
            if (!TextUtils.isEmpty(param) && !param.equals(preParam)) {
                preParam = param;
                // Example: app key K with {"b=2","a=1","a=1",""} gives "K0a=11b=2K"; empty entries
                // get no index.
                sb.append(count++);
                sb.append(param);
            }
        }
        sb.append(appKey);

        return sb.toString();
    }
}

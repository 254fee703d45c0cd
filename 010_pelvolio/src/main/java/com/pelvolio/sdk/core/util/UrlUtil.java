/*
 * Builds URL pieces: it rewrites an image address into a sized variant, appends URL-encoded
 * key=value pairs to a caller-owned builder, and forms a signature string from sorted,
 * de-duplicated values wrapped in the SDK app key. The helpers keep no shared state.
 */
package com.pelvolio.sdk.core.util;

import android.net.Uri;
import android.text.TextUtils;

import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.Arrays;

public final class UrlUtil {

    private static final String JPG_STR = ".JPG";
    private static final String PNG_STR = ".PNG";
    private static final String JPEG_STR = ".JPEG";

    /**
     * Each size segment is inserted between the image path and its extension by getCustomPicUrl.
     */
    public static final String PIC_100_100 = "/100_100";
    public static final String PIC_250_250 = "/250_250";
    public static final String PIC_550_550 = "/550_550";
    public static final String PIC_340_340 = "/340_340";
    public static final String PIC_720_254 = "/720_254";

    private UrlUtil() {
    }

    /**
     * 生成图片自定义uri <br/>
     * 旧的图片格式：.../001.JPG<br/>
     * 新的图片格式：.../001/100_100.JPG<br/>
     *
     * @param customImageWay 定制的方式, 如"/100_100", "/270_86", etc.
     * @param originalImage  需要处理的图片地址
     * @return 新的图片格式
     */
    public static String getCustomPicUrl(String customImageWay, String originalImage) {
        String url;
        if (originalImage == null) {
            return "";
        }

        if (TextUtils.isEmpty(customImageWay)) {
            return originalImage;
        }

        int pointIndex = originalImage.lastIndexOf(".");
        int lastXIndex = originalImage.lastIndexOf("/");

        // The extension check is case-insensitive, but the original suffix is kept, so "p/001.jpg"
        // with "/100_100" becomes "p/001/100_100.jpg". Other extensions come back unchanged.
        if (pointIndex >= 0 && lastXIndex >= 0 && !TextUtils.isEmpty(originalImage)) {
            String suffix = originalImage.substring(pointIndex);
            String suffixUpperCase = suffix.toUpperCase();
            if (JPG_STR.equals(suffixUpperCase) || PNG_STR.equals(suffixUpperCase)
                    || JPEG_STR.equals(suffixUpperCase)) {
                String prefix2 = originalImage.substring(0, pointIndex);
                url = StringUtil.join(prefix2, customImageWay, suffix);
            } else {
                url = originalImage;
            }
        } else {
            url = originalImage;
        }
        return url;
    }

    /**
     * 拼装分离参数
     */
    public static void appendValue(StringBuilder sb, String key, String value) {
        if (sb == null) {
            return;
        }
        // Pairs with an empty key or value are dropped silently.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        key = Uri.encode(key, "UTF-8");
        value = Uri.encode(value, "UTF-8");
        // Every pair ends with '&', so the caller must strip the final one.
        sb.append(key).append("=").append(value).append("&");
    }

    /**
     * 生成URL签名
     */
    public static String madeUrlSign(String[] values) {
        // This sorts the caller's array in place, which puts duplicates next to each other.
        Arrays.sort(values);
        StringBuilder sb = new StringBuilder();
        String appKey = KlSdkVehicle.getInstance().getAppKey();
        sb.append(appKey);
        String str = null;
        int count = 0;
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            // Only the first of each run of equal values is kept, and it is prefixed by its
            // running index, so ["b","a","a",""] gives appKey+"0a1b"+appKey.
            if (!value.equals(str)) {
                str = value;
                sb.append(count++);
                sb.append(value);
            }
        }
        sb.append(appKey);
        return sb.toString();
    }

}

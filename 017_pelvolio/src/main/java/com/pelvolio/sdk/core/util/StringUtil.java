package com.pelvolio.sdk.core.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * String类型的工具类
 */

public final class StringUtil {

    private StringUtil() {
    }

    /**
     * 连接多个参数为一个String类型参数
     *
     * @param params 内容传参
     * @return 连接好的字符串
     */
    public static String join(Object... params) {
        // A null array gives an empty string. Null elements are skipped rather than written as
        // "null".
        if (params == null) {
            return "";
        }

        // Sized for about 16 characters per element; the builder still grows past that.
        StringBuilder sb = new StringBuilder(params.length * 16);
        for (int i = 0; i < params.length; i++) {
            if (params[i] != null) {
                sb.append(params[i]);
            }
        }

        return sb.toString();
    }

    /**
     * 判断字符串 中是否全是数字
     *
     * @param input 输入字符串
     * @return 如果字符串中全是数字则返回true。
     */
    public static boolean isDigitsOnly(String input) {
        return input != null && TextUtils.isDigitsOnly(input);
    }

    /**
     * 判断字符串是否为空
     *
     * @param s 输入内容
     * @return true, 如果字符串为空，否则返回false
     */
    public static boolean isEmpty(String s) {
        // Null counts as empty.
        return makeSafe(s).length() == 0;
    }

    /**
     * 确定字符串是有效的
     * 
     * @param s 输入的字符串
     * 
     * @return 输入为null时返回空字符串，否则返回原字符串
     */
    public static String makeSafe(String s) {
        return (s == null) ? "" : s;
    }
    
    /**
     * 
     * @param s 输入的格式化内容
     * @param objects 输入的内容
     * @return 格式化后的文本
     */
    public static String format(String s, Object ... objects) {
        if(s == null){
            return "";
        }
        // Null arguments, and any whose text is "null" in any case, become "". This changes the
        // caller's own array.
        for (int i = 0; i < objects.length; i++) {
            Object object = objects[i];
            if (object == null || "null".equals(object.toString().toLowerCase())) {
                objects[i] = "";
            }
        }
        // Locale.US keeps digits and separators the same on every device.
        return String.format(Locale.US, s, objects);
    } 
}

package com.pelvolio.base.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * 字符串工具
 */
public final class StringUtils {
	private StringUtils() {
	}

    /**
     * 拼接字符串
     *
     * @param arrays 要拼接的对象
     * @return 返回拼接好的字符串
     */
    public static String join(Object... arrays) {
        if (arrays == null) {
            return "";
        }
        // Sizing assumes about 16 characters per element. This only presizes the buffer; longer
        // values still fit.
        StringBuilder sb = new StringBuilder(arrays.length * 16);

        for (int i = 0; i < arrays.length; i++) {
            // Null elements are skipped, so join("a", null, "b") gives "ab".
            if (arrays[i] != null) {
                sb.append(arrays[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 判断字符串是否为数字
     * 
     * @param str 数字
     * @return 数字:true 或者 非数字:false
     */
    public static boolean isDigitsOnly(String str) {
        return (str != null && TextUtils.isDigitsOnly(str));
    }

	/**
	 * 判断字符串是否为空
	 *
	 * @param str 要判断字符串
	 */
	public static boolean isEmpty(final String str) {
		return makeSafe(str).length() == 0;
	}

	/**
	 * 把空的字符串设置为空字符串
	 *
	 * @param str 要判断字符串
	 */
	public static String makeSafe(final String str) {
		return str == null ? "" : str;
	}

    /**
     * 格式化字符串
     *
     * @param format 格式化规则
     * @param args 格式化参数
     * @return 格式化后的字符串
     */
    public static String format(String format, Object... args) {
        if (format == null) {
            return "";
        }
        for (int i = 0; i < args.length; i++) {
            Object src = args[i];
            // Any argument whose text is "null" in any letter case becomes "". The entry is also
            // replaced in the caller's array.
            if (src == null || "null".equals(src.toString().toLowerCase())) {
                args[i] = "";
            }
        }
        // Locale.US keeps digits and decimal marks the same whatever the device locale is.
        return String.format(Locale.US, format, args);
    }
}

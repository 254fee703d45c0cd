package com.pelvolio.sdk.core.util;

import android.text.TextUtils;

import java.util.Locale;

public final class StringUtil {

    private StringUtil() {
    }

    /**
     * Joins strings quickly.
     * In case the input is null and empty string will be returned.
     *
     * @param args input strings
     * @return joined string, or empty string if input is null
     */
    public static String join(Object... args) {
        if (args == null) {
            return "";
        }

        // The capacity guess is 16 chars per argument: 3 args give 48. Null elements are skipped,
        // so join("a", null, 1) gives "a1".
        final StringBuilder sb = new StringBuilder(args.length << 4);
        for (int i = 0; i < args.length; i++) {
            if (args[i] != null)
                sb.append(args[i]);
        }
        return sb.toString();
    }

    /**
     * 判断字符串是否只是数字;
     *
     * @param str the string to be check;
     */
    public static boolean isDigitsOnly(String str) {

        // TextUtils.isDigitsOnly accepts the empty string, so "" returns true and only null
        // returns false.
        if (str != null && TextUtils.isDigitsOnly(str)) {
            return true;
        }

        return false;
    }

    /**
     * 判断字符串是否为空字符串;
     *
     * @param str 需要判断的字符串;
     */
    public static boolean isEmpty(String str) {
        // Null counts as empty. Whitespace-only strings do not.
        if (makeSafe(str).length() == 0) {
            return true;
        }

        return false;
    }

    /**
     * Returns the given string, or "" if string is null.
     * If you want to concatenate strings, try using {@link #join(Object...)} method instead.
     *
     * @param str the string
     * @return string or "" if string is null
     */
    public static String makeSafe(String str) {
        return str == null ? "" : str;
    }

    /**
     * Formats the 'format' string, replacing parameters with provided data.
     *
     * @param format a string to format
     * @param params parameters
     * @return formatted string
     */
    public static String format(String format, Object... params) {
        if (format == null) {
            return "";
        }
        // Replacements are written back into the caller's params array. Any value whose text is
        // "null" in any case, such as "NULL", becomes "".
        for (int i = 0; i < params.length; i++) {
            Object o = params[i];
            if (o == null || "null".equals(o.toString().toLowerCase())) {
                params[i] = "";
            }
        }
        // Locale.US keeps number formatting, such as the '.' decimal separator, the same on every
        // device locale.
        return String.format(Locale.US, format, params);
    }

}

/*
 * Formats second counts and millisecond timestamps as HH:mm:ss text, using a static StringBuffer
 * and SimpleDateFormat that every caller shares.
 */
package com.pelvolio.sdk.core.util;

import com.pelvolio.base.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    private static SimpleDateFormat sdf = new SimpleDateFormat();
    private static final String DATE_FORMAT_HOUR = "HH:mm:ss";

    private static StringBuffer sb = new StringBuffer();

    private static final int TIME_UNIT = 60;

    /**
     * 将秒数格式化为 HH:mm:ss
     * @param s 秒数
     */
    public static String getFormatTime(int s) {

        if (sb != null) {
            // The shared buffer is emptied first, so each call returns only its own time.
            sb.delete(0, sb.length());
        }

        if (s < 0) {
            s = Math.abs(s);
        }

        // Example: 3725 seconds give hour 1, rest 125, minute 2 and second 5, which produces
        // "01:02:05". Hours above 99 print all their digits.
        int rest = s % 3600;
        int hour = s / 3600;
        int minute = rest / TIME_UNIT;
        int second = rest % TIME_UNIT;

        sb.append(changeToDouble(hour)).append(":");
        sb.append(changeToDouble(minute)).append(":");
        sb.append(changeToDouble(second));
        return sb.toString();
    }

    public static String changeToDouble(int hour) {
        if (hour < 10) {
            return StringUtil.join("0", hour);
        } else {
            return String.valueOf(hour);
        }
    }

    /**
     * 格式化获得当前时间 (HH:mm:ss)
     * @param time 毫秒时间戳
     */
    public static String getCurrDate(long time) {
        // The pattern is reapplied on every call because the formatter is shared. Formatting uses
        // the default time zone.
        sdf.applyPattern(DATE_FORMAT_HOUR);
        return sdf.format(new Date(time));
    }
}

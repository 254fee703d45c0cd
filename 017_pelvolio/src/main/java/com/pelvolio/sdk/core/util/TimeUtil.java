/*
 * Formats time for display: a count of seconds becomes a zero-padded hours:minutes:seconds string,
 * and an epoch-millisecond value becomes the time of day; both reuse static builders that every
 * call shares.
 */
package com.pelvolio.sdk.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    private static SimpleDateFormat sdf = new SimpleDateFormat();

    private static final String DATE_FORMAT_HOUR = "HH:mm:ss";
    private static StringBuffer sb = new StringBuffer();
    private static final int TIME_UNIT = 60;

    //将秒转换成 HH:mm:ss 型
    public static String getFormatTime(int s) {
        if (sb != null) {
            sb.delete(0, sb.length());
        }
        if (s < 0) {
            s = Math.abs(s);
        }
        // Worked example: s = 3725 leaves 125 here, so hour = 1, second = 2 and minute = 5, giving
        // "01:02:05"; hours do not wrap at 24.
        int minute = s % 3600;
        int hour = s / 3600;
        int second = minute / 60;
        minute = minute % 60;
        sb.append(changeToDouble(hour)).append(":");
        sb.append(changeToDouble(second)).append(":");
        sb.append(changeToDouble(minute));
        return sb.toString();
    }

    public static String changeToDouble(int t) {
        if (t < 10) {
            return StringUtil.join("0", t);
        } else {
            return String.valueOf(t);
        }
    }

    public static String getCurrDate(long timeMill) {
        sdf.applyPattern(DATE_FORMAT_HOUR);
        return sdf.format(new Date(timeMill));
    }
}

/*
 * Converts between date strings and epoch milliseconds with SimpleDateFormat, and builds Chinese
 * relative-time and duration text. It also keeps an estimate of server time: setServerTime anchors
 * a parsed server timestamp to the device's elapsed-realtime clock, and getServerTime adds the
 * time elapsed since then, falling back to the device wall clock when the result looks
 * implausible.
 */
package com.pelvolio.opensdk.utils;

import android.os.SystemClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    private static final String ONE_SECOND_AGO = "秒前";

    private static final String ONE_MINUTE_AGO = "分钟前";

    private static final String ONE_HOUR_AGO = "小时前";

    private static final String ONE_DAY_AGO = "天前";

    private static final String ONE_MONTH_AGO = "月前";

    private static final String ONE_YEAR_AGO = "年前";

    /**
     * Shared static state written by setServerTime and read by getServerTime; both stay 0 until
     * the first set.
     */
    private static long mServerTime = 0;
    private static long mResponseTime = 0;

    /**
     * 将String转换为毫秒
     *
     * @param time yyyy-MM-dd HH:mm:ss
     * @return 返回指定格式的毫秒
     * @see #string2Millis(String, String)
     */
    public static long string2Millis(String time) {
        return string2Millis("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * 将String转换为毫秒
     *
     * @param patten 将string解析为Date的格式
     * @param time   string
     * @return 返回指定格式的毫秒
     * @see #string2Millis(String, String, Locale)
     */
    public static long string2Millis(String patten, String time) {
        // The argument order swaps here: the two-argument form takes the pattern first, and the
        // three-argument form takes the time first.
        return string2Millis(time, patten, Locale.CHINA);
    }

    /**
     * 将String转换为毫秒
     *
     * @param time   string
     * @param patten 将string解析为Date的格式
     * @param locale 解析使用的地域
     * @return 返回指定格式的毫秒
     */
    public static long string2Millis(String time, String patten, Locale locale) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(patten, locale);
        try {
            // A null or unparsable time is caught and yields 0, which cannot be told apart from
            // the epoch; a null pattern throws from the constructor, outside the try.
            return dateFormat.parse(time).getTime();
        } catch (ParseException | NullPointerException ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * 格式化毫秒时间戳
     *
     * @param patten As {@code "yyyy-MM-dd HH:mm:ss:SSS", "MM-dd HH:mm"...}
     * @param millis 需要格式化的时间戳
     * @return 返回格式化的时间
     */
    public static String formatMillis(String patten, long millis) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(patten, Locale.CHINA);
        // Formats in the JVM default time zone, which setServerTime changes to GMT+8.
        return dateFormat.format(millis);
    }

    /**
     * 格式化毫秒时间戳
     *
     * @return "yyyy-MM-dd"
     */
    public static String formatMillis(long millis) {
        return formatMillis("yyyy-MM-dd", millis);
    }

    /**
     * 毫秒换算 年-月-日
     */
    public static String millis2Day(long millis) {
        long second = millis / 1000;
        // Uses 365-day years and 30-day months. Example: 400 days is 1 year with 35 days left,
        // giving 1 month and 5 days. Zero units are omitted, so under one day gives an empty
        // string.
        long year = second / 365 / 24 / 3600; //year
        long month = second % (365L * 24 * 3600) / 30 / 24 / 3600; //month
        long day = second % (365L * 24 * 3600) % (30L * 24 * 3600) / 24 / 3600; //day
        StringBuilder sb = new StringBuilder();
        if (year > 0) {
            sb.append(year).append("年");
        }
        if (month > 0) {
            sb.append(month).append("个月");
        }
        if (day > 0) {
            sb.append(day).append("天");
        }
        return sb.toString();
    }

    /**
     * 格式化发布时间，返回几分钟前，几天前等
     */
    public static String getDisTimeStr(long publishTime) {
        long secondDiff = (System.currentTimeMillis() - publishTime) / 1000;
        // A publish time in the future, or less than a second ago, gives secondDiff <= 0 and
        // returns null. Example: 90 seconds ago gives 1 minute.
        if (secondDiff > 0) {
            if (secondDiff < 60) {
                return secondDiff + ONE_SECOND_AGO;
            } else if (secondDiff < 3600) {
                return secondDiff / 60 + "分前";
            } else if (secondDiff < 3600 * 24) {
                return secondDiff / 3600 + ONE_HOUR_AGO;
            } else if (secondDiff < 2592000) {
                long day = secondDiff / (24 * 3600);
                // Exactly 7 whole days, that is from 7 up to just under 8 days, gets the week text
                // instead of a day count.
                if (day == 7) {
                    return "一周前";
                } else {
                    return day + ONE_DAY_AGO;
                }

            } else {
                // At 2592000 seconds (30 days) or more, the absolute yyyy-MM-dd date is shown.
                return formatMillis(publishTime);
            }
        }
        return null;
    }
    
    /**
     * 设置服务器时间.
     */
	public static void setServerTime(String time) {
    	TimeZone tz = TimeZone.getTimeZone("GMT+8");
    	// Changes the default zone for the whole process, which affects every later default-zone
    	// format or parse, including formatMillis.
    	TimeZone.setDefault(tz);
        // The English locale is needed to parse English day and month names; if parsing fails,
        // mServerTime becomes 0.
        mServerTime = DateUtil.string2Millis(time, "EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        // elapsedRealtime is monotonic and unaffected by wall-clock changes, so the elapsed offset
        // stays valid if the user changes the device time.
        mResponseTime = SystemClock.elapsedRealtime();
    }
	
	/**
	 * 获取服务器时间.
	 */
	public static long getServerTime() {
		long time = mServerTime + (SystemClock.elapsedRealtime() - mResponseTime);
		// Current epoch milliseconds have 13 digits; if the server time was never set, time is
		// just elapsedRealtime (for example 5000000, 7 digits), so the device clock is used
		// instead.
		if (String.valueOf(time).length() != 13) {
			time = System.currentTimeMillis();
		}
		return time;
	}
}

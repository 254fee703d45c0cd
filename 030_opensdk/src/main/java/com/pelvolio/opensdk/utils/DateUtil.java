/*
 * Converts between date strings and epoch milliseconds, turns durations and past times into
 * Chinese text, and estimates the server's current time. Each parse or format builds its own
 * SimpleDateFormat, and getDisTimeStr hands times 30 days old or more to formatMillis.
 * setServerTime stores a parsed server time and a monotonic timestamp in two static fields, which
 * getServerTime reads. Before that call, or after a failed parse, getServerTime in practice
 * returns the device clock.
 */
package com.pelvolio.opensdk.utils;

import android.os.SystemClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具类
 *
 */

public class DateUtil {

    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";

    /**
     * 以默认的格式化方式解析日期字符串
     * 如: 2017-02-07 11:15:00
     *
     * @param time yyyy-MM-dd HH:mm:ss格式的时间字符串
     * @return 毫秒数，解析失败返回0
     */
    public static long string2Millis(final String time) {
        return string2Millis("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * 以自定义的formatPatten解析时间字符串{@code time}并以中文(CHINA)的地区类型转换
     *
     * @param formatPatten 格式化格式
     * @param time         符合formatPatten格式的时间字符串
     * @return 毫秒数，解析失败返回0
     */
    public static long string2Millis(final String formatPatten, final String time) {
        // Unlike this overload, the three-argument overload takes the time first and the pattern
        // second.
        return string2Millis(time, formatPatten, Locale.CHINA);
    }

    /**
     * 以自定义的formatPatten解析时间字符串{@code time}并以自定义的地区类型转换
     *
     * @param formatPatten 格式化格式
     * @param time         符合formatPatten格式的时间字符串
     * @param locale       地区类型
     * @return 毫秒数，解析失败返回0
     */
    public static long string2Millis(final String time, final String formatPatten,
                                     final Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat(formatPatten, locale);
        try {
            // A null time makes parse throw NullPointerException. That and a ParseException both
            // end in 0, the same value as the epoch.
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 以自定义的formatPatten格式化毫秒{@code ms}为字符串并以中文(CHINA)的地区类型转换
     *
     * @param formatPatten 格式化格式
     * @param ms           毫秒数
     * @return 格式化后的时间字符串
     */
    public static String formatMillis(final String formatPatten, final long ms) {
        // DateFormat.format reads the boxed long as epoch millis and uses the default time zone,
        // which setServerTime sets to GMT+8.
        return new SimpleDateFormat(formatPatten, Locale.CHINA).format(ms);
    }

    /**
     * 以默认的格式化方式格式化毫秒{@code ms}为字符串
     * 如: 2017-02-07
     *
     * @param time 毫秒数
     * @return 格式化后的时间字符串
     */
    public static String formatMillis(final long time) {
        return formatMillis("yyyy-MM-dd", time);
    }

    /**
     * 将时长转换成"x年x个月x天"的形式
     *
     * @param time 毫秒
     *
     * @return 转换后的字符串
     */
    public static String millis2Day(final long time) {
        // 转换为秒数
        long t = time / 1000;
        // 秒数变年份数
        long year = t / 31536000;
        // 不足一年的秒数变月份
        long month = (t % 31536000) / 2592000;
        // 不足一个月的秒数变天数
        long day = (t % 31536000 % 2592000) / 86400;
        // Years count as 365 days and months as 30. For 400 days (34,560,000 s) this gives 1 year;
        // the remaining 3,024,000 s give 1 month and the last 432,000 s give 5 days, so the result
        // is "1年1个月5天". Zero units are left out, so anything under one day gives "".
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
     * 把时间毫秒数转换成距离现在几秒前
     *
     * @param PastMillisSecond 传入的时间值,以毫秒为单位
     * @return 返回距离现在多久前，时间不早于当前时间时返回null
     */
    public static String getDisTimeStr(long PastMillisSecond) {
        // Truncating to whole seconds means a future time, or one less than a second in the past,
        // returns null. For example, 90 s gives "1分前", exactly 7 days gives "一周前", and 30 days or
        // more gives the yyyy-MM-dd date.
        long diffTimes = (System.currentTimeMillis() - PastMillisSecond) / 1000;
        if (diffTimes > 0) {
            if (diffTimes < 60)//  <60s
            {
                return diffTimes + ONE_SECOND_AGO;
            } else if (diffTimes < 60 * 60)//  <60m以内
            {
                return (diffTimes / 60) + "分前";
            } else if (diffTimes < 60 * 60 * 24)//  <1d 以内
            {
                return (diffTimes / (60 * 60)) + ONE_HOUR_AGO;
            } else if (diffTimes < 60 * 60 * 24 * 30)//  <30day
            {
                long days = diffTimes / (60 * 60 * 24);
                if (days == 7) {
                    return "一周前";
                } else {
                    return days + ONE_DAY_AGO;
                }
            } else
            {
                return formatMillis(PastMillisSecond);
            }
        } else {
            return null;
        }
    }

    /**
     * 设置服务器时间
     *
     * @param date 形如"EEE, d MMM yyyy HH:mm:ss z"的服务器时间字符串
     */
    public static void setServerTime(String date) {
        // Changes the default time zone for the whole process, which affects every formatter
        // created afterwards.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        mServerTime = string2Millis(date, "EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        // elapsedRealtime is not moved by wall-clock changes, so getServerTime can add the time
        // that has passed since this call.
        mResponseTime = SystemClock.elapsedRealtime();
    }

    public static long getServerTime() {
        long serverTime = mServerTime + (SystemClock.elapsedRealtime() - mResponseTime);
        // Only a 13-digit value is taken as server millis. While mServerTime is still 0, only the
        // elapsed offset remains, which normally has fewer digits, so the device clock is used
        // instead.
        if (String.valueOf(serverTime).length() != 13
                )
        {
            return System.currentTimeMillis();
        }
        return serverTime;
    }


    private static long mServerTime = 0;
    private static long mResponseTime = 0;

}

/*
 * Converts between date strings and epoch milliseconds, turns durations and past timestamps into
 * Chinese text, and estimates the current server time. The server clock is kept in two static
 * fields: setServerTime records a parsed server timestamp together with the device's monotonic
 * clock, and getServerTime adds the time elapsed since then. setServerTime must run before
 * getServerTime can return anything but the device clock.
 */
package com.pelvolio.opensdk.utils;

import android.os.SystemClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
  /**
   * Only the second, hour and day suffixes are used by getDisTimeStr below.
   */
  private static final String ONE_SECOND_AGO = "秒前";
  private static final String ONE_MINUTE_AGO = "分钟前";
  private static final String ONE_HOUR_AGO = "小时前";
  private static final String ONE_DAY_AGO = "天前";
  private static final String ONE_MONTH_AGO = "月前";
  private static final String ONE_YEAR_AGO = "年前";

  private static long mServerTime;
  private static long mResponseTime;

  public static long string2Millis(String datetime) {
    return string2Millis("yyyy-MM-dd HH:mm:ss", datetime);
  }

  public static long string2Millis(String format, String datetime) {
    return string2Millis(datetime, format, Locale.CHINA);
  }

  /**
   * Note that this overload takes the datetime before the pattern, unlike the two-argument form.
   * It returns 0 when parsing throws, so callers cannot tell a failed parse from the epoch.
   */
  public static long string2Millis(String datetime, String format, Locale locale) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, locale);
    try {
      return simpleDateFormat.parse(datetime).getTime();
    } catch (ParseException | NullPointerException e) {
      e.printStackTrace();
    }
    return 0;
  }

  public static String formatMillis(String format, long datetime) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
    return simpleDateFormat.format(datetime);
  }

  public static String formatMillis(long datetime) {
    return formatMillis("yyyy-MM-dd", datetime);
  }

  /**
   * Splits a millisecond duration into years, 30-day months and days, omitting zero parts. For
   * example, 45 days (3,888,000 s) gives month 1 and day 15, so the result is "1个月15天". Anything
   * under one day returns an empty string.
   */
  public static String millis2Day(long time) {
    long ONE_SECOND = 1;

    long ONE_DAY = 24 * 60 * 60 * ONE_SECOND;
    long ONE_MONTH = 30 * ONE_DAY;
    long ONE_YEAR = 365 * ONE_DAY;

    time = time / 1000;

    long year = time / ONE_YEAR;

    long month = (time % ONE_YEAR) / ONE_MONTH;
    long day = (time % ONE_MONTH) / ONE_DAY;

    StringBuilder builder = new StringBuilder();
    if (year > 0) {
      builder.append(year)
          .append("年");
    }
    if (month > 0) {
      builder.append(month)
          .append("个月");
    }
    if (day > 0) {
      builder.append(day)
          .append("天");
    }
    return builder.toString();
  }

  /**
   * Returns null when the timestamp is now or in the future, or less than a second old, because
   * the difference is truncated to whole seconds. For example, 90 s ago gives "1分前" and exactly 7
   * days gives "一周前". Anything 30 days or older falls back to a "yyyy-MM-dd" date.
   */
  public static String getDisTimeStr(long time) {
    long currentTime = System.currentTimeMillis();
    //换算成秒
    long diffTime = (currentTime - time) / 1000;
    if (diffTime > 0) {
      if (diffTime < 60) {
        return String.valueOf(diffTime) + ONE_SECOND_AGO;
      }
      if (diffTime < 60 * 60) {
        long minute = diffTime / 60;
        return String.valueOf(minute) + "分前";
      }
      if (diffTime < 24 * 60 * 60) {
        long hour = diffTime / 3600;
        return String.valueOf(hour) + ONE_HOUR_AGO;
      }

      if (diffTime < 30 * 24 * 60 * 60) {
        long day = diffTime / (24 * 3600);
        if (day == 7) {
          return "一周前";
        } else {
          return String.valueOf(day) + ONE_DAY_AGO;
        }
      }
      else {
        return formatMillis(time);

      }
    }
    return null;
  }

  /**
   * Changes the JVM-wide default time zone to GMT+8 as a side effect. It parses the English-locale
   * RFC-1123-style date (for example "Tue, 3 Jun 2008 11:05:30 GMT").
   */
  public static void setServerTime(String gmt) {
    TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
    TimeZone.setDefault(timeZone);
    mServerTime = string2Millis(gmt, "EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
    // elapsedRealtime is monotonic, so later device clock changes do not skew getServerTime.
    mResponseTime = SystemClock.elapsedRealtime();

  }

  public static long getServerTime() {
    long serverTime = mServerTime + (SystemClock.elapsedRealtime() - mResponseTime);
    // Epoch milliseconds for current dates have 13 digits. Before setServerTime, or after a failed
    // parse stored 0, the sum is just the elapsed ms since boot, which is shorter, so the device
    // wall clock is used instead.
    if (String.valueOf(serverTime)
        .length() != 13) {
      return System.currentTimeMillis();
    }
    return serverTime;
  }
}

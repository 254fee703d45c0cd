/*
 * Formats counts of seconds and timestamps as HH:mm:ss text. Both formatting methods reuse one
 * static buffer or one static SimpleDateFormat. They are synchronized so that calls from different
 * threads do not mix their output.
 */
package com.pelvolio.sdk.core.util;

import com.pelvolio.base.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间类型转换
 */
public class TimeUtil {
    private static SimpleDateFormat sdf = new SimpleDateFormat();
    /** 以时 分 秒 的形式显示time */
    private static final String DATE_FORMAT_HOUR = "HH:mm:ss";
    /** 用于转化时间显示的stringbuffer */
    private static StringBuffer sb = new StringBuffer();
    private static final int TIME_UNIT = 60;
    
    /**
     * 格式化时间（HH:mm:ss）
     * @param time
     * @return
     */
    public static synchronized String getFormatTime(int time) {
        // The shared buffer is emptied first because it still holds the previous call's text.
        if (sb != null) {
            sb.delete(0, sb.length());
        }
        // Negative input is shown by its magnitude, so -65 is formatted the same as 65.
        if(time <0){
            time = Math.abs(time);
        }
        // Example: 3725 gives hours 1, a remainder of 125, minutes 2 and seconds 5. Hours are not
        // capped at 24, so 90000 gives hours 25.
        int tmpTime = time % 3600;
        int hours = time / 3600;
        int minutes = tmpTime / TIME_UNIT;
        int second = tmpTime % TIME_UNIT;
        sb.append(TimeUtil.changeToDouble(hours)).append(":");
        sb.append(TimeUtil.changeToDouble(minutes)).append(":");
        sb.append(TimeUtil.changeToDouble(second));
        return sb.toString();
    }
    
    /**
     * 小于10补零
     * @param val
     * @return 
     */
    public static String changeToDouble(int val){
        if(val<10){
            return StringUtils.join("0", val);
        }
        return String.valueOf(val);
    }
    
    /**
     * 格式化时间
     * 
     * @param time
     * @return 格式：HH:mm:ss
     */
    public static synchronized String getCurrDate(long time) {
        // The pattern is reapplied on each call. The time is taken as epoch milliseconds and shown
        // in the default time zone, with only the time of day in the result.
        sdf.applyPattern(DATE_FORMAT_HOUR);
        return sdf.format(new Date(time));
    }
}

/*
 * Strings that pick a hot-play time range: all time, day, week or month.
 */
package com.pelvolio.sdk.vehicle;

public interface HotPlayType{
    /**
     * 全部
     */
    String HOT_PLAY_TYPE_ALL = "all";

    /**
     * 天
     */
    String HOT_PLAY_TYPE_DAY = "day";

    /**
     * 周
     */
    String HOT_PLAY_TYPE_WEEK = "week";

    /**
     * 月
     */
    String HOT_PLAY_TYPE_MONTH = "month";

}

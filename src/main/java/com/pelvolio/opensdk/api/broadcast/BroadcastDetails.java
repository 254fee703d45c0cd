/*
 * Read-only Gson model of a broadcast station. A missing broadcastId reads as 0, and the missing
 * string fields read as null.
 */
package com.pelvolio.opensdk.api.broadcast;

import com.google.gson.annotations.SerializedName;

/**
 * 广播电台详情 (/v2/broadcast/detail)
 */
public class BroadcastDetails {

    /** 广播id */
    @SerializedName("broadcastId")
    private long broadcastId;

    /** 广播名称 */
    @SerializedName("name")
    private String name;

    /** 广播图片 */
    @SerializedName("img")
    private String img;

    /** 直播流地址 */
    @SerializedName("playUrl")
    private String playUrl;

    public long getBroadcastId() {
        return broadcastId;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}

package com.pelvolio.opensdk.api.broadcast;

import com.google.gson.annotations.SerializedName;

/**
 * 广播电台详情 (/v2/broadcast/detail)
 */
public class BroadcastDetails {

    /** 广播id */
    @SerializedName("broadcastId")
    private long broadcastId;

    public long getBroadcastId() {
        return broadcastId;
    }
}

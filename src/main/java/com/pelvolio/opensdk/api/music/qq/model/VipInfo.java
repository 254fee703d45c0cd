/*
 * Read-only Gson model of VIP status. A missing vip_flag reads as 0, meaning not VIP.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

/**
 * 当前QQ音乐用户的VIP信息（应答中的 vip_info）：是否VIP及到期时间。
 */
public class VipInfo {

    /**
     * 1 是VIP，0 不是
     */
    @SerializedName("vip_flag")
    private int vipFlag;

    /**
     * VIP到期时间（秒）
     */
    @SerializedName("vip_end_time")
    private long vipEndTime;

    public int getVipFlag() {
        return vipFlag;
    }

    /**
     * In seconds, so multiply by 1000 before comparing with millisecond clocks. For example, 1000
     * becomes 1000000.
     */
    public long getVipEndTime() {
        return vipEndTime;
    }
}

/*
 * Read-only Gson model of the user and token pair returned after binding a device. Missing strings
 * stay null and a missing refreshTime reads as 0.
 */
package com.pelvolio.opensdk.api.ex;

import com.google.gson.annotations.SerializedName;

/**
 * 设备绑定用户后返回的用户和令牌
 */
public class DeviceInfo {

    @SerializedName("userId")
    private String userId;
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("refreshToken")
    private String refreshToken;
    /** 令牌有效时长(毫秒) */
    @SerializedName("refreshTime")
    private long refreshTime;

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * In milliseconds, so for example 7200000 means two hours.
     */
    public long getRefreshTime() {
        return refreshTime;
    }
}

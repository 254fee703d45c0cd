/*
 * Holds a Tencent music login response that Gson fills from JSON. Several fields accept one
 * primary key plus alternates, so WeChat-named and QQ-named payloads land in the same field.
 * loginType has no @SerializedName, so Gson matches it by its field name, and callers can also set
 * it directly. The getters and setters only read and write the fields, and toString renders them
 * as one string.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

public class TencentLoginResult extends BaseMusicResult {

    /**
     * 微信扫码数据wx_two_dimension_code
     */
    @SerializedName(value = "wx_two_dimension_code",alternate = "qr_code")
    private String qrCode;

    /**
     * A primitive long, so a missing key leaves 0 rather than null.
     */
    @SerializedName("music_id")
    private long musicId;

    @SerializedName("music_key")
    private String musicKey;

    /**
     * Filled from refresh_time or expires_in; the value is stored as sent, and nothing here
     * converts its unit.
     */
    @SerializedName(value = "refresh_time", alternate = "expires_in")
    private long refreshTime;

    @SerializedName("user_info")
    private TencentUserInfo userInfo;

    @SerializedName(value = "wx_access_token", alternate = "qq_access_token")
    private String token;

    /**
     * Three keys map to this field: wx_openid, qq_openid and wx_music_openid.
     */
    @SerializedName(value = "wx_openid", alternate = {"qq_openid", "wx_music_openid"})
    private String openId;

    @SerializedName(value = "wx_refresh_token", alternate = "qq_refresh_token")
    private String refreshToken;

    @SerializedName(value = "wx_unionid", alternate = "wx_music_unionid")
    private String unionId;

    /**
     * Only qq_open_app_id fills this field; it has no alternate key.
     */
    @SerializedName(value = "qq_open_app_id")
    private String appId;

    /**
     * 默认0， 1 表明当前为“登陆丢失”状态
     */
    @SerializedName("is_login_lost")
    private int isLoginLost;

    private int loginType;

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public long getMusicId() {
        return musicId;
    }

    public String getMusicKey() {
        return musicKey;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public TencentUserInfo getUserInfo() {
        return userInfo;
    }

    public String getToken() {
        return token;
    }

    public String getOpenId() {
        return openId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    public void setMusicKey(String musicKey) {
        this.musicKey = musicKey;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setUserInfo(TencentUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public int getIsLoginLost() {
        return isLoginLost;
    }

    public void setIsLoginLost(int isLoginLost) {
        this.isLoginLost = isLoginLost;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public String toString() {
        // Concatenates the fields into one string, with userInfo rendered through its own
        // toString.
        return "TencentLoginResult{" +
                ", qrCode='" + qrCode + '\'' +
                ", musicId=" + musicId +
                ", musicKey='" + musicKey + '\'' +
                ", refreshTime=" + refreshTime +
                ", userInfo=" + userInfo +
                ", token='" + token + '\'' +
                ", openId='" + openId + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", unionId='" + unionId + '\'' +
                ", isLoginLost=" + isLoginLost +
                ", loginType=" + loginType +
                '}';
    }
}

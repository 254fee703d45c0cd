/*
 * Mutable holder of one account's credentials. The four @SerializedName keys let Gson map it to
 * and from JSON, as KaolaTokenStore does when persisting. The Parcelable part writes and reads all
 * six fields in one fixed order. isLogin needs both an access token and a user id, and isExpires
 * compares expireTime with DateUtil.getServerTime(). logout empties the credentials and the
 * ReportManager user id but keeps openId; clear does the same and drops openId too.
 */
package com.pelvolio.opensdk.account.token;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pelvolio.base.utils.DateUtil;
import com.pelvolio.report.ReportManager;

import javax.inject.Inject;

/**
 * AccessToken类，包含openId,用户信息等
 *
 */

public final class KaolaAccessToken implements IAccessToken {

    private String openId;
    /**
     * Carries the JSON value expires_in and is separate from expireTime, which is what isExpires
     * reads; logout resets it to 0.
     */
    @SerializedName("expires_in")
    private long refreshTime;
    @SerializedName("open_uid")
    private String userId;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    //过期时间，与服务器时间比较
    private long expireTime;

    /**
     * Leaves every field null or 0, so isLogin() is false and isExpires() is true whenever the
     * server time is above 0.
     */
    @Inject
    public KaolaAccessToken() {
    }

    public String getOpenId() {
        return openId;
    }

    @Override
    public boolean isLogin() {
        // TextUtils.isEmpty treats null and "" alike, so an access token "abc" with a null user id
        // still counts as logged out.
        return !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(userId);
    }

    @Override
    public void logout() {
        // Leaves openId and expireTime untouched; clear() runs this step first and then resets
        // openId itself.
        setAccessToken(null);
        setRefreshToken(null);
        setUserId(null);
        setRefreshTime(0);
        // 清空ReportManager中的用户id
        ReportManager.getInstance().setUserId(null);
    }

    @Override
    public void clear() {
        logout();
        setOpenId(null);
    }

    @Override
    public boolean isExpires() {
        // Strictly less than: an expireTime equal to the server time is not yet expired. The value
        // must use the same unit as DateUtil.getServerTime().
        return expireTime < DateUtil.getServerTime();
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    /**
     * 设置token过期的时间
     */
    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * 获取 access token
     *
     * @deprecated 请使用 {@link #getAccessToken()}
     */
    @Deprecated
    public String getToken() {
        return getAccessToken();
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public String toString() {
        return "KaolaAccessToken{" +
                "openId='" + openId + '\'' +
                ", refreshTime='" + refreshTime + '\'' +
                ", userId='" + userId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                '}' + "@" + Integer.toHexString(hashCode());
    }

    /************************************************
     * 以下为Parcelable相关
     ***********************************************/
    private KaolaAccessToken(Parcel in) {
        // Read order must mirror writeToParcel exactly; swapping userId and accessToken on one
        // side only would load each value into the other field.
        openId = in.readString();
        refreshTime = in.readLong();
        userId = in.readString();
        accessToken = in.readString();
        refreshToken = in.readString();
        expireTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openId);
        dest.writeLong(refreshTime);
        dest.writeString(userId);
        dest.writeString(accessToken);
        dest.writeString(refreshToken);
        dest.writeLong(expireTime);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public KaolaAccessToken createFromParcel(Parcel parcel) {
            return new KaolaAccessToken(parcel);
        }

        @Override
        public KaolaAccessToken[] newArray(int i) {
            return new KaolaAccessToken[i];
        }
    };

}

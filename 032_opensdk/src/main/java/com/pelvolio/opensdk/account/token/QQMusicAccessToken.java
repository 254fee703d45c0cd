/*
 * Holds a music login credential: music id and key, access and refresh tokens, open and union ids,
 * app id, login type and an expiry Date. isValid looks only at musicId and musicKey, and clear and
 * reset both zero just those two, leaving every other field as it was. updateFrom copies a
 * TencentLoginResult and computes the expiry from server time, and isNotExpired checks the expiry
 * against server time. The Parcel form writes fields in a fixed order and stores a null expiry as
 * -1.
 */
package com.pelvolio.opensdk.account.token;

import android.os.Parcel;
import android.text.TextUtils;

import com.pelvolio.opensdk.api.music.qq.model.TencentLoginResult;
import com.pelvolio.opensdk.utils.DateUtil;

import java.util.Date;

import javax.inject.Inject;

/**
 * QQmusic Access token
 */
public class QQMusicAccessToken implements IAccessToken {
    /**
     * musicid
     */
    private long musicId;
    /**
     * musickey
     */
    private String musicKey;
    /**
     * 访问令牌
     */
    private String token;
    /**
     * 用户唯一id
     */
    private String openId;
    /**
     * refreshtoken
     */
    private String refreshToken;
    /**
     * 过期时间
     */
    private Date expiresTime;
    /**
     * unionid
     */
    private String unionId;
    /**
     * appid
     */
    private String appId;
    /**
     * 登录类型
     */
    private int loginType;


    /**
     * The injectable constructor leaves musicId and loginType at zero and every object field null.
     */
    @Inject
    public QQMusicAccessToken() {
    }

    /**
     * Sets every field directly; the expiry Date is stored as passed.
     */
    public QQMusicAccessToken(long musicId, String musicKey, String token, String openId, String refreshToken,
                               Date expiresTime, String unionId, String appId, int loginType) {
        this.musicId = musicId;
        this.musicKey = musicKey;
        this.token = token;
        this.openId = openId;
        this.refreshToken = refreshToken;
        this.expiresTime = expiresTime;
        this.unionId = unionId;
        this.appId = appId;
        this.loginType = loginType;
    }

    /**
     * Reads must follow writeToParcel's order: long, four strings, long, two strings, int.
     */
    protected QQMusicAccessToken(Parcel in) {
        musicId = in.readLong();
        musicKey = in.readString();
        token = in.readString();
        openId = in.readString();
        refreshToken = in.readString();
        long tmpExpiresTime = in.readLong();
        // -1 is the marker writeToParcel uses for a missing expiry, so it is turned back into
        // null.
        expiresTime = tmpExpiresTime == -1 ? null : new Date(tmpExpiresTime);
        unionId = in.readString();
        appId = in.readString();
        loginType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.musicId);
        dest.writeString(this.musicKey);
        dest.writeString(this.token);
        dest.writeString(this.openId);
        dest.writeString(this.refreshToken);
        // A null expiry is written as -1 so the long slot is always present.
        dest.writeLong(this.expiresTime != null ? this.expiresTime.getTime() : -1);
        dest.writeString(this.unionId);
        dest.writeString(this.appId);
        dest.writeInt(this.loginType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QQMusicAccessToken> CREATOR = new Creator<QQMusicAccessToken>() {
        @Override
        public QQMusicAccessToken createFromParcel(Parcel in) {
            return new QQMusicAccessToken(in);
        }

        @Override
        public QQMusicAccessToken[] newArray(int size) {
            return new QQMusicAccessToken[size];
        }
    };

    @Override
    public boolean isValid() {
        // Example: musicId 5 with musicKey "" gives false, and so does musicId 0 with any key.
        return musicId != 0 && !TextUtils.isEmpty(musicKey);
    }

    @Override
    public void clear() {
        // Identical to reset, so token, openId, refreshToken and expiresTime survive a clear.
        reset();
    }

    @Override
    public void reset() {
        setMusicId(0);
        setMusicKey(null);
    }

    @Override
    public boolean isNotExpired() {
        // expiresTime must be set, for example by updateFrom, before this is called, because
        // Date.before throws NullPointerException on null.
        Date now = new Date(DateUtil.getServerTime());
        // Returns true only while server time is strictly before the expiry; at equality it
        // returns false.
        return now.before(getExpiresTime());
    }

    public long getMusicId() {
        return musicId;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    public String getMusicKey() {
        return musicKey;
    }

    public void setMusicKey(String musicKey) {
        this.musicKey = musicKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public Date getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(Date expiresTime) {
        this.expiresTime = expiresTime;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * Returns null and changes nothing for a null result; otherwise returns this for chaining.
     */
    public QQMusicAccessToken updateFrom(TencentLoginResult tlr) {
        if (tlr == null) {
            return null;
        }

        setAppId(tlr.getAppId());
        setLoginType(tlr.getLoginType());

        setMusicId(tlr.getMusicId());
        setMusicKey(tlr.getMusicKey());
        setOpenId(tlr.getOpenId());
        setToken(tlr.getToken());
        setRefreshToken(tlr.getRefreshToken());

        setUnionId(tlr.getUnionId());

        // 服务器当前时间加上有效时长(秒)作为过期时间
        setExpiresTime(new Date(tlr.getRefreshTime() * 1000L + DateUtil.getServerTime()));

        return this;
    }
}

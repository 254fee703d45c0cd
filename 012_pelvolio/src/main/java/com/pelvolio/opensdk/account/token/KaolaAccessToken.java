/*
 * Holds one Kaola login session as five strings and lets it be passed between Android components
 * as a Parcelable. isLogin reads only token and userId. logout wipes just those two, while clear
 * calls logout and then wipes the other three fields. The private Parcel constructor and
 * writeToParcel share one field order, and CREATOR relies on that order to rebuild the object.
 */
package com.pelvolio.opensdk.account.token;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import javax.inject.Inject;

/**
 * 考拉access_token
 *
 */
public final class KaolaAccessToken implements IAccessToken {
    /**
     * 用户openId
     * */
    private String openId;

    /**
     * 自动登录id
     * */
    private String autoId;


    /**
     * 用户id
     * */
    private String userId;

    /**
     * 用户授权码
     * */
    private String token;

    /**
     * 微信设备id
     * */
    private String wechatDeviceId;

    /**
     * No-argument constructor marked for injection; every field starts null, so a fresh instance
     * reports isLogin false.
     */
    @Inject
    public KaolaAccessToken(){}

    /**
     * 获取openId
     */
    public String getOpenId() {
        return openId;
    }

    @Override
    public boolean isLogin() {
        // TextUtils.isEmpty treats null and "" alike, so a token "abc" with userId "" still gives
        // false.
        return !TextUtils.isEmpty(token)&&!TextUtils.isEmpty(userId);
    }

    @Override
    public void logout() {
        Log.e("KaolaAccessToken","logout: openId="+openId);
        // Only token and userId are dropped here; openId, autoId and wechatDeviceId survive a
        // logout, which is what separates it from clear.
        setToken(null);
        setUserId(null);
    }

    @Override
    public void clear() {
        logout();
        setOpenId(null);
        setAutoId(null);
        setWechatDeviceId(null);
    }

    @Override
    public boolean isExpires() {
        return true;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * 自动登录id
     */
    public String getAutoId() {
        return autoId;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    /**
     * 用户id
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 用户授权码
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 微信设备id
     */
    public String getWechatDeviceId() {
        return wechatDeviceId;
    }

    public void setWechatDeviceId(String wechatDeviceId) {
        this.wechatDeviceId = wechatDeviceId;
    }

    @Override
    public String toString() {
        return "KaolaAccessToken{" + "openId='" + openId + '\'' + ", autoId='" + autoId + '\'' + ", userId='" + userId + '\'' + ", token='" + token + '\'' + '}' + '@' + Integer.toHexString(this.hashCode());
    }

    /**
     * Reads the five strings in exactly the order writeToParcel writes them; reordering either
     * side would put values into the wrong fields.
     */
    private KaolaAccessToken(Parcel source) {
        this.openId = source.readString();
        this.autoId = source.readString();
        this.userId = source.readString();
        this.token = source.readString();
        this.wechatDeviceId = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.openId);
        dest.writeString(this.autoId);
        dest.writeString(this.userId);
        dest.writeString(this.token);
        dest.writeString(this.wechatDeviceId);
    }

    /**
     * Static creator that Parcel uses to rebuild instances through the private constructor and to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<KaolaAccessToken> CREATOR = new Parcelable.Creator<KaolaAccessToken>() {
        @Override
        public KaolaAccessToken createFromParcel(Parcel parcel) {
            return new KaolaAccessToken(parcel);
        }

        @Override
        public KaolaAccessToken[] newArray(int size) {
            return new KaolaAccessToken[size];
        }
    };
}

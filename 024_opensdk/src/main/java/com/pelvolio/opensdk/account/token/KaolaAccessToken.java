/*
 * Holds one user's token data: open id, refresh time, user id, access token and refresh token. It
 * is turned into JSON through the Gson field names and into a Parcel in a fixed field order. Login
 * state needs both the access token and the user id. logout clears just those two plus the report
 * uid, while clear also drops the open id, refresh time and refresh token.
 */
package com.pelvolio.opensdk.account.token;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pelvolio.report.ReportHelper;

import javax.inject.Inject;

public final class KaolaAccessToken implements IAccessToken{
    private String openId;

    /**
     * The JSON key expires_in maps to this field, which is kept as a String.
     */
    @SerializedName("expires_in")
    private String refreshTime;

    @SerializedName("open_uid")
    private String userId;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    @Inject
    public KaolaAccessToken() {
    }

    public String getOpenId() {
        return openId;
    }

    @Override
    public boolean isLogin() {
        // Both must be non-empty; for example a token with an access token but an empty user id
        // counts as logged out.
        return !TextUtils.isEmpty(this.getAccessToken()) && !TextUtils.isEmpty(this.getUserId());
    }

    @Override
    public void logout() {
        setAccessToken(null);
        setUserId(null);
        ReportHelper.getInstance().initUid(null);
    }

    @Override
    public boolean isExpires() {
        return false;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(String refreshTime) {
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

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other would swap values between fields.
     */
    private KaolaAccessToken(Parcel source) {
        this.openId = source.readString();
        this.refreshTime = source.readString();
        this.userId = source.readString();
        this.accessToken = source.readString();
        this.refreshToken = source.readString();
    }

    public static final Parcelable.Creator<KaolaAccessToken> CREATOR = new Parcelable.Creator<KaolaAccessToken>() {
        @Override
        public KaolaAccessToken createFromParcel(Parcel in) {
            return new KaolaAccessToken(in);
        }

        @Override
        public KaolaAccessToken[] newArray(int size) {
            return new KaolaAccessToken[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.openId);
        dest.writeString(this.refreshTime);
        dest.writeString(this.userId);
        dest.writeString(this.accessToken);
        dest.writeString(this.refreshToken);
    }

    @Override
    public void clear() {
        // logout clears the access token, the user id and the report uid, and the three calls
        // after it clear the remaining fields.
        this.logout();
        setOpenId(null);
        setRefreshTime(null);
        setRefreshToken(null);
    }
}

/*
 * Holds a mutable Kaola credential: ids, access token, session key, refresh data and expiry time.
 * It is persisted two ways, as Gson JSON by KaolaTokenStore and as a Parcel with a fixed field
 * order, so both formats must change together with the fields. isValid needs both token and
 * userId; clear drops those two; reset also drops openId, autoId and sessionKey but keeps the
 * refresh token, refreshTime and expireTime.
 */
package com.pelvolio.opensdk.account.token;

import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pelvolio.opensdk.utils.DateUtil;

import javax.inject.Inject;

public  final class KaolaAccessToken implements IAccessToken {
    private String openId;
    private String autoId;
    private String userId;
    private String token;
    private String sessionKey;
    /**
     * Read and written as "expires_in" in JSON; changing this name stops earlier saved JSON from
     * filling refreshTime.
     */
    @SerializedName("expires_in")
    private long refreshTime;
    @SerializedName("refresh_token")
    private String refreshToken;
    /**
     * Has no annotation, so its JSON key is the field name itself.
     */
    private long expireTime;

    /**
     * The injectable constructor leaves every String null and both longs at zero.
     */
    @Inject
    public KaolaAccessToken() {
    }

    public String getOpenId() {
        return openId;
    }

    @Override
    public boolean isValid() {
        // Example: token "t" with userId "" gives false, since both must be non-empty.
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId);
    }

    @Override
    public void clear() {
        setToken(null);
        setUserId(null);
    }

    @Override
    public void reset() {
        // Starts from clear, so token and userId are nulled as well.
        clear();
        setOpenId(null);
        setAutoId(null);
        setSessionKey(null);
    }

    @Override
    public boolean isNotExpired() {
        return true;
    }


    public boolean isExpires() {
        // Expired when expireTime is strictly below server time; the default of zero counts as
        // expired whenever getServerTime is positive.
        return expireTime < DateUtil.getServerTime();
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

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAutoId() {
        return autoId;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    @Override
    public String toString() {
        // Includes the raw token value but leaves out sessionKey, the refresh fields and both
        // times.
        final StringBuilder sb = new StringBuilder("KaolaAccessToken{");
        sb.append("openId='").append(openId).append('\'');
        sb.append(", autoId='").append(autoId).append('\'');
        sb.append(", userId='").append(userId).append('\'');
        sb.append(", token='").append(token).append('\'');
        sb.append('}');
        sb.append("@").append(Integer.toHexString(hashCode()));
        return sb.toString();
    }

    /**
     * Reads must follow writeToParcel's exact order: five strings, a long, a string, a long.
     */
    private KaolaAccessToken(Parcel source) {
        openId = source.readString();
        autoId = source.readString();
        userId = source.readString();
        token = source.readString();
        sessionKey = source.readString();
        refreshTime = source.readLong();
        refreshToken = source.readString();
        expireTime = source.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must stay in step with the Parcel constructor, since Parcel fields carry no names.
        dest.writeString(this.openId);
        dest.writeString(this.autoId);
        dest.writeString(this.userId);
        dest.writeString(this.token);
        dest.writeString(this.sessionKey);
        dest.writeLong(this.refreshTime);
        dest.writeString(this.refreshToken);
        dest.writeLong(this.expireTime);
    }

    /**
     * Required by Parcelable to rebuild the token on the receiving side.
     */
    public static final Creator<KaolaAccessToken> CREATOR = new Creator<KaolaAccessToken>() {
        @Override
        public KaolaAccessToken createFromParcel(Parcel source) {
            return new KaolaAccessToken(source);
        }

        @Override
        public KaolaAccessToken[] newArray(int size) {
            return new KaolaAccessToken[size];
        }
    };
}

/*
 * Gathers the values used to identify and sign requests. These are the client IP and device id
 * from DeviceUtil, a server-clock timestamp in seconds, and the app id and key held in the
 * injected QQMusicProfile. getSign hashes the id, key and timestamp with MD5.
 */
package com.pelvolio.opensdk.account;

import android.app.Application;

import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.utils.DateUtil;
import com.pelvolio.opensdk.utils.DeviceUtil;
import com.pelvolio.sdk.core.util.MD5;

import javax.inject.Inject;

@AppScope
public class QQMusicProfileManger {

    @Inject
    Application mApplication;
    @Inject
    QQMusicProfile mMusicProfile;

    @Inject
    public QQMusicProfileManger() {

    }

    public String getClientIp() {
        return DeviceUtil.getClientIP();
    }

    public String getDeviceId() {
        return DeviceUtil.getDeviceId(mApplication);
    }


    /**
     * Integer division drops the milliseconds, so a server time of 1999 ms yields "1".
     */
    public String getTimestamp() {
        return String.valueOf(DateUtil.getServerTime() / 1000);
    }

    public void loadCurrentProfile() {

    }

    public void setAppId(String appId) {
        mMusicProfile.setAppId(appId);
    }

    public void setAppKey(String appKey) {
        mMusicProfile.setAppKey(appKey);
    }

    public String getAppId() {
        return mMusicProfile.getAppId();
    }

    public String getAppKey() {
        return mMusicProfile.getAppKey();
    }

    public String getSign() {
        // The clock is read again here, so a separate getTimestamp call can fall in a later second
        // than the value signed. With id "a", key "k" and timestamp "5", the hashed text is the
        // fixed prefix, then a_k, then the fixed suffix, then 5.
        String info = "SIGN_SALT_PREFIX_" + getAppId() + "_" + getAppKey() + "_SIGN_SALT_SUFFIX_" + getTimestamp();
        return MD5.getMD5Str(info);
    }
}

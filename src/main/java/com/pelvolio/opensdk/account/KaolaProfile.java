/*
 * Mutable holder of the app identity and request parameters. It is created empty and filled by
 * KaolaProfileManager.loadCurrentProfile and its location setters. Every field is null until it is
 * set, and getNonceNum is the only getter that computes a value instead of returning a field.
 */
package com.pelvolio.opensdk.account;

import javax.inject.Inject;

/**
 * 考拉开放平台的应用信息: appId, appKey, 渠道, 包名, 版本, 设备号和位置
 */
public class KaolaProfile {

    private String appId;
    private String appKey;
    private String channel;
    private String packageName;
    private String versionName;
    private String deviceId;
    private String sdkVersionName;
    private String lat;
    private String lng;

    /**
     * The no-arg constructor marked for injection lets KaolaProfile_Factory create an empty
     * instance.
     */
    @Inject
    public KaolaProfile() {
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * 每次请求的随机数
     */
    public String getNonceNum() {
        // Computes a new value on every call. For example, Math.random() of 0.4237 times 1000000,
        // truncated to int, gives "423700". The range is 0 to 999999 with no zero padding, so
        // 0.000042 gives "42", and values may repeat.
        return String.valueOf((int) (Math.random() * 1000000));
    }

    public String getSdkVersionName() {
        return sdkVersionName;
    }

    public void setSdkVersionName(String sdkVersionName) {
        this.sdkVersionName = sdkVersionName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}

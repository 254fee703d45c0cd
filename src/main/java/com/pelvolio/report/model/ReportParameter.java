/*
 * Mutable holder of the six common parameters. BaseReportEventBean copies each of them into every
 * event it builds.
 */
package com.pelvolio.report.model;

/**
 * 上报协议的公共参数: 设备 id, appid, openid, 用户 id, sdk 版本, 渠道
 */
public class ReportParameter {

    /**
     * Copied into the event field named udid, so the sent key differs from this field's name.
     */
    private String deviceId;
    private String appid;
    private String openid;
    private String uid;
    /**
     * Read through getLib_version into the event field of the same name, so the underscore matches
     * the sent key.
     */
    private String lib_version;
    private String channel;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLib_version() {
        return lib_version;
    }

    public void setLib_version(String lib_version) {
        this.lib_version = lib_version;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}

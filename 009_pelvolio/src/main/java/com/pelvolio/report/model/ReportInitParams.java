/*
 * Plain holder for the values ReportManager.init2 reads to build the report header; every field is
 * null until its setter is called.
 */
package com.pelvolio.report.model;

/**
 * 数据初始化配置
 */
public class ReportInitParams {
    /**
     * init2 passes these to ReportHeaderFactory.create in the order appKey, productId, osVersion,
     * productVersion, deviceSerial, channel, which differs from the field order here.
     */
    private String appKey;

    private String productId; // 产品 ID
    private String productVersion; // 产品版本号
    private String osVersion; // 操作系统版本
    private String deviceSerial; // 设备号
    /**
     * Used only for the header at init; ReportManager.setChannel later changes the sender's
     * channel separately.
     */
    private String channel;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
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
}

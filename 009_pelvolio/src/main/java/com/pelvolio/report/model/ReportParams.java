/*
 * Base set of report parameters given to the dispatcher by ReportManager.addReportParams. Report
 * type, platform type, SDK type and the timely flag are string codes with defaults, while status
 * is an int that isReady reads. moduleName has no setter here, so subclasses such as
 * PlayerReportParams assign it.
 */
package com.pelvolio.report.model;

public class ReportParams {


    /**
     * Protected and without a setter, so it is assigned directly by subclasses or same-package
     * code; null otherwise.
     */
    protected String moduleName;

    /**
     * 应用编号
     */
    private String appId;

    /**
     * 事件编号
     */
    private String eventCode;


    /**
     * 应用版本信息 例如 4.2.0
     */
    private String appVersion;

    /**
     * 渠道号
     */
    private String channelId;

    /**
     * 数据类型
     * 1：应用日志
     * 2：CRASH日志
     * 3：用户日志
     */
    private String reportType = "1";

    /**
     * 平台类型 如 android
     * 1：ANDROID
     * 2：IOS
     * 3：TV
     */
    private String platformType = "1";


    /**
     * 开始时间
     */
    private long startTime;

    /**
     * 结束时间
     */
    private long endTime;

    /**
     * 用户id
     */
    private String userId;

    /**
     * SDK类型
     * 3：开放平台
     */
    private String sdkType = "3";

    /**
     * 设备号
     */
    private String deviceId;

    /**
     * 是否及时上报（0批量，1及时）
     */
    private String reportTimely = "0";

    /**
     * 会话id
     */
    private String sessionId;

    /**
     * 事件时间
     */
    private String eventTime;

    /**
     * 车型号
     */
    private String carBrand;


    /**
     * 是否需要统计的标记
     * 0：不需要统计
     * 1：需要统计
     */
    private int status = 0;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        // Takes any string; the documented codes are "1", "2" and "3", and "1" is the default.
        this.reportType = reportType;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        // Takes any string; the documented codes are "1" to "3", with "1" as the default.
        this.platformType = platformType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSdkType() {
        return sdkType;
    }

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getReportTimely() {
        return reportTimely;
    }

    public void setReportTimely(String reportTimely) {
        // The field doc expects "0" for batched or "1" for timely; the value is stored without a
        // check.
        this.reportTimely = reportTimely;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted, but isReady treats only 1 as ready.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * status 1 gives true; the default 0, or any other value such as 2, gives false.
     */
    public boolean isReady() {
        return status == 1;
    }

    public String getModuleName() {
        return moduleName;
    }


    public String getEventCode() {
        return eventCode;
    }

    /**
     * Stores the value as given, including null or empty.
     */
    public void setEventCode(String eventCode) {

        this.eventCode = eventCode;
    }
}

/*
 * Settings handed to ReportSender, either through ReportManager.setReportConfig or as built by
 * updateCarInfo from activation data: a report interval, the server time, and car and channel
 * details. String fields start null.
 */
package com.pelvolio.report.model;

public class ReportConfig {

    /**
     * 上报时间间隔
     * 单位 秒
     */
    private int reportInterval = 60;

    /**
     * 服务器时间
     */
    private long serverTime;


    /**
     * 分区编号
     */
    private String firstAppId;

    /**
     * 投放渠道
     */
    private String marketType;

    /**
     * 车机信息
     */
    private String firstAppIdName;

    /**
     * 一级渠道标识
     */
    private String appIdType;

    /**
     * 车机信息
     */
    private String oem;

    /**
     * 车机信息
     */
    private String carBrand;

    /**
     * 车机信息
     */
    private String carSeries;

    /**
     * 车机厂商编号
     */
    private String developer;

    public int getReportInterval() {
        return reportInterval;
    }

    /**
     * Stores the value unchecked. updateCarInfo always calls this with the car config's interval,
     * so the default of 60 seconds survives only in configs built elsewhere without it.
     */
    public void setReportInterval(int reportInterval) {
        this.reportInterval = reportInterval;
    }

    public long getServerTime() {
        return serverTime;
    }

    /**
     * Zero unless set; updateCarInfo fills it from DateUtil.getServerTime().
     */
    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public String getFirstAppId() {
        return firstAppId;
    }

    public void setFirstAppId(String firstAppId) {
        this.firstAppId = firstAppId;
    }

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public String getFirstAppIdName() {
        return firstAppIdName;
    }

    public void setFirstAppIdName(String firstAppIdName) {
        this.firstAppIdName = firstAppIdName;
    }

    public String getAppIdType() {
        return appIdType;
    }

    public void setAppIdType(String appIdType) {
        this.appIdType = appIdType;
    }

    public String getOem() {
        return oem;
    }

    public void setOem(String oem) {
        this.oem = oem;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarSeries() {
        return carSeries;
    }

    /**
     * updateCarInfo sets nothing here, so this stays null in the configs it builds.
     */
    public void setCarSeries(String carSeries) {
        this.carSeries = carSeries;
    }

    public String getDeveloper() {
        return developer;
    }

    /**
     * updateCarInfo copies this from the car info, as it does every field except the interval and
     * the server time.
     */
    public void setDeveloper(String developer) {
        this.developer = developer;
    }
}

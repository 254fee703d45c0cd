/*
 * Holds car and channel metadata for reports, plus a report interval and the server time at which
 * they were fetched. InitUtil builds one from the car-info response and hands it to ReportHelper.
 * The stored systemTime, read back through ReportParameterManager, decides whether InitUtil
 * fetches again.
 */
package com.pelvolio.report.model;

public class ReportCarParameter {

    /**
     * Defaults to 60 until InitUtil overwrites it with the report interval from the car config.
     */
    private int timer = 60;
    /**
     * Server time of the fetch. The unset value 0 makes InitUtil treat the data as stale and
     * request it again.
     */
    private long systemTime;
    private String marketType;//营销渠道MD5
    private String firstAppId;//一级渠道号MD5
    private String firstAppIdName;//一级渠道名称
    private String appIdType;//二级渠道 MD5
    private String oem;//主机厂
    private String carBrand;//车品牌
    private String carType;//车型
    private String developer; //debug模式和release模式 1.代表横切，0代表debug

    public int getTimer() {
        return timer;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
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

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }
}

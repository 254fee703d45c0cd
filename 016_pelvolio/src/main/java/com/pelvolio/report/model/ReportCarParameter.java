/*
 * Holds the car-level report parameters that InitUtil.initCarInfo builds from a car info response
 * and hands to ReportHelper. Apart from timer and systemTime, each field mirrors the CarInfoBean
 * field of the same name.
 */
package com.pelvolio.report.model;

public class ReportCarParameter {

    /**
     * Defaults to 60, but InitUtil always replaces it with carConfig.getReportInterval(), copied
     * as is even when that is 0.
     */
    private int timer = 60; //60秒
    /**
     * 系统时间
     */
    private long systemTime;

    /**
     * 车机应用
     */
    private String firstAppId;
    /**
     * 运营商渠道id
     */
    private String marketType;
    /**
     * 应用名称
     */
    private String firstAppIdName;
    /**
     * 设备类型 1，手机，2：车机
     */
    private String appIdType;
    /**
     * 运营商名称
     */
    private String oem;
    /**
     * 车品牌信息
     */
    private String carBrand;
    /**
     * 车型信息
     */
    private String carType;

    public int getTimer() {
        return timer;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    /**
     * Reads 0 until set. InitUtil sets it from DateUtil.getServerTime() when it builds the object.
     */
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

    /**
     * Kept as a String and copied unchanged from CarInfoBean by InitUtil.
     */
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
}

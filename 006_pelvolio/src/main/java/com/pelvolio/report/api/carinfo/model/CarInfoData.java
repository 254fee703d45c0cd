/*
 * Response model for the car-info endpoint. A CarInfoData holds a nested CarInfoBean, with string
 * descriptors of the app and the vehicle, and a CarConfigBean, with the report interval. The class
 * is plain data with no logic; CarInfoRequest unwraps it from the BaseResult and hands it to the
 * caller's callback.
 */
package com.pelvolio.report.api.carinfo.model;

/**
 * 车机基础信息
 */
public class CarInfoData {

    /**
     * carConfig and carInfo can each be null in a fresh instance or when absent from the response.
     * Check both before use, as ReportHelper does for the matching beans of KaolaActivateData.
     */
    private CarConfigBean carConfig;
    private CarInfoBean carInfo;

    public CarConfigBean getCarConfig() {
        return carConfig;
    }

    public void setCarConfig(CarConfigBean carConfig) {
        this.carConfig = carConfig;
    }

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfoBean carInfo) {
        this.carInfo = carInfo;
    }

    /**
     * Every field here is a String taken as given; none is validated, trimmed or defaulted.
     */
    public static class CarInfoBean {

        private String firstAppId;
        private String marketType;
        private String firstAppIdName;
        private String appIdType;
        private String oem;
        private String carBrand;
        private String carType;
        private String developer;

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

    /**
     * reportInterval is a primitive int, so it reads 0 rather than null when never set.
     * ReportHelper feeds the equivalent KaolaActivateData value into ReportCarParameter.setTimer.
     */
    public static class CarConfigBean {

        private int reportInterval;

        public int getReportInterval() {
            return reportInterval;
        }

        public void setReportInterval(int reportInterval) {
            this.reportInterval = reportInterval;
        }
    }

}

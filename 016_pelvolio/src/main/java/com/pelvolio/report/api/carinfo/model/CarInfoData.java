/*
 * Response model for the car info call. carConfig holds run-time settings and carInfo holds
 * identity fields. InitUtil.initCarInfo reads both and drops the whole response if either block is
 * null, then copies their fields into a ReportCarParameter.
 */
package com.pelvolio.report.api.carinfo.model;

public class CarInfoData {
    /**
     * 车机运行参数
     */
    private CarConfigBean carConfig;
    /**
     * 车机信息
     */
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
     * Its only field, reportInterval, is a primitive int, so it reads 0 until set rather than
     * null. InitUtil copies it unchanged into ReportCarParameter's timer, replacing that class's
     * default of 60.
     */
    public static class CarConfigBean {
        /**
         * 数据上报的时间间隔，单位：秒
         */
        private int reportInterval;

        public int getReportInterval() {
            return reportInterval;
        }

        public void setReportInterval(int reportInterval) {
            this.reportInterval = reportInterval;
        }
    }

    /**
     * Holds seven String fields, each copied unchanged by InitUtil into the same-named field of
     * ReportCarParameter. appIdType stays a String even though its documented values are digits.
     */
    public static class CarInfoBean {
        /**
         * 应用id
         */
        private String firstAppId;
        /**
         * 渠道信息
         */
        private String marketType;
        /**
         * 应用名称
         */
        private String firstAppIdName;
        /**
         * 应用类型，1：手机；2：车机；3：车机报备；4：车机无流量包
         */
        private String appIdType;
        /**
         * 运营单位名称
         */
        private String oem;
        /**
         * 车辆品牌信息
         */
        private String carBrand;
        /**
         * 车型信息
         */
        private String carType;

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
         * Returns the raw string; nothing here checks that it is one of the documented codes.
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
}

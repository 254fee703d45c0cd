/*
 * Holds the fields common to every reported event, filled once at construction from the current
 * values in ReportParameterManager and its parameter objects. Subclasses call super() and then set
 * their event code and their own fields. The field names are the protocol keys, so renaming one
 * changes the sent JSON. Values are snapshots, so a later change in the manager does not reach an
 * event that is already built.
 */
package com.pelvolio.report.event;

import com.pelvolio.report.model.ReportCarParameter;
import com.pelvolio.report.model.ReportParameter;
import com.pelvolio.report.util.ReportParameterManager;

/**
 * 上报事件的公共部分: 创建时从 {@link ReportParameterManager} 取公共参数,
 * 字段名即上报协议的键名(见 ReportConstants.KEY_*), 由 Gson 转为上报的 json
 */
public class BaseReportEventBean {

    private String eventcode;
    /**
     * Taken as milliseconds since the epoch when the bean is built, not when it is sent; for
     * example, 1500 ms becomes "1500".
     */
    private String timestamp;
    private String appid;
    private String openid;
    private String uid;
    private String lib_version;
    private String udid;
    private String channel;
    private String imsi;
    private String os;
    private String os_version;
    private String screen_height;
    private String screen_width;
    private String screen_direction;
    private String app_version;
    private String app_version2;
    private String sessionid;
    private String action_id;
    private String wifi;
    private String network_type;
    private String carrier;
    private String manufacturer;
    private String model;
    private String market_type;
    private String appid_type;
    private String oem;
    private String car_brand;
    private String car_type;
    private String lon;
    private String lat;
    private String page;
    private String playid;
    /**
     * Starts as "0" for every event; only setReport_timely changes it.
     */
    private String report_timely = "0";

    public BaseReportEventBean() {
        ReportParameterManager manager = ReportParameterManager.getInstance();
        timestamp = String.valueOf(System.currentTimeMillis());
        ReportParameter parameter = manager.getReportParameter();
        // Without a common parameter object these six fields stay null.
        if (parameter != null) {
            appid = parameter.getAppid();
            openid = parameter.getOpenid();
            uid = parameter.getUid();
            lib_version = parameter.getLib_version();
            udid = parameter.getDeviceId();
            channel = parameter.getChannel();
        }
        imsi = manager.getImsi();
        os = manager.getOs();
        os_version = manager.getOs_version();
        screen_height = manager.getScreen_height();
        screen_width = manager.getScreen_width();
        screen_direction = manager.getScreen_direction();
        app_version = manager.getApp_version();
        app_version2 = manager.getVersionName();
        // Both ids are converted with String.valueOf, so they are sent as text like the other
        // fields.
        sessionid = String.valueOf(manager.getmSessionId());
        action_id = String.valueOf(manager.getActionId());
        wifi = manager.getWifi();
        network_type = manager.getNetwork_type();
        carrier = manager.getCarrier();
        manufacturer = manager.getManufacturer();
        model = manager.getModel();
        ReportCarParameter carParameter = manager.getReportCarParameter();
        // Without a car parameter object all five car fields stay null.
        if (carParameter != null) {
            market_type = carParameter.getMarketType();
            appid_type = carParameter.getAppIdType();
            oem = carParameter.getOem();
            car_brand = carParameter.getCarBrand();
            car_type = carParameter.getCarType();
        }
        // A car type set directly on the manager wins over the one from the car parameter object,
        // even when that object is present.
        if (manager.getCarType() != null) {
            car_type = manager.getCarType();
        }
        lon = manager.getLon();
        lat = manager.getLat();
        page = manager.getPage();
        playid = manager.getPlayId();
    }

    public String getEventcode() {
        return eventcode;
    }

    public void setEventcode(String eventcode) {
        this.eventcode = eventcode;
    }

    /**
     * Lets one event replace the play id that was taken from the manager at construction.
     */
    public void setPlayid(String playid) {
        this.playid = playid;
    }

    public void setReport_timely(String report_timely) {
        this.report_timely = report_timely;
    }
}

/*
 * Constants shared by the report code: request addressing, database batching settings, event
 * codes, payload key names and the string codes stored in report events. Several of them appear
 * inside annotations and must remain compile-time constants.
 */
package com.pelvolio.report.util;

public class ReportConstants {

    public static final String REPORT_TAG = "report_tag";

    /*****************请求相关的常量**********************/
    public static final String REPORT_BASE_URL = "http://msg.report.example/";
    /**
     * ReportRequest passes this name with REPORT_BASE_URL to mRetrofitUrlManager.
     * DOMAIN_HEADER_REPORT must carry the same name after its Domain-Name prefix for the two to
     * line up.
     */
    public static final String REPORT_DOMAIN_NAME = "ReportSDK";
    public static final String DOMAIN_HEADER_REPORT = "Domain-Name:ReportSDK";
    public static final String GET_CAR_INFO = "/v2/app/carInfo";

    /*****************插库相关的常量**********************/
    public static final int READ_DATE_BASE_TIMER = 60; //定时读取数据库 单位秒
    public static final int READ_DATE_BASE_MAX_TIMER = 600; //定时上报最大的秒数
    public static final int READ_DATA_BASE_MAX_COUNT = 10;  //累计多少条数据进行上报
    public static final int TASK_TYPE_INSERT = 1;
    public static final int TASK_TYPE_SEND_DATA = 2;
    public static final int TASK_TYPE_DELETE = 3;
    public static final int UPLOAD_TASK_TYPE_NORMAL = 1;
    public static final int UPLOAD_TASK_TYPE_BY_DATA_BASE = 2;

    /*****************数据上报相关的常量**********************/
    public static final String EVENT_ID_START = "100010"; // 启动应用
    public static final String EVENT_ID_BUFFER_START = "300030"; // 开始缓冲
    public static final String EVENT_ID_BUFFER_END = "300022"; // 缓冲结束
    public static final String EVENT_ID_UPDATE = "100005"; //应用更新
    public static final String EVENT_ID_LISTEN_START = "100013"; //开始聆听,FM开始播放，非FM之外节目播放的时候上报
    /**
     * EndListenReportEvent sets this as its event code in its constructor.
     */
    public static final String EVENT_ID_LISTEN_END = "101010"; //停止聆听,FM停止播放，非FM之外节目停止的时候上报
    public static final String EVENT_ID_REQUEST_ERROR = "992000"; //请求失败(返回内容非00000的时候)
    public static final String EVENT_ID_CRASH = "999999"; //APP崩溃
    public static final String EVENT_ID_AUDIO_SEARCH = "100022"; // 语音搜索

    public static final String KEY_APPID = "appid";
    public static final String KEY_IMSI = "imsi";
    public static final String KEY_UID = "uid";
    public static final String KEY_EVENT = "eventcode";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_LON = "lon";
    public static final String KEY_LAT = "lat";
    public static final String KEY_OPENID = "openid";
    public static final String KEY_PAGE = "page";
    public static final String KEY_OS = "os";
    public static final String KEY_SCREEN_HEIGHT = "screen_height";
    public static final String KEY_SCREEN_WIDTH = "screen_width";
    public static final String KEY_OS_VERSION = "os_version";
    public static final String KEY_APP_VERSION2 = "app_version2";
    public static final String KEY_APP_VERSION = "app_version";
    public static final String KEY_LIB_VERSION = "lib_version";
    public static final String KEY_SESSION_ID = "sessionid";
    public static final String KEY_ACTION_ID = "action_id";
    public static final String KEY_WIFI = "wifi";
    public static final String KEY_NETWORK_TYPE = "network_type";
    public static final String KEY_CARRIER = "carrier";
    public static final String KEY_CAR_ID = "car_id";
    public static final String KEY_MARKET_TYPE = "market_type";
    public static final String KEY_APPID_TYPE = "appid_type";
    public static final String KEY_OEM = "oem";
    public static final String KEY_CAR_BRAND = "car_brand";
    public static final String KEY_CAR_TYPE = "car_type";
    public static final String KEY_SCREEN_DIRECTION = "screen_direction";
    public static final String KEY_MANUFACTURER = "manufacturer";
    public static final String KEY_MODEL = "model";
    public static final String KEY_PLAY_ID = "playid";

    public static final String VALUE_OS_ANDROID = "android";
    public static final String BLANK_STR = "";

    public static final String PLAY_TYPE_OFF_LINE = "0";
    public static final String PLAY_TYPE_ON_LINE = "1";

    /**
     * PLAY_CHANGE_BY_OTHER is the same string as the "2" default of EndListenReportEvent's
     * remarks7, which is used when no change type was given.
     */
    public static final String PLAY_CHANGE_BY_AUTO = "1";
    public static final String PLAY_CHANGE_BY_OTHER = "2";

    /**
     * POSITION_INNER_APP is the same string as the "1" default of EndListenReportEvent's position
     * field.
     */
    public static final String POSITION_INNER_APP = "1";
    public static final String POSITION_OUT_APP = "2";

    public static final String COTENT_BY_AUDIO = "1";
    public static final String COTENT_BY_SEARCH = "2";
    public static final String COTENT_BY_OTHER = "3";

    public static final String CARRIER_UN_KNOW = "0";
    public static final String CARRIER_YIDONG = "1";
    public static final String CARRIER_LIANTONG = "2";
    public static final String CARRIER_DIANXIN = "3";

    /**
     * PlayReportManager stores this in the parameter's isFirst when
     * ReportParameterManager.isFirstListen() is true, and it reaches the end event as remarks4.
     */
    public static final String FIRST_LISTEN = "1";

    public static final String QQ_API_AUDIO_ID = "qqapi";
    public static final String QQ_RADIO_AUDIO_ID = "qqradio";

    /**
     * InitUtil compares this with >= against the whole days elapsed since systemTime, found by
     * dividing milliseconds by 86,400,000. So exactly 7 days, or 604,800,000 ms, already counts.
     */
    public static final int UPDATE_REPORT_INFO_MAX_DAY = 7;

}

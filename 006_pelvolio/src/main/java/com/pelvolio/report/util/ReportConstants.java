/*
 * Shared constants for the report module: log tag, endpoint and domain-header strings, database
 * read timings, task and upload types, event ids, and string codes for play type, change type,
 * position, content source and carrier. PlayReportManager and InitUtil use several of them, such
 * as FIRST_LISTEN, UPLOAD_TASK_TYPE_NORMAL and UPDATE_REPORT_INFO_MAX_DAY.
 */
package com.pelvolio.report.util;

public class ReportConstants { //NOSONAR

    public final static String REPORT_TAG = "report_tag";

    public final static String REPORT_BASE_URL = "http://msg.report.example/";
    public final static String REPORT_DOMAIN_NAME = "ReportSDK";
    /**
     * Built by concatenation, so it evaluates to "Domain-Name:ReportSDK".
     */
    public final static String DOMAIN_HEADER_REPORT = "Domain-Name:" + REPORT_DOMAIN_NAME;
    public final static String GET_CAR_INFO = "/v2/app/carInfo";

    public static final int READ_DATE_BASE_TIMER = 60;//定时读取数据库信息 s
    /**
     * Ten times READ_DATE_BASE_TIMER.
     */
    public static final int READ_DATE_BASE_MAX_TIMER = 600;
    public static final int READ_DATA_BASE_MAX_COUNT = 10;

    public static final int TASK_TYPE_INSERT = 1;
    public static final int TASK_TYPE_SEND_DATA = 2;
    public static final int TASK_TYPE_DELETE = 3;

    /**
     * PlayReportManager tags its row-1 snapshot with UPLOAD_TASK_TYPE_NORMAL.
     */
    public static final int UPLOAD_TASK_TYPE_NORMAL = 1;
    public static final int UPLOAD_TASK_TYPE_BY_DATA_BASE = 2;

    public static final String EVENT_ID_START = "100010";//ADD_START
    public static final String EVENT_ID_BUFFER_START = "300030";//ADD_BUFFER_START
    public static final String EVENT_ID_BUFFER_END = "300022";//ADD_BUFFER_END
    public static final String EVENT_ID_UPDATE = "100005";//ADD_UPDATE
    public static final String EVENT_ID_LISTEN_START = "101013";//ADD_LISTEN_START
    public static final String EVENT_ID_LISTEN_END = "101010";//ADD_LISTEN_END
    public static final String EVENT_ID_REQUEST_ERROR = "992000";//ADD_REQUEST_ERROR
    public static final String EVENT_ID_CRASH = "999999";//ADD_CRASH
    public static final String EVENT_ID_AUDIO_SEARCH = "100022";//ADD_AUDIO_SEARCH
    public static final String EVENT_ID_SEARCH_RESULT_SELECT = "100023";//ADD_SEARCH_RESULT_SELECT
    public static final String EVENT_ID_SEARCH_RESULT = "100024";//ADD_SEARCH_RESULT

    public static final String VALUE_OS_ANDROID = "android";//不是绿标android则填写该值

    /**
     * Codes are strings because the report fields they fill are strings.
     */
    public static final String PLAY_TYPE_OFF_LINE = "0";
    public static final String PLAY_TYPE_ON_LINE = "1";

    public static final String PLAY_CHANGE_BY_AUTO = "1";
    public static final String PLAY_CHANGE_BY_OTHER = "2";

    /**应用内为1 */
    public static final String POSITION_INNER_APP = "1";
    /**应用外为2*/
    public static final String POSITION_OUT_APP = "2";

    /**
     * COTENT_BY_OTHER ("3") is the default content obtain type in PlayReportParameter.
     */
    public static final String COTENT_BY_AUDIO = "1";
    public static final String COTENT_BY_SEARCH = "2";
    public static final String COTENT_BY_OTHER = "3";

    public static final String CARRIER_UN_KNOW = "0";
    public static final String CARRIER_YIDONG = "1";
    public static final String CARRIER_LIANTONG = "2";
    public static final String CARRIER_DIANXIN = "3";

    /**
     * Assigned to isFirst when ReportParameterManager reports a first listen; the field otherwise
     * stays "0".
     */
    public static final String FIRST_LISTEN = "1";
    public static final String QQ_API_AUDIO_ID = "qqapi";
    public static final String QQ_RADIO_AUDIO_ID = "qqradio";

    /**
     * Number of days after which InitUtil requests car info again. It is compared with a truncated
     * whole-day count, so a gap of exactly 7 whole days qualifies.
     */
    public static final int UPDATE_REPORT_INFO_MAX_DAY = 7;
    // 上报方式
    public static final int REPORT_EVENT_NORMAL = 0;//普通上报
    public static final int REPORT_EVENT_RIGHT_NOW = 1;//立即上报

}

/*
 * Holds the string constants for calling the Kaola open API: parameter names used as request keys,
 * and relative endpoint paths that Retrofit interfaces such as LiveService place in their
 * annotations. Most paths are built by prefixing the private version segment "/v2". The kradio
 * activation, register and user paths and a few others have no prefix. Every field is static final
 * and built only from literals, so each is a compile-time constant and may be used as an
 * annotation argument.
 */
package com.pelvolio.opensdk.api;

/**
 * Kaola Request Constant
 */
public final class KaolaApiConstant {

    /**
     * These are parameter names, not values, so renaming one changes the key the server receives.
     */
    public static final String KEY_APP_ID = "appid";
    public static final String KEY_APP_KEY = "appkey";
    public static final String KEY_DEVICE_ID = "deviceid";
    public static final String KEY_OS = "os";
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_CHILD_CHANNEL = "child_channel";
    public static final String KEY_PACKAGE = "packagename";
    /**
     * Unlike the KEY_ fields around it, this holds a value, the operating-system name to send,
     * rather than a parameter name.
     */
    public static final String OS_NAME = "android";
    public static final String KEY_USER_ID = "uid";
    public static final String KEY_VERSION = "version";
    public static final String KEY_SDK_VERSION = "sdkversion";
    public static final String KEY_OPEN_ID = "openid";
    public static final String KEY_APP_TYPE = "app_type";
    public static final String KEY_CAR_TYPE = "car_type";
    public static final String KEY_SIGN = "sign";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_NONCE = "nonce";

    public static final String KEY_LAT = "lat";
    public static final String KEY_LNG = "lng";

    /**
     * KEY_USER_ID ("uid") and KEY_KRADIO_USER_ID ("kradioUid") are distinct keys, so one cannot
     * stand in for the other.
     */
    public static final String KEY_KRADIO_USER_ID = "kradioUid";
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_TOKEN = "token";

    /**
     * Like the KEY_ fields above, these are lowercase parameter names, although they lack the KEY_
     * prefix.
     */
    public static final String OSVERSION = "osversion";
    public static final String DEVICE_NAME = "devicename";
    public static final String RESOLUTION = "resolution";
    public static final String SCREEN_SIZE = "screensize";
    public static final String IMEI = "imei";
    public static final String DEVICE_TYPE = "devicetype";

    /**
     * Version prefix joined at compile time onto most endpoint paths below. For example,
     * KAOLA_VERSION + "/app/init" yields "/v2/app/init". Changing it moves every prefixed endpoint
     * at once and leaves the unprefixed ones as they are.
     */
    private static final String KAOLA_VERSION = "/v2";

    // kradio
    public static final String REQUEST_K_RADIO_ACTIVATE_PAGE = "/thirdpart/activate/mainpage";
    /**
     * The kradio activation, registration and login paths carry no version prefix, so changing
     * KAOLA_VERSION does not affect them.
     */
    public static final String REQUEST_K_RADIO_ACTIVATION = "/thirdpart/activate/active";
    public static final String REQUEST_K_RADIO_ACTIVATION_INIT = "/thirdpart/activate/init";
    public static final String REQUEST_K_RADIO_REFRESH_TOKEN = "/thirdpart/activate/refreshtoken";
    public static final String REQUEST_K_RADIO_REGISTER = "/thirdpart/register/register";
    public static final String REQUEST_K_RADIO_VALIDATE_CODE = "/thirdpart/register/validatecode";
    public static final String REQUEST_K_RADIO_PHONE_IS_REGISTERED = "/thirdpart/register/isregistered";
    public static final String REQUEST_K_RADIO_LOGIN = "/thirdpart/user/login";
    public static final String REQUEST_K_RADIO_LOGOUT = "/thirdpart/user/loginout";

    // kaola
    public static final String REQUEST_KAOLA_INIT = KAOLA_VERSION + "/app/init";
    public static final String REQUEST_KAOLA_ACTIVATE = KAOLA_VERSION + "/app/active";

    public static final String REQUEST_KAOLA_WX_CONNECT = KAOLA_VERSION + "/wx/wechatConnect/sendCacheMessage";

    //口令搜索
    public static final String SEARCH_BY_SEMANTICS = "/resource/voice/searchall";

    // 栏目
    public static final String GET_COLUMN_LIST = KAOLA_VERSION + "/operation/column/list";

    // 分类
    public static final String GET_CATEGORY_LIST = KAOLA_VERSION + "/operation/category/list";
    public static final String GET_CATEGORY_INFO = KAOLA_VERSION + "/operation/category/{id}";
    public static final String GET_CATEGORY_MEMBER_LIST = KAOLA_VERSION + "/operation/category/member/list";

    // 单个专辑
    public static final String GET_ALBUM_DETAILS = KAOLA_VERSION + "/album/detail";

    // 单个电台
    public static final String GET_RADIO_DETAILS = KAOLA_VERSION + "/radio/detail";

    public static final String GET_RADIO_LIST = KAOLA_VERSION + "/radio/list";

    // 电台/专辑下的声音列表
    public static final String GET_AUDIO_LIST = KAOLA_VERSION + "/audio/list";

    //多个声音
    public static final String GET_AUDIO_DETAILS_MULTIPLE = KAOLA_VERSION + "/audio/details";

    //单个声音
    public static final String GET_AUDIO_DETAILS_SINGLE = KAOLA_VERSION + "/audio/detail";

    // 直播电台列表
    public static final String GET_BROADCAST_LIST = KAOLA_VERSION + "/broadcast/list";

    // 直播电台详情
    public static final String GET_BROADCAST_DETAILS = KAOLA_VERSION + "/broadcast/detail";

    // 直播电台下节目列表
    public static final String GET_BROADCAST_PROGRAM_LIST = KAOLA_VERSION + "/broadcast/programlist";

    // 直播单节目详情
    public static final String GET_BROADCAST_PROGRAM_DETAILS = KAOLA_VERSION + "/program/detail";

    // 直播通用当前节目
    public static final String GET_BROADCAST_CURRENT_PROGRAM = KAOLA_VERSION + "/broadcast/currentprogram";

    public static final String GET_BROADCAST_AREA_LIST = KAOLA_VERSION + "/broadcast/arealist";

    public static final String GET_BROADCAST_AREA = KAOLA_VERSION + "/broadcast/getarea";

    public static final String GET_CITY_BROADCAST_LIST_TOP = KAOLA_VERSION + "/broadcast/getCityBroadcast/topList";

    /**
     * The three OAuth2 QR paths share the /v2/oauth2 base; for example, GET_QR_CODE resolves to
     * "/v2/oauth2/qrcode".
     */
    public static final String GET_QR_CODE = KAOLA_VERSION + "/oauth2/qrcode";
    public static final String CHECK_QR_STATUS = KAOLA_VERSION + "/oauth2/qrcheck";
    public static final String FETCH_CODE = KAOLA_VERSION + "/oauth2/fetchcode";

    /**
     * Versioned chat-room account path that LiveService queries with a map holding kradioId and
     * phoneNum.
     */
    public static final String REQUEST_KAOLA_CHAT_ROOM_TOKEN = KAOLA_VERSION + "/liveplay/getaccount";

    /**
     * Unlike REQUEST_KAOLA_CHAT_ROOM_TOKEN, this path has no /v2 prefix; LiveService sends
     * otherId, avatar and nickName to it as separate query parameters.
     */
    public static final String GET_CHAT_ROOM_TOKEN_BY_ID = "/liveplay/getAccount/other";

    /**************************** 酷+体系 ****************************/
    /**
     * 绑定考拉!
     */
    public static final String BIND_KRADIO = "thirdpart/kaola/bind?";

    /**
     * 解绑考拉!
     */
    public static final String UNBIND_KRADIO = "thirdpart/kaola/unbind?";

    /**
     * 是否绑定考拉
     */
    public static final String CHECK_IS_BIND_KRADIO = "thirdpart/kaola/isbind?";

    /**
     * 获取订阅列表![版本：v2]
     */
    public static final String GET_SUBSCRIBE_LIST = KAOLA_VERSION + "/kradio/user/subscribelist";

    /**
     * 订阅![版本：v2]
     */
    public static final String SUBSCRIBE = KAOLA_VERSION + "/kradio/user/subscribe";

    /**
     * 退订![版本：v2]
     */
    public static final String UNSUBSCRIBE = KAOLA_VERSION + "/kradio/user/unsubscribe";

    /**
     * 是否订阅[版本：v2]
     */
    public static final String CHECK_IS_SUBSCRIBE = KAOLA_VERSION + "/kradio/user/issubscribe";

    /**
     * Used by LiveService.getLiveInfo, which supplies the program id as the programid query
     * parameter.
     */
    public static final String REQUEST_KAOLA_LIVE_INFO = KAOLA_VERSION + "/liveplay/detail?";
}

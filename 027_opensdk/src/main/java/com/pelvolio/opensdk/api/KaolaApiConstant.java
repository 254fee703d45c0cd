/*
 * Holds the string keys for request parameters and the relative endpoint paths used by the request
 * classes. All of them are compile-time constants, so they can appear in Retrofit annotations such
 * as the @GET and @POST values in InitService. The paths fall into three groups: the K_RADIO
 * third-party paths, the versioned Kaola paths built on KAOLA_VERSION, and a few unversioned ones.
 */
package com.pelvolio.opensdk.api;

/**
 * <p>接口常量类，定义了{@link BaseRequest BaseRequest}需要的内部常量</p>
 *
 * <p>包含{@link BaseRequest BaseRequest}的请求链接，请求参数key以及其他相关常量</p>
 *
 */
public final class KaolaApiConstant {

    /*-------  通用请求参数  -------*/
    /** 签名 */
    public static final String SIGN = "sign";
    /** openid */
    public static final String OPEN_ID = "openid";
    /** app的ID */
    public static final String APP_ID = "appid";
    /** 应用的密钥 */
    public static final String APP_KEY = "appkey";
    /** 设备号 */
    public static final String DEVICE_ID = "deviceid";
    /** 操作系统 */
    public static final String OS = "os";
    /**操作系统名字**/
    public static final String OS_NAME = "android";
    /**
     * 唯一标识渠道
     */
    public static final String CHANNEL = "channel";
    /**
     * 包名
     */
    public static final String PACKAGE_NAME = "packagename";
    /**  用户ID */
    public static final String USER_ID = "uid";
    /**  版本号 */
    public static final String VERSION = "version";
    /**  SDK版本号 */
    public static final String SDK_VERSION = "sdkversion";
    /**
     * 位置信息 - lat(纬度) 范围在-90~90。 lng(经度) 范围在 -180~180。
     */
    public static final String LAT = "lat";
    /**
     * Longitude key, paired with LAT; the comment on LAT gives the ranges for both.
     */
    public static final String LNG = "lng";
    /**
     * 设备Token
     */
    public static final String TOKEN = "token";

    /**
     * 设备标识-udid
     */
    public static final String UDID = "udid";

    public static final String TIMESTAMP = "timestamp";
    /**
     *  随机数
     */
    public static final String NONCE = "nonce";
    /**
     * K_RADIO的用户ID
     */
    public static final String KRADIO_USER_ID = "kradioUid";
    /**
     * 操作系统版本
     */
    public static final String OSVERSION = "osversion";
    /**
     * 设备唯一描述
     */
    public static final String DEVICE_NAME = "devicename";
    /**
     * 分辨率
     */
    public static final String RESOLUTION = "resolution";
    /**
     * 移动设备屏幕尺寸
     */
    public static final String SCREEN_SIZE = "screensize";
    /**
     * 设备标识
     */
    public static final String IMEI = "imei";
    /**
     * 设备类型
     */
    public static final String DEVICE_TYPE = "devicetype";

    /*-------  版本前缀  -------*/
    private static final String KAOLA_VERSION = "/v2";

    /*-------  K_RADIO  -------*/
    public static final String REQUEST_K_RADIO_ACTIVATE_PAGE = "/thirdpart/activate/mainpage";
    /**
     * These K_RADIO paths carry no version prefix. InitService sends REQUEST_K_RADIO_ACTIVATION as
     * a POST and REQUEST_K_RADIO_ACTIVATION_INIT as a GET, both under the kradio_user domain key.
     */
    public static final String REQUEST_K_RADIO_ACTIVATION = "/thirdpart/activate/active";
    public static final String REQUEST_K_RADIO_ACTIVATION_INIT = "/thirdpart/activate/init";
    public static final String REQUEST_K_RADIO_REFRESH_TOKEN = "/thirdpart/activate/refreshtoken";
    public static final String REQUEST_K_RADIO_REGISTER = "/thirdpart/register/register";
    public static final String REQUEST_K_RADIO_VALIDATE_CODE = "/thirdpart/register/validatecode";
    public static final String REQUEST_K_RADIO_PHONE_IS_REGISTERED = "/thirdpart/register/isregistered";
    public static final String REQUEST_K_RADIO_LOGIN = "/thirdpart/user/login";
    public static final String REQUEST_K_RADIO_LOGOUT = "/thirdpart/user/loginout";

    /*-------  Kaola  -------*/
    public static final String REQUEST_KAOLA_INIT = KAOLA_VERSION + "/app/init";
    /**
     * The concatenation happens at compile time, so this resolves to "/v2/app/active" and
     * REQUEST_KAOLA_INIT to "/v2/app/init". InitService uses both under the open_kaola domain key.
     */
    public static final String REQUEST_KAOLA_ACTIVATE = KAOLA_VERSION + "/app/active";
    public static final String REQUEST_KAOLA_WX_CONNECT = KAOLA_VERSION + "/wx/wechatConnect/sendCacheMessage";

    public static final String GET_COLUMN_LIST = KAOLA_VERSION + "/operation/column/list";
    public static final String GET_CATEGORY_LIST = KAOLA_VERSION + "/operation/category/list";
    public static final String GET_CATEGORY_INFO = KAOLA_VERSION + "/operation/category/{id}";
    public static final String GET_CATEGORY_MEMBER_LIST = KAOLA_VERSION + "/operation/category/member/list";
    //语音搜索
    public static final String SEARCH_BY_SEMANTICS = "/resource/voice/searchall";
    /**
     * Unlike SEARCH_BY_SEMANTICS above, this path and the content paths after it carry the version
     * prefix.
     */
    public static final String GET_ALBUM_DETAILS = KAOLA_VERSION + "/album/detail";
    public static final String GET_RADIO_DETAILS = KAOLA_VERSION + "/radio/detail";
    public static final String GET_RADIO_LIST = KAOLA_VERSION + "/radio/list";
    /**
     * The plural and singular audio paths differ only in their last segment, details versus
     * detail.
     */
    public static final String GET_AUDIO_DETAILS_MULTIPLE = KAOLA_VERSION + "/audio/details";
    public static final String GET_AUDIO_DETAILS_SINGLE = KAOLA_VERSION + "/audio/detail";
    public static final String GET_AUDIO_LIST = KAOLA_VERSION + "/audio/list";
    public static final String GET_CURRENT_CLOCK_AUDIO = KAOLA_VERSION + "/time/currentClockAudio";
    public static final String GET_BROADCAST_LIST = KAOLA_VERSION + "/broadcast/list";
    public static final String GET_BROADCAST_DETAILS = KAOLA_VERSION + "/broadcast/detail";
    public static final String GET_BROADCAST_PROGRAM_LIST = KAOLA_VERSION + "/broadcast/programlist";
    public static final String GET_BROADCAST_PROGRAM_DETAILS = KAOLA_VERSION + "/program/detail";
    public static final String GET_BROADCAST_CURRENT_PROGRAM = KAOLA_VERSION + "/broadcast/currentprogram";
    public static final String GET_BROADCAST_AREA_LIST = KAOLA_VERSION + "/broadcast/arealist";
    public static final String GET_BROADCAST_AREA = KAOLA_VERSION + "/broadcast/getarea";
    public static final String GET_CITY_BROADCAST_LIST_TOP = KAOLA_VERSION + "/broadcast/getCityBroadcast/topList";

    /**
     * These QR paths resolve under the prefix, for example "/v2/oauth2/qrcheck".
     */
    public static final String GET_QR_CODE = KAOLA_VERSION + "/oauth2/qrcode";
    public static final String CHECK_QR_STATUS = KAOLA_VERSION + "/oauth2/qrcheck";
    public static final String FETCH_CODE = KAOLA_VERSION + "/oauth2/fetchcode";

    /**
     * These are written without a leading slash or the version prefix. In Retrofit a relative path
     * like this is resolved against the base URL's path rather than its root.
     */
    public static final String BIND_KRADIO = "thirdpart/kaola/bind?";
    public static final String UNBIND_KRADIO = "thirdpart/kaola/unbind?";
    public static final String CHECK_IS_BIND_KRADIO = "thirdpart/kaola/isbind?";

    /**
     * The subscription paths resolve to values such as "/v2/kradio/user/subscribe".
     */
    public static final String GET_SUBSCRIBE_LIST = KAOLA_VERSION + "/kradio/user/subscribelist";
    public static final String SUBSCRIBE = KAOLA_VERSION + "/kradio/user/subscribe";
    public static final String UNSUBSCRIBE = KAOLA_VERSION + "/kradio/user/unsubscribe";
    public static final String CHECK_IS_SUBSCRIBE = KAOLA_VERSION + "/kradio/user/issubscribe";

    /**
     * The live-play paths and LINK_ACCOUNT below are all version-prefixed.
     */
    public static final String REQUEST_KAOLA_LIVE_INFO = KAOLA_VERSION + "/liveplay/detail?";
    public static final String REQUEST_KAOLA_CHAT_ROOM_TOKEN = KAOLA_VERSION + "/liveplay/getaccount";
    public static final String GET_CHAT_ROOM_TOKEN_BY_ID = KAOLA_VERSION + "/liveplay/token";
    public static final String LINK_ACCOUNT = KAOLA_VERSION + "/api/checkUidAndToken";
}

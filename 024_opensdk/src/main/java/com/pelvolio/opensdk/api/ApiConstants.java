/*
 * Collects the string constants the SDK uses with its server: parameter key names, one fixed
 * parameter value, and relative endpoint paths. Every field is static final and set from a
 * constant expression, so each is a compile-time constant and can appear inside Retrofit
 * annotations such as @POST, as ListeningHistoryApi does. Most paths are plain literals, but the
 * three K-radio history paths are assembled from the private version and user-path pieces near the
 * end, so editing those pieces changes all three. REQUEST_K_RADIO_ACTIVATE_PAGE and GET_BRAND_INFO
 * hold the same path, and GET_CATEGORY_INFO contains an {id} placeholder that Retrofit fills from
 * a @Path argument.
 */
package com.pelvolio.opensdk.api;

/**
 * 常量参数
 *
 */

public final class ApiConstants {

    /**
     * Key strings whose spellings mix styles (appid, access_token, kradioUid), so any code
     * matching them has to use each value exactly as written rather than normalising case or
     * separators.
     */
    public static final String APP_ID = "appid";

    public static final String APP_KEY = "appkey";

    public static final String OPEN_ID = "openid";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String TIMESTAMP = "timestamp";
    public static final String NONCE = "nonce";
    public static final String SIGN = "sign";

    public static final String OPEN_UID = "open_uid";
    public static final String KRADIO_USER_ID = "kradioUid";

    public static final String DEVICE_ID = "deviceid";
    public static final String OS = "os";
    public static final String CHANNEL = "channel";
    public static final String PACKAGE_NAME = "packagename";
    /**
     * Unlike its neighbours, this holds a value, the platform name "android", rather than a key
     * name.
     */
    public static final String OS_NAME = "android";
    public static final String VERSION = "version";
    public static final String SDK_VERSION = "sdkversion";

    public static final String OSVERSION = "osversion";
    public static final String DEVICE_NAME = "devicename";
    public static final String RESOLUTION = "resolution";
    public static final String SCREEN_SIZE = "screensize";
    public static final String IMEI = "imei";
    public static final String DEVICE_TYPE = "devicetype";

    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String TOKEN = "token";

    public static final String UDID = "udid";
    public static final String USER_ID = "uid";

    /**
     * K电台品牌信息
     */
    public static final String REQUEST_K_RADIO_ACTIVATE_PAGE = "/thirdpart/activate/mainpage";
    /**
     * K电台激活
     */
    public static final String REQUEST_K_RADIO_ACTIVATION = "/thirdpart/activate/active";
    /**
     * K电台激活初始化
     */
    public static final String REQUEST_K_RADIO_ACTIVATION_INIT = "/thirdpart/activate/init";
    /**
     * K电台刷新Token
     */
    public static final String REQUEST_K_RADIO_REFRESH_TOKEN = "/thirdpart/activate/refreshtoken";
    /**
     * K电台注册
     */
    public static final String REQUEST_K_RADIO_REGISTER = "/thirdpart/register/register";
    /**
     * K电台获取验证码
     */
    public static final String REQUEST_K_RADIO_VALIDATE_CODE = "/thirdpart/register/validatecode";
    /**
     * K电台手机号是否注册
     */
    public static final String REQUEST_K_RADIO_PHONE_IS_REGISTERED = "/thirdpart/register/isregistered";
    /**
     * K电台登录
     */
    public static final String REQUEST_K_RADIO_LOGIN = "/thirdpart/user/login";
    /**
     * K电台退出登录
     */
    public static final String REQUEST_K_RADIO_LOGOUT = "/thirdpart/user/loginout";
    /**
     * 获取品牌信息
     */
    public static final String GET_BRAND_INFO = "/thirdpart/activate/mainpage";

    /**
     * 陪伴SDK初始化
     */
    public static final String REQUEST_KAOLA_INIT = "/v2/app/init";
    /**
     * 陪伴SDK激活
     * */
    public static final String REQUEST_KAOLA_ACTIVATE = "/v2/app/active";
    /**
     * 微信内音频播放动作发布
     */
    public static final String REQUEST_KAOLA_WX_CONNECT = "/v2/wx/wechatConnect/sendCacheMessage";

    /**
     * 获取操作位信息
     */
    public static final String GET_COLUMN_LIST = "/v2/operation/column/list";
    /**
     * 获取直播分类列表
     */
    public static final String GET_CATEGORY_LIST = "/v2/operation/category/list";
    /**
     * 获取某个直播分类下的电台列表
     */
    public static final String GET_CATEGORY_INFO = "/v2/operation/category/{id}";
    /**
     * 获取直播分类下的分组列表
     */
    public static final String GET_CATEGORY_MEMBER_LIST = "/v2/operation/category/member/list";
    /**
     * 语义化搜索
     */
    public static final String SEARCH_BY_SEMANTICS = "/resource/voice/searchall";

    /**
     * 查询专辑详情
     */
    public static final String GET_ALBUM_DETAILS = "/v2/album/detail";
    /**
     * 获取电台详情
     */
    public static final String GET_RADIO_DETAILS = "/v2/radio/detail";
    /**
     * 获取电台下的节目列表
     */
    public static final String GET_RADIO_LIST = "/v2/radio/list";
    /**
     * 查询音频详情(多个)
     */
    public static final String GET_AUDIO_DETAILS_MULTIPLE = "/v2/audio/details";
    /**
     * 查询音频详情(单个)
     */
    public static final String GET_AUDIO_DETAILS_SINGLE = "/v2/audio/detail";
    /**
     * 音频列表
     */
    public static final String GET_AUDIO_LIST = "/v2/audio/list";

    /**
     * 查询定时功能
     */
    public static final String GET_CURRENT_CLOCK_AUDIO = "/v2/time/currentClockAudio";
    /**
     * 获取广播直播间
     */
    public static final String GET_BROADCAST_LIST = "/v2/broadcast/list";
    /**
     * 查询广播详情
     */
    public static final String GET_BROADCAST_DETAILS = "/v2/broadcast/detail";
    /**
     * 获取直播节目列表
     */
    public static final String GET_BROADCAST_PROGRAM_LIST = "/v2/broadcast/programlist";
    /**
     * 查询直播节目详情
     */
    public static final String GET_BROADCAST_PROGRAM_DETAILS = "/v2/program/detail";
    /**
     * 查询当前直播节目
     */
    public static final String GET_BROADCAST_CURRENT_PROGRAM = "/v2/broadcast/currentprogram";
    /**
     * 区域列表
     */
    public static final String GET_BROADCAST_AREA_LIST = "/v2/broadcast/arealist";
    /**
     * 定位
     */
    public static final String GET_BROADCAST_AREA = "/v2/broadcast/getarea";
    /**
     * 同城电台榜单
     */
    public static final String GET_CITY_BROADCAST_LIST_TOP = "/v2/broadcast/getCityBroadcast/topList";

    /**
     * These OAuth2 paths sit under /v2/oauth2, except user info, which sits under /v2/authuser
     * alongside the subscription and history paths below.
     */
    public static final String GET_QR_CODE = "/v2/oauth2/qrcode";
    public static final String CHECK_QR_STATUS = "/v2/oauth2/qrcheck";
    public static final String FETCH_CODE = "/v2/oauth2/fetchcode";
    public static final String GET_TOKEN_AND_BIND = "/v2/oauth2/token";
    public static final String REFRESH_TOKEN = "/v2/oauth2/refreshtoken";
    public static final String GET_USER_INFO = "/v2/authuser/userinfo";
    public static final String REVOKE_AUTHORIZATION = "/v2/oauth2/revoke";

    /**
     * KRADIO_PATH and PATH are bare segments with no leading slash or version prefix, so unlike
     * the endpoint constants they are not complete paths.
     */
    public static final String KRADIO_PATH = "kradio/user";
    public static final String PATH = "authuser";

    /**
     * 订阅
     */
    public static final String KRADIO_GET_SUBSCRIBE_LIST = "/v2/User-Path/subscribelist";
    /**
     * The K-radio subscription paths keep the literal segment User-Path, the same text as
     * USER_PATH below, while the authuser family below uses the fixed segment authuser; both
     * families otherwise share endpoint names (subscribelist, subscribe, unsubscribe, issubscribe,
     * followradio).
     */
    public static final String KRADIO_SUBSCRIBE = "/v2/User-Path/subscribe";
    public static final String KRADIO_UNSUBSCRIBE = "/v2/User-Path/unsubscribe";
    public static final String KRADIO_CHECK_IS_SUBSCRIBE = "/v2/User-Path/issubscribe";
    public static final String KRADIO_GET_USER_FOLLOW_RADIO = "/v2/User-Path/followradio";

    public static final String GET_SUBSCRIBE_LIST = "/v2/authuser/subscribelist";
    public static final String SUBSCRIBE = "/v2/authuser/subscribe";
    public static final String UNSUBSCRIBE = "/v2/authuser/unsubscribe";
    public static final String CHECK_IS_SUBSCRIBE = "/v2/authuser/issubscribe";
    public static final String GET_USER_FOLLOW_RADIO = "/v2/authuser/followradio";

    /**
     * The trailing question mark is part of the constant, as it is in the three K-radio history
     * paths.
     */
    public static final String REQUEST_KAOLA_LIVE_INFO = "/v2/liveplay/detail?";

    public static final String REQUEST_KAOLA_CHAT_ROOM_TOKEN = "/v2/liveplay/getaccount";
    public static final String GET_CHAT_ROOM_TOKEN_BY_ID = "/v2/liveplay/token";

    /**
     * The same text is used as a request header name in ListeningHistoryApi and appears verbatim
     * as a path segment in SWITCH_USER_PATH and the K-radio subscription paths.
     */
    public static final String USER_PATH = "User-Path";
    private static final String KAOLA_VERSION = "/v2";
    /**
     * Private building block that evaluates to "/v2" + "/" + "User-Path" = "/v2/User-Path";
     * outside this class it is reachable only through the history constants built on it.
     */
    private static final String SWITCH_USER_PATH = KAOLA_VERSION + "/" + USER_PATH;

    public static final String LINK_ACCOUNT = "/v2/api/checkUidAndToken";

    /**
     * 获取开珊场景信息
     */
    public static final String GET_SCENE_INFO = "/v2/kradio/recommend/scene";
    /**
     * K电台历史记录相关接口
     */
    public static final String KRADIO_SAVE_LISTENING_HISTORY = SWITCH_USER_PATH + "/savehistory?";
    /**
     * Worked example: SWITCH_USER_PATH + "/historylist?" gives "/v2/User-Path/historylist?", the
     * path ListeningHistoryApi.getHistoryList posts to.
     */
    public static final String KRADIO_GET_HISTORY_LIST = SWITCH_USER_PATH + "/historylist?";
    public static final String KRADIO_CLEAR_LISTENING_HISTORY = SWITCH_USER_PATH + "/clearhistory?";

    /**
     * 历史记录相关接口
     */
    public static final String SAVE_LISTENING_HISTORY = "/v2/authuser/savehistory";
    /**
     * The authuser history paths are plain literals without a trailing question mark, and listing
     * uses listhistory where the K-radio form uses historylist.
     */
    public static final String GET_HISTORY_LIST = "/v2/authuser/listhistory";
    public static final String CLEAR_LISTENING_HISTORY = "/v2/authuser/clearhistory";

}

/*
 * Collects the string keys used for request parameters and the relative paths of the service
 * endpoints. Versioned paths are built by prefixing the private KAOLA_VERSION, so changing that
 * one value moves every such path together; the activation, registration, login, semantic-search
 * and account-binding paths are literal and do not follow it.
 */
package com.pelvolio.opensdk.api;

public final class KaolaApiConstant {

    /**
     * Parameter key names, all lowercase strings except KRADIO_USER_ID, whose value "kradioUid"
     * mixes case.
     */
    public static final String SIGN = "sign";
    public static final String OPEN_ID = "openid";
    public static final String APP_ID = "appid";
    public static final String APP_KEY = "appkey";
    public static final String DEVICE_ID = "deviceid";
    public static final String OS = "os";
    public static final String CHANNEL = "channel";
    public static final String PACKAGE_NAME = "packagename";
    /**
     * Unlike its neighbours, this holds a value, "android", rather than a parameter key.
     */
    public static final String OS_NAME = "android";
    /**
     * USER_ID and KRADIO_USER_ID are separate keys, "uid" and "kradioUid", so the two identifiers
     * do not overwrite each other in one map.
     */
    public static final String USER_ID = "uid";
    public static final String VERSION = "version";
    public static final String SDK_VERSION = "sdkversion";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String TOKEN = "token";
    public static final String UDID = "udid";
    public static final String TIMESTAMP = "timestamp";
    public static final String NONCE = "nonce";
    public static final String KRADIO_USER_ID = "kradioUid";
    public static final String OSVERSION = "osversion";
    public static final String DEVICE_NAME = "devicename";
    public static final String RESOLUTION = "resolution";
    public static final String SCREEN_SIZE = "screensize";
    public static final String IMEI = "imei";
    public static final String DEVICE_TYPE = "devicetype";
    /**
     * 基础版本 例：/v2/xxx
     */
    private static final String KAOLA_VERSION = "/v2";
    /**
     * ====================== 激活、注册与登录 =====================
     */

    public static final String REQUEST_K_RADIO_ACTIVATE_PAGE = "/thirdpart/activate/mainpage";
    /**
     * Paths in this group start with a slash and carry no version prefix.
     */
    public static final String REQUEST_K_RADIO_ACTIVATION = "/thirdpart/activate/active";
    public static final String REQUEST_K_RADIO_ACTIVATION_INIT = "/thirdpart/activate/init";
    public static final String REQUEST_K_RADIO_REFRESH_TOKEN = "/thirdpart/activate/refreshtoken";
    public static final String REQUEST_K_RADIO_REGISTER = "/thirdpart/register/register";
    public static final String REQUEST_K_RADIO_VALIDATE_CODE = "/thirdpart/register/validatecode";
    public static final String REQUEST_K_RADIO_PHONE_IS_REGISTERED = "/thirdpart/register/isregistered";
    public static final String REQUEST_K_RADIO_LOGIN = "/thirdpart/user/login";
    public static final String REQUEST_K_RADIO_LOGOUT = "/thirdpart/user/loginout";

    /**
     * ==================== 基本请求地址 =====================
     */
    public static final String REQUEST_KAOLA_INIT = KAOLA_VERSION + "/app/init";
    /**
     * With KAOLA_VERSION as "/v2" this is "/v2/app/active"; because the prefix is a final String
     * literal, every concatenated path here is a compile-time constant and can be used in
     * annotation values.
     */
    public static final String REQUEST_KAOLA_ACTIVATE = KAOLA_VERSION + "/app/active";
    public static final String REQUEST_KAOLA_WX_CONNECT = KAOLA_VERSION + "/wx/wechatConnect/sendCacheMessage";

    /**
     * =================== 资源获取请求地址  ================
     */

    public static final String GET_COLUMN_LIST = KAOLA_VERSION + "/operation/column/list";

    public static final String GET_CATEGORY_LIST = KAOLA_VERSION + "/operation/category/list";
    public static final String GET_CATEGORY_INFO = KAOLA_VERSION + "/operation/category/{id}";
    public static final String GET_CATEGORY_MEMBER_LIST = KAOLA_VERSION + "/operation/category/member/list";

    /**
     * Has no "/v2" prefix, unlike the other resource paths.
     */
    public static final String SEARCH_BY_SEMANTICS = "/resource/voice/searchall";

    /**
     * 专辑
     */
    public static final String GET_ALBUM_DETAILS = KAOLA_VERSION + "/album/detail";

    /**
     * 台
     */
    public static final String GET_RADIO_DETAILS = KAOLA_VERSION + "/radio/detail";
    public static final String GET_RADIO_LIST = KAOLA_VERSION + "/radio/list";

    /**
     * 声音
     */
    public static final String GET_AUDIO_DETAILS_MULTIPLE = KAOLA_VERSION + "/audio/details";
    /**
     * Differs from GET_AUDIO_DETAILS_MULTIPLE only by the missing trailing "s".
     */
    public static final String GET_AUDIO_DETAILS_SINGLE = KAOLA_VERSION + "/audio/detail";
    public static final String GET_AUDIO_LIST = KAOLA_VERSION + "/audio/list";
    public static final String GET_CURRENT_CLOCK_AUDIO = KAOLA_VERSION + "/time/currentClockAudio";

    /**
     * 电台
     */
    public static final String GET_BROADCAST_LIST = KAOLA_VERSION + "/broadcast/list";
    public static final String GET_BROADCAST_DETAILS = KAOLA_VERSION + "/broadcast/detail";
    public static final String GET_BROADCAST_PROGRAM_LIST = KAOLA_VERSION + "/broadcast/programlist";
    /**
     * Sits under /program rather than /broadcast, although grouped with the broadcast paths.
     */
    public static final String GET_BROADCAST_PROGRAM_DETAILS = KAOLA_VERSION + "/program/detail";
    public static final String GET_BROADCAST_CURRENT_PROGRAM = KAOLA_VERSION + "/broadcast/currentprogram";
    public static final String GET_BROADCAST_AREA_LIST = KAOLA_VERSION + "/broadcast/arealist";
    public static final String GET_BROADCAST_AREA = KAOLA_VERSION + "/broadcast/getarea";
    public static final String GET_CITY_BROADCAST_LIST_TOP = KAOLA_VERSION + "/broadcast/getCityBroadcast/topList";

    /**
     * ====================== 二维码 接口 请求地址 ===========================
     */

    public static final String GET_QR_CODE = KAOLA_VERSION + "/oauth2/qrcode";
    public static final String CHECK_QR_STATUS = KAOLA_VERSION + "/oauth2/qrcheck";
    public static final String FETCH_CODE = KAOLA_VERSION + "/oauth2/fetchcode";

    /**
     * =====================  账户绑定 =======================
     */

    public static final String BIND_KRADIO = "thirdpart/kaola/bind?";
    /**
     * This and its two neighbours lack the leading slash and end in "?"; in Retrofit a path
     * without a leading slash resolves against the base URL's path instead of replacing it.
     */
    public static final String UNBIND_KRADIO = "thirdpart/kaola/unbind?";
    public static final String CHECK_IS_BIND_KRADIO = "thirdpart/kaola/isbind?";

    /**
     * ===================== 订阅列表 ===========================
     */
    public static final String GET_SUBSCRIBE_LIST = KAOLA_VERSION + "/kradio/user/subscribelist";
    /**
     * Shares the /v2/kradio/user prefix with the list path above and the two below, so all four
     * move together if KAOLA_VERSION changes.
     */
    public static final String SUBSCRIBE = KAOLA_VERSION + "/kradio/user/subscribe";
    public static final String UNSUBSCRIBE = KAOLA_VERSION + "/kradio/user/unsubscribe";
    public static final String CHECK_IS_SUBSCRIBE = KAOLA_VERSION + "/kradio/user/issubscribe";

    /**
     * ============================ 直播 ============================
     */
    public static final String REQUEST_KAOLA_LIVE_INFO = KAOLA_VERSION + "/liveplay/detail?";
    /**
     * Unlike REQUEST_KAOLA_LIVE_INFO just above, this path has no trailing "?";
     * GET_CHAT_ROOM_TOKEN_BY_ID below is a separate /v2/liveplay/token path.
     */
    public static final String REQUEST_KAOLA_CHAT_ROOM_TOKEN = KAOLA_VERSION + "/liveplay/getaccount";

    /**
     * ============================= 直播聊天室 ========================
     */
    public static final String GET_CHAT_ROOM_TOKEN_BY_ID = KAOLA_VERSION + "/liveplay/token";

    /**
     * ============================= 关联账号  ========================
     */
    public static final String LINK_ACCOUNT = KAOLA_VERSION + "/api/checkUidAndToken";
    /**
     * Shares the /v2 prefix with LINK_ACCOUNT above and GET_CAR_INFO below, though each sits under
     * a different segment: /api, /kradio/recommend and /app.
     */
    public static final String GET_SCENE_INFO = KAOLA_VERSION + "/kradio/recommend/scene";
    public static final String GET_CAR_INFO = KAOLA_VERSION + "/app/carInfo";

}

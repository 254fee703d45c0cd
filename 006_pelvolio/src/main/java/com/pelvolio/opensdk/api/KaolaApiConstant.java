/*
 * Central table of the SDK's request parameter keys and endpoint paths, all held as compile-time
 * String constants. The upper block lists query or header keys sent with requests. The lower
 * blocks are relative paths that Retrofit service interfaces, such as the brand and broadcast
 * services, place in @GET annotations, which accept only constant expressions. Several paths are
 * built from private prefixes (KAOLA_VERSION, SWITCH_USER_PATH, OPERATION_PATH), so editing a
 * prefix moves every path built on it, while paths written with a literal "/v2" stay put.
 * GET_CATEGORY_INFO carries a "{id}" template that a Retrofit @Path("id") parameter must fill.
 */
package com.pelvolio.opensdk.api;

/**
 * Api相关的常量
 *
 */
public final class KaolaApiConstant {
    /*common 公共请求参数*/
    public final static String SIGN = "sign";
    /**
     * Each key here is the literal name a parameter carries on the wire, so changing a value
     * changes what the server receives from every caller that uses the constant.
     */
    public final static String OPEN_ID = "openid";
    public final static String APP_ID = "appid";
    public final static String APP_KEY = "appkey";
    public final static String DEVICE_ID = "deviceid";
    public final static String OS = "os";
    public final static String CHANNEL = "channel";
    public final static String PACKAGE_NAME = "packagename";
    /**
     * Unlike its neighbours, OS_NAME holds a value, the platform name "android", rather than a
     * parameter key.
     */
    public final static String OS_NAME = "android";
    public static final String USER_ID = "uid";
    public final static String VERSION = "version";
    public final static String SDK_VERSION = "sdkversion";
    /* 经纬度信息 */
    public static final String LAT = "lat";
    /**
     * LAT and LNG name the latitude and longitude keys; BroadcastService sends its coordinates
     * under its own literal "lat" and "lon" query names rather than through these constants.
     */
    public static final String LNG = "lng";
    public static final String TOKEN = "token";

    /*以下是设备信息相关的字段*/
    public final static String UDID = "udid";//用于唯一标识设备信息
    public final static String OPEN_UID = "open_uid";
    public final static String ACCESS_TOKEN = "access_token";

    /*以下是时间戳、随机数，用于sign的生成规则*/
    public final static String TIMESTAMP = "timestamp";
    public final static String NONCE = "nonce";

    /*kradio 申请一期中的字段*/
    public final static String KRADIO_USER_ID = "kradioUid";
    public final static String OSVERSION = "osversion";
    public final static String DEVICE_NAME = "devicename";
    public final static String RESOLUTION = "resolution";
    public final static String SCREEN_SIZE = "screensize";
    public final static String IMEI = "imei";
    public final static String DEVICE_TYPE = "devicetype";


    /**
     * 在header
     */
    public final static String USER_PATH = "User-Path";
    /**
     * =============kradio 申请一期=============
     */
    private final static String KAOLA_VERSION = "/v2";
    /**
     * Resolves to "/v2/User-Path" because it reuses USER_PATH, which is also the header name
     * above. Changing USER_PATH therefore changes both that header key and every KRADIO_*
     * subscription and history path built on this prefix, such as KRADIO_SUBSCRIBE =
     * "/v2/User-Path/subscribe".
     */
    private final static String SWITCH_USER_PATH = KAOLA_VERSION + "/" + USER_PATH;
    //kradio移动端, 设备激活页面
    public final static String REQUEST_K_RADIO_ACTIVATE_PAGE = "/thirdpart/activate/mainpage";
    //kradio移动端,激活设备
    public final static String REQUEST_K_RADIO_ACTIVATION = "/thirdpart/activate/active";
    //kradio移动端，激活初始化
    public final static String REQUEST_K_RADIO_ACTIVATION_INIT = "/thirdpart/activate/init";
    //kradio移动端,刷新token
    public final static String REQUEST_K_RADIO_REFRESH_TOKEN = "/thirdpart/activate/refreshtoken";
    //kradio移动端,用户注册
    public final static String REQUEST_K_RADIO_REGISTER = "/thirdpart/register/register";
    //kradio移动端,用户获取验证码
    public final static String REQUEST_K_RADIO_VALIDATE_CODE = "/thirdpart/register/validatecode";
    //kradio移动端,判断手机号是否被注册
    public final static String REQUEST_K_RADIO_PHONE_IS_REGISTERED = "/thirdpart/register/isregistered";
    //kradio移动端,用户登录
    public final static String REQUEST_K_RADIO_LOGIN = "/thirdpart/user/login";
    //kradio移动端,注销
    public final static String REQUEST_K_RADIO_LOGOUT = "/thirdpart/user/loginout";

    //获取设备品牌信息
    public final static String GET_BRAND_INFO = REQUEST_K_RADIO_ACTIVATE_PAGE;

    /**
     * =============kaola 申请二期=============
     */

    //激活初始化
    public final static String REQUEST_KAOLA_INIT = "/v2/app/init";
    //激活
    public final static String REQUEST_KAOLA_ACTIVATE = "/v2/app/active";
    //微信开传车接收未发送信息
    public final static String REQUEST_KAOLA_WX_CONNECT = "/v2/wx/wechatConnect/sendCacheMessage";

    /**========访问内容相关的 操作类接口========**/

    private final static String OPERATION_PATH = "/v2/operation";
    //内容树
    public final static String GET_CATEGORY_TREE = OPERATION_PATH + "/categoryTree";
    //根分类
    public final static String GET_CATEGORY_ROOT = OPERATION_PATH + "/categoryRoot";
    /**
     * OPERATION_PATH is private, so only the composed paths are visible; each is concatenated at
     * compile time, for example GET_SUBCATEGORY_LIST becomes "/v2/operation/subCategories".
     */
    public final static String GET_SUBCATEGORY_LIST = OPERATION_PATH + "/subCategories";
    public final static String GET_CATEGORY_MEMBER_NUM = OPERATION_PATH + "/categoryMembersNum";
    public final static String GET_CATEGORY_MEMBER_LIST_NEW = OPERATION_PATH + "/categoryMembers";
    public final static String GET_COLUMN_TREE = OPERATION_PATH + "/columnTree";
    public final static String GET_SUBCOLUMN_LIST = OPERATION_PATH + "/subColumns";
    public final static String GET_COLUMN_MEMBER_LIST = OPERATION_PATH + "/columnMembers";
    /**
     * The column and category list endpoints nest one level deeper, giving
     * "/v2/operation/column/list" and "/v2/operation/category/list".
     */
    public final static String GET_COLUMN_LIST = OPERATION_PATH + "/column/list";
    // 获取分类（新版）
    public final static String GET_CATEGORY_LIST = OPERATION_PATH + "/category/list";
    // 获取内容结构分类详情
    public final static String GET_CATEGORY_INFO = OPERATION_PATH + "/category/{id}";
    // 获取分类成员列表
    public final static String GET_CATEGORY_MEMBER_LIST = OPERATION_PATH + "/category/member/list";

    /**========搜索相关接口========**/
    public final static String SEARCH_BY_SEMANTICS = "/resource/voice/searchall";
    /**
     * The search paths have no "/v2" segment, so they do not follow the version prefix used by
     * most other endpoints here.
     */
    public final static String SEARCH_ALL = "/resource/searchall";
    public final static String SEARCH_BY_TYPE = "/resource/searchtype";
    public final static String GET_SUGGESTED_WORD = "/resource/autoSuggestionall";

    /**========离线相关接口========**/
    public final static String GET_ALBUM_DETAILS = "/v2/album/detail";
    /**
     * Offline, broadcast and login paths spell out "/v2" literally instead of using KAOLA_VERSION,
     * so editing that prefix leaves them unchanged.
     */
    public final static String GET_RADIO_DETAILS = "/v2/radio/detail";
    public final static String GET_RADIO_LIST = "/v2/radio/list";
    /**
     * GET_AUDIO_DETAILS_MULTIPLE and GET_AUDIO_DETAILS_SINGLE differ only by the trailing "s" in
     * details versus detail, so choosing the wrong one reaches a different endpoint.
     */
    public final static String GET_AUDIO_DETAILS_MULTIPLE = "/v2/audio/details";
    public final static String GET_AUDIO_DETAILS_SINGLE = "/v2/audio/detail";
    public final static String GET_AUDIO_LIST = "/v2/audio/list";
    public final static String GET_CURRENT_CLOCK_AUDIO = "/v2/time/currentClockAudio";

    //广播接口
    // 获取广播列表
    public final static String GET_BROADCAST_LIST = "/v2/broadcast/list";
    // 获取广播详情
    public final static String GET_BROADCAST_DETAILS = "/v2/broadcast/detail";

    //获取节目列表
    public final static String GET_BROADCAST_PROGRAM_LIST = "/v2/broadcast/programlist";
    // 获取节目详情
    public final static String GET_BROADCAST_PROGRAM_DETAILS = "/v2/program/detail";
    //获取当前节目
    public final static String GET_BROADCAST_CURRENT_PROGRAM = "/v2/broadcast/currentprogram";

    //获取广播州列表
    public final static String GET_BROADCAST_AREA_LIST = "/v2/broadcast/arealist";
    //获取广播州详情
    public final static String GET_BROADCAST_AREA = "/v2/broadcast/getarea";
    // 获取城市推荐广播列表
    public final static String GET_CITY_BROADCAST_LIST_TOP = "/v2/broadcast/getCityBroadcast/topList";

    /**======== 登录相关接口========**/
    public final static String GET_QR_CODE = "/v2/oauth2/qrcode";
    public final static String CHECK_QR_STATUS = "/v2/oauth2/qrcheck";
    public final static String FETCH_CODE = "/v2/oauth2/fetchcode";
    public final static String GET_TOKEN_AND_BIND = "/v2/oauth2/token";
    public final static String REFRESH_TOKEN = "/v2/oauth2/refreshtoken";
    /**
     * GET_USER_INFO is the one path in the login block under "/v2/authuser" instead of
     * "/v2/oauth2".
     */
    public final static String GET_USER_INFO = "/v2/authuser/userinfo";
    public final static String REVOKE_AUTHORIZATION = "/v2/oauth2/revoke";

    /**========关注操作相关接口========**/
    public final static String KRADIO_PATH = "kradio/user";
    /**
     * KRADIO_PATH and PATH are bare segments without a leading slash, and no path in this class is
     * built from them.
     */
    public final static String PATH = "authuser";
    /**
     * Each KRADIO_* subscription path sits under SWITCH_USER_PATH, for example
     * KRADIO_GET_SUBSCRIBE_LIST = "/v2/User-Path/subscribelist".
     */
    public final static String KRADIO_GET_SUBSCRIBE_LIST = SWITCH_USER_PATH + "/subscribelist";
    public final static String KRADIO_SUBSCRIBE = SWITCH_USER_PATH + "/subscribe";
    public final static String KRADIO_UNSUBSCRIBE = SWITCH_USER_PATH + "/unsubscribe";
    public final static String KRADIO_CHECK_IS_SUBSCRIBE = SWITCH_USER_PATH + "/issubscribe";
    public final static String KRADIO_GET_USER_FOLLOW_RADIO = SWITCH_USER_PATH + "/followradio";

    /**
     * The plain variants use KAOLA_VERSION directly. GET_SUBSCRIBE_LIST resolves to
     * "/v2/subscribelist", while the other four add "/authuser", for example SUBSCRIBE =
     * "/v2/authuser/subscribe".
     */
    public final static String GET_SUBSCRIBE_LIST = KAOLA_VERSION + "/subscribelist";
    public final static String SUBSCRIBE =  KAOLA_VERSION + "/authuser/subscribe";
    public final static String UNSUBSCRIBE = KAOLA_VERSION + "/authuser/unsubscribe";
    public final static String CHECK_IS_SUBSCRIBE = KAOLA_VERSION + "/authuser/issubscribe";
    public final static String GET_USER_FOLLOW_RADIO = KAOLA_VERSION + "/authuser/followradio";

    /**========直播相关接口========**/
    public final static String REQUEST_KAOLA_LIVE_INFO =
            KAOLA_VERSION + "/liveplay/detail?";
    /**
     * Each live-play path spans two source lines but is still a single compile-time constant, for
     * example "/v2/liveplay/getaccount".
     */
    public final static String REQUEST_KAOLA_CHAT_ROOM_TOKEN =
            KAOLA_VERSION + "/liveplay/getaccount";
    public final static String GET_CHAT_ROOM_TOKEN_BY_ID =
            KAOLA_VERSION + "/liveplay/token";

    /**========账号互通相关接口========**/
    public final static String LINK_ACCOUNT =
            KAOLA_VERSION + "/api/checkUidAndToken";

    /**========人工智能相关接口========**/
    public final static String GET_SCENE_INFO =
            KAOLA_VERSION + "/kradio/recommend/scene";

    /**========收听历史相关接口========**/
    public final static String KRADIO_SAVE_LISTENING_HISTORY = SWITCH_USER_PATH + "/savehistory";
    /**
     * History paths come in two families: KRADIO_* paths under "/v2/User-Path" and plain ones
     * under "/v2/authuser". The list endpoint is named historylist in the first family and
     * listhistory in the second, so GET_HISTORY_LIST = "/v2/authuser/listhistory".
     */
    public final static String KRADIO_GET_HISTORY_LIST = SWITCH_USER_PATH + "/historylist";
    public final static String KRADIO_CLEAR_LISTENING_HISTORY = SWITCH_USER_PATH + "/clearhistory";
    public final static String SAVE_LISTENING_HISTORY =  KAOLA_VERSION + "/authuser/savehistory";
    public final static String GET_HISTORY_LIST = KAOLA_VERSION + "/authuser/listhistory";
    public final static String CLEAR_LISTENING_HISTORY = KAOLA_VERSION + "/authuser/clearhistory";

    /**========Kradio推荐相关接口========**/
    //所有推荐相关接口
    public final static String RECOMMEND = KAOLA_VERSION + "/recommend";
    //用户相关接口
    public final static String AUTHUSER = KAOLA_VERSION + "/authuser";
    /**
     * 获得兴趣标签列表(未登录)
     */
    public final static String GET_INTEREST_TAG_LIST_UNLOGINED = RECOMMEND + "/rectag/list";
    /**
     * 获得兴趣标签列表(已登录)
     */
    public final static String GET_INTEREST_TAG_LIST_LOGINED = AUTHUSER + "/rectaglist";
    /**
     * 保存用户属性
     */
    public final static String SAVE_USER_ATTRIBUTE = RECOMMEND + "/user/attribute";
    /**
     * 保存用户兴趣标签
     */
    public final static String SAVE_INTEREST_TAG = RECOMMEND + "/user/tag";
    /**
     * 保存第三方用户数据
     */
    public final static String SAVE_THIRD_USER = AUTHUSER + "/thirduser";
    /**
     * 保存设备信息
     */
    public final static String SAVE_DEVICE_INFO = RECOMMEND + "/device/info";
}

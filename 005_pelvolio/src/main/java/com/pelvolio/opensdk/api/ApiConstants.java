/*
 * Collects request parameter names and relative endpoint paths as string constants, with no
 * behavior. Paths are built at class load by joining prefixes. KAOLA_VERSION "/v2",
 * OPERATION_PATH, RESOURCE and SWITCH_USER_PATH are private, while PATH, RECOMMEND and AUTHUSER
 * are public. Subscription and listening-history actions come in pairs: a KRADIO_ form under
 * "/v2/User-Path" and a plain form under "/v2". The "/thirdpart" and RESOURCE paths carry no
 * version prefix, and no path includes a host; base hosts are defined separately in ApiHosts.
 */
package com.pelvolio.opensdk.api;

/**
 * 常用的请求参数key及接口地址
 *
 */

public final class ApiConstants {

    /**
     * 请求参数key
     */
    public static final String SIGN = "sign";
    /**
     * Each value is the literal parameter name, so renaming a constant leaves requests unchanged
     * but editing its string changes the key used.
     */
    public static final String OPEN_ID = "openid";
    public static final String APP_ID = "appid";
    public static final String APP_KEY = "appkey";
    public static final String DEVICE_ID = "deviceid";
    public static final String OS = "os";
    public static final String CHANNEL = "channel";
    public static final String PACKAGE_NAME = "packagename";
    /**
     * Unlike the keys around it, this holds a value, the operating-system name "android", not a
     * parameter name.
     */
    public static final String OS_NAME = "android";
    public static final String USER_ID = "uid";
    public static final String VERSION = "version";
    public static final String SDK_VERSION = "sdkversion";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String TOKEN = "token";
    public static final String UDID = "udid";
    /**
     * OPEN_UID and ACCESS_TOKEN match the JSON keys that KaolaAccessToken maps onto its userId and
     * accessToken fields.
     */
    public static final String OPEN_UID = "open_uid";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String TIMESTAMP = "timestamp";
    public static final String NONCE = "nonce";
    //车机类型
    public static final String CAR_TYPE = "carType";
    //车机用户id
    public static final String KRADIO_USER_ID = "kradioUid";
    /**
     * These keys are lowercase with no separator, like DEVICE_ID and PACKAGE_NAME. CAR_TYPE and
     * KRADIO_USER_ID use camel case instead, and USER_PATH is hyphenated with capitals.
     */
    public static final String OSVERSION = "osversion";
    public static final String DEVICE_NAME = "devicename";
    public static final String RESOLUTION = "resolution";
    public static final String SCREEN_SIZE = "screensize";
    public static final String IMEI = "imei";
    public static final String DEVICE_TYPE = "devicetype";
    /**
     * Both a public key and a path segment: SWITCH_USER_PATH embeds it, so changing this string
     * also moves every KRADIO_ subscription and history path.
     */
    public static final String USER_PATH = "User-Path";

    //version
    private static final String KAOLA_VERSION = "/v2";
    /**
     * Evaluates to "/v2" + "/" + "User-Path" = "/v2/User-Path", the prefix of every KRADIO_ path
     * below that uses it.
     */
    private static final String SWITCH_USER_PATH = KAOLA_VERSION + "/" + USER_PATH;

    /**
     * 三方授权地址
     */
    //激活页
    public static final String REQUEST_K_RADIO_ACTIVATE_PAGE = "/thirdpart/activate/mainpage";
    //设备激活入口
    public static final String REQUEST_K_RADIO_ACTIVATION = "/thirdpart/activate/active";
    //设备激活初始化
    public static final String REQUEST_K_RADIO_ACTIVATION_INIT = "/thirdpart/activate/init";
    //刷新Token
    public static final String REQUEST_K_RADIO_REFRESH_TOKEN = "/thirdpart/activate/refreshtoken";
    //注册
    public static final String REQUEST_K_RADIO_REGISTER = "/thirdpart/register/register";
    //验证码
    public static final String REQUEST_K_RADIO_VALIDATE_CODE = "/thirdpart/register/validatecode";
    //检查手机号是否注册
    public static final String REQUEST_K_RADIO_PHONE_IS_REGISTERED = "/thirdpart/register/isregistered";
    //登录接口
    public static final String REQUEST_K_RADIO_LOGIN = "/thirdpart/user/login";
    //退出登录接口
    public static final String REQUEST_K_RADIO_LOGOUT = "/thirdpart/user/loginout";
    //获取品牌相关信息
    public static final String GET_BRAND_INFO = "/thirdpart/activate/mainpage";
    //授权初始化
    public static final String REQUEST_KAOLA_INIT = "/v2/app/init";
    //授权激活
    public static final String REQUEST_KAOLA_ACTIVATE = "/v2/app/active";
    //微信连接GET NETTY DATA
    public static final String REQUEST_KAOLA_WX_CONNECT = "/v2/wx/wechatConnect/sendCacheMessage";

    /**
     * 运营平台接口地址
     */
    private static final String OPERATION_PATH = "/v2/operation";
    //获取类别树型显示
    public static final String GET_CATEGORY_TREE = OPERATION_PATH + "/categoryTree";
    //分类根节点接口
    public static final String GET_CATEGORY_ROOT = OPERATION_PATH + "/categoryRoot";
    //获取子分类接口
    public static final String GET_SUBCATEGORY_LIST = OPERATION_PATH + "/subCategories";
    //分类成员数目接口
    public static final String GET_CATEGORY_MEMBER_NUM = OPERATION_PATH + "/categoryMembersNum";
    //分类成员接口新
    public static final String GET_CATEGORY_MEMBER_LIST_NEW =
            OPERATION_PATH + "/categoryMembers";
    //获取专辑树接口
    public static final String GET_COLUMN_TREE = OPERATION_PATH + "/columnTree";
    //获取子专辑接口
    public static final String GET_SUBCOLUMN_LIST = OPERATION_PATH + "/subColumns";
    //获取专辑成员列表
    public static final String GET_COLUMN_MEMBER_LIST = OPERATION_PATH + "/columnMembers";
    //获取专辑列表接口
    public static final String GET_COLUMN_LIST = OPERATION_PATH + "/column/list";
    //获取分类列表接口
    public static final String GET_CATEGORY_LIST = OPERATION_PATH + "/category/list";
    //获取分类状态接口
    public static final String GET_CATEGORY_INFO = OPERATION_PATH + "/category/{id}";
    //获取分类成员接口
    public static final String GET_CATEGORY_MEMBER_LIST =
            OPERATION_PATH + "/category/member/list";

    /**
     * 搜索接口地址
     */
    private static final String RESOURCE = "/resource";
    /**
     * 语义搜索
     */
    public static final String SEARCH_BY_SEMANTICS = RESOURCE + "/voice/searchall";
    /**
     * 文本搜索
     */
    public static final String SEARCH_ALL = RESOURCE + "/searchall";

    /**
     * 分类搜索
     */
    public static final String SEARCH_BY_TYPE = RESOURCE + "/searchtype";
    /**
     * 搜索联想
     */
    public static final String GET_SUGGESTED_WORDS = RESOURCE + "/autoSuggestionall";

    /**
     * 获取热搜
     */
    public static final String GET_HOT_WORDS = RESOURCE + "/autoSearchwords";

    /**
     * 获取专辑详情
     */
    public static final String GET_ALBUM_DETAILS = KAOLA_VERSION + "/album/detail";

    /**
     * 获取电台详情
     */
    public static final String GET_RADIO_DETAILS = KAOLA_VERSION + "/radio/detail";

    /**
     * 获取电台列表
     */
    public static final String GET_RADIO_LIST = KAOLA_VERSION + "/radio/list";

    /**
     * 获取多个节目详情
     */
    public static final String GET_AUDIO_DETAILS_MULTIPLE = KAOLA_VERSION + "/audio/details";

    /**
     * 获取单个节目详情
     */
    public static final String GET_AUDIO_DETAILS_SINGLE = KAOLA_VERSION + "/audio/detail";

    /**
     * 获取节目列表
     */
    public static final String GET_AUDIO_LIST = KAOLA_VERSION + "/audio/list";

    /**
     * 定时播放节目节目单
     */
    public static final String GET_CURRENT_CLOCK_AUDIO = KAOLA_VERSION + "/time/currentClockAudio";

    /**
     * 获取广播列表
     */
    public static final String GET_BROADCAST_LIST = KAOLA_VERSION + "/broadcast/list";

    /**
     * 获取广播详情
     */
    public static final String GET_BROADCAST_DETAILS = KAOLA_VERSION + "/broadcast/detail";

    /**
     * 获取广播节目单列表
     */
    public static final String GET_BROADCAST_PROGRAM_LIST = KAOLA_VERSION + "/broadcast/programlist";

    /**
     * 获取广播节目单详情
     */
    public static final String GET_BROADCAST_PROGRAM_DETAILS =
            KAOLA_VERSION + "/program/detail";

    /**
     * 获取广播当前节目
     */
    public static final String GET_BROADCAST_CURRENT_PROGRAM =
            KAOLA_VERSION + "/broadcast/currentprogram";

    /**
     * 获取直播地区列表
     */
    public static final String GET_BROADCAST_AREA_LIST =
            KAOLA_VERSION + "/broadcast/arealist";

    /**
     * 获取直播地区
     */
    public static final String GET_BROADCAST_AREA =
            KAOLA_VERSION + "/broadcast/getarea";

    /**
     * 直播版块榜单广播
     */
    public static final String GET_CITY_BROADCAST_LIST_TOP =
            KAOLA_VERSION + "/broadcast/getCityBroadcast/topList";

    /**
     * 获得二维码的路径
     */
    public static final String GET_QR_CODE = KAOLA_VERSION + "/oauth2/qrcode";

    /**
     * 查看二维码的状态
     */
    public static final String CHECK_QR_STATUS = KAOLA_VERSION + "/oauth2/qrcheck";

    /**
     * 应用得到用户授权后的code
     */
    public static final String FETCH_CODE = KAOLA_VERSION + "/oauth2/fetchcode";

    /**
     * 应用利用刚刚上传的code向服务器换取一个token并且绑定
     */
    public static final String GET_TOKEN_AND_BIND = KAOLA_VERSION + "/oauth2/token";

    /**
     * 应用更新token
     */
    public static final String REFRESH_TOKEN = KAOLA_VERSION + "/oauth2/refreshtoken";

    /**
     * 得到用户信息
     */
    public static final String GET_USER_INFO = KAOLA_VERSION + "/authuser/userinfo";

    /**
     * 解绑
     */
    public static final String REVOKE_AUTHORIZATION = KAOLA_VERSION + "/oauth2/revoke";

    /***********************************************
     * 资源订阅相关接口地址
     ***********************************************/

    public static final String KRADIO_PATH =
            "kradio/user";

    /**
     * 资源订阅相关接口地址
     */
    public static final String PATH =
            "authuser";

    /**
     * Resolves to "/v2/User-Path/subscribelist"; the four following KRADIO_ paths append
     * /subscribe, /unsubscribe, /issubscribe and /followradio to the same prefix.
     */
    public static final String KRADIO_GET_SUBSCRIBE_LIST = SWITCH_USER_PATH +
            "/subscribelist";
    public static final String KRADIO_SUBSCRIBE = SWITCH_USER_PATH +
            "/subscribe";
    public static final String KRADIO_UNSUBSCRIBE = SWITCH_USER_PATH +
            "/unsubscribe";
    public static final String KRADIO_CHECK_IS_SUBSCRIBE = SWITCH_USER_PATH +
            "/issubscribe";
    public static final String KRADIO_GET_USER_FOLLOW_RADIO = SWITCH_USER_PATH +
            "/followradio";

    /**
     * Resolves to "/v2/subscribelist", joined to the version directly, whereas the four paths
     * after it insert PATH between version and action.
     */
    public static final String GET_SUBSCRIBE_LIST = KAOLA_VERSION +
            "/subscribelist";
    /**
     * KAOLA_VERSION + "/" + PATH + "/subscribe" gives "/v2/authuser/subscribe". The slashes around
     * PATH come from these literals, since PATH itself has none.
     */
    public static final String SUBSCRIBE = KAOLA_VERSION +
            "/" + PATH + "/subscribe";
    public static final String UNSUBSCRIBE = KAOLA_VERSION +
            "/" + PATH + "/unsubscribe";
    public static final String CHECK_IS_SUBSCRIBE = KAOLA_VERSION +
            "/" + PATH + "/issubscribe";
    /**
     * Resolves to "/v2/authuser/followradio", the plain counterpart of
     * KRADIO_GET_USER_FOLLOW_RADIO at "/v2/User-Path/followradio".
     */
    public static final String GET_USER_FOLLOW_RADIO = KAOLA_VERSION +
            "/" + PATH + "/followradio";

    /**
     * LiveInfo CardInfo ChatToken
     */
    public static final String REQUEST_KAOLA_LIVE_INFO = KAOLA_VERSION +
            "/liveplay/detail?";
    /**
     * Resolves to "/v2/liveplay/getaccount", sharing the "/v2/liveplay" prefix with the live-info
     * path above and the token path below.
     */
    public static final String REQUEST_KAOLA_CHAT_ROOM_TOKEN = KAOLA_VERSION +
            "/liveplay/getaccount";

    public static final String GET_CHAT_ROOM_TOKEN_BY_ID = KAOLA_VERSION + "/liveplay/token";

    /**
     * 三方账号体系 账号绑定
     */
    public static final String LINK_ACCOUNT = KAOLA_VERSION + "/api/checkUidAndToken";

    /**
     * 场景列表
     */
    public static final String GET_SCENE_INFO = KAOLA_VERSION + "/kradio/recommend/scene";

    /**
     * 资源收听历史相关接口
     */
    public static final String KRADIO_SAVE_LISTENING_HISTORY = SWITCH_USER_PATH +
            "/savehistory";
    /**
     * Resolves to "/v2/User-Path/historylist". The matching plain path GET_HISTORY_LIST ends in
     * "/listhistory", so the two forms differ in more than the prefix.
     */
    public static final String KRADIO_GET_HISTORY_LIST = SWITCH_USER_PATH +
            "/historylist";
    public static final String KRADIO_CLEAR_LISTENING_HISTORY = SWITCH_USER_PATH +
            "/clearhistory";

    /**
     * The plain history paths resolve under "/v2/authuser", for example "/v2/authuser/savehistory"
     * here, "/v2/authuser/listhistory" and "/v2/authuser/clearhistory".
     */
    public static final String SAVE_LISTENING_HISTORY = KAOLA_VERSION +
            "/" + PATH + "/savehistory";
    public static final String GET_HISTORY_LIST = KAOLA_VERSION +
            "/" + PATH + "/listhistory";
    public static final String CLEAR_LISTENING_HISTORY = KAOLA_VERSION +
            "/" + PATH + "/clearhistory";

    /***********************************************
     * 个性化推荐相关接口地址
     ***********************************************/
    public static final String RECOMMEND = KAOLA_VERSION +
            "/recommend";
    /**
     * "/v2/authuser" is the same prefix that KAOLA_VERSION + "/" + PATH builds, so
     * GET_INTEREST_TAG_LIST_LOGINED resolves to "/v2/authuser/rectaglist" beside the subscription
     * paths.
     */
    public static final String AUTHUSER = KAOLA_VERSION +
            "/authuser";

    /**
     * 获取未登录的兴趣标签
     */
    public static final String GET_INTEREST_TAG_LIST_UNLOGINED =
            RECOMMEND + "/rectag/list";

    /**
     * 获取登录后的兴趣标签
     */
    public static final String GET_INTEREST_TAG_LIST_LOGINED =
            AUTHUSER + "/rectaglist";

    /**
     * 保存用户属性
     */
    public static final String SAVE_USER_ATTRIBUTE =
            RECOMMEND + "/user/attribute";

    /**
     * 保存用户兴趣标签
     */
    public static final String SAVE_INTEREST_TAG =
            RECOMMEND + "/user/tag";

    /**
     * 保存三方用户映射关系
     */
    public static final String SAVE_THIRD_USER =
            AUTHUSER + "/thirduser";

    /**
     * 保存推荐设备相关参数
     */
    public static final String SAVE_DEVICE_INFO =
            RECOMMEND + "/device/info";
}

/*
 * Holds the request parameter key names and the relative endpoint paths used by the SDK's API
 * clients as string constants. Paths fall into groups: "/thirdpart" paths, "/resource" search
 * paths without a version prefix, and "/v2" paths that are either built from the private
 * KAOLA_VERSION and SWITCH_USER_PATH prefixes or spelled out literally. The paths feed Retrofit
 * method annotations such as those in PersonalizedService, and Java only accepts constant
 * expressions there. Each path must therefore stay a static final concatenation of literals and
 * other constants; a value computed at run time would stop those interfaces compiling.
 */
package com.pelvolio.opensdk.api;

/**
 * 请求参数常量
 */
public final class KaolaApiConstant {


    /**
     * 签名
     */
    public static final String SIGN = "sign";

    /**
     * Key name "openid", which is distinct from OPEN_UID ("open_uid") further down, so the two
     * must not be swapped.
     */
    public static final String OPEN_ID = "openid";

    /**
     * app id
     */
    public static final String APP_ID = "appid";

    /**
     * App Key
     */
    public static final String APP_KEY = "appkey";

    /**
     * 设备Id
     */
    public static final String DEVICE_ID = "deviceid";

    /**
     * 系统类型
     */
    public static final String OS = "os";

    /**
     * 渠道号
     */
    public static final String CHANNEL = "channel";

    /**
     * Key name "packagename", written without separators like most keys in this class.
     */
    public static final String PACKAGE_NAME = "packagename";

    /**
     * Unlike the keys around it, this holds the platform name "android" itself rather than a
     * parameter key name.
     */
    public static final String OS_NAME = "android";

    /**
     * 用户ID
     */
    public static final String USER_ID = "uid";

    /**
     * API SDK版本
     */
    public static final String VERSION = "version";

    /**
     * Key "sdkversion" is a separate parameter from VERSION ("version"), so sending a value under
     * the other key changes the request.
     */
    public static final String SDK_VERSION = "sdkversion";

    /**
     * 纬度
     */
    public static final String LAT = "lat";

    /**
     * 经度
     */
    public static final String LNG = "lng";

    /**
     * 验证参数
     */
    public static final String TOKEN = "token";

    /**
     * Android ID
     */
    public static final String UDID = "udid";

    /**
     * 考拉用户ID
     */
    public static final String OPEN_UID = "open_uid";

    /**
     * 与第三方应用交互 OpenAPI 时授权访问令牌
     */
    public static final String ACCESS_TOKEN = "access_token";

    /**
     * 时间戳
     */
    public static final String TIMESTAMP = "timestamp";

    /**
     * 随机数
     */
    public static final String NONCE = "nonce";

    /**
     * Key "kradioUid" is camel case, unlike the all-lowercase keys around it, and differs from
     * USER_ID ("uid"); the exact spelling is what ends up in the request.
     */
    public static final String KRADIO_USER_ID = "kradioUid";
    /**
     * 系统版本号
     */
    public static final String OSVERSION = "osversion";

    /**
     * 手机名称
     */
    public static final String DEVICE_NAME = "devicename";

    /**
     * Key "resolution" is kept as a separate parameter from SCREEN_SIZE below.
     */
    public static final String RESOLUTION = "resolution";

    /**
     * Key "screensize" is a separate parameter from RESOLUTION.
     */
    public static final String SCREEN_SIZE = "screensize";

    /**
     * imei
     */
    public static final String IMEI = "imei";

    /**
     * 设备类型
     */
    public static final String DEVICE_TYPE = "devicetype";

    /**
     * "User-Path" is public and is also embedded by SWITCH_USER_PATH into the K-Radio user paths,
     * so changing it changes both this name and every KRADIO_* path built from it.
     */
    public static final String USER_PATH = "User-Path";

    /**
     * This private "/v2" prefix moves only the paths concatenated from it if it changes; paths
     * that spell "/v2" literally, such as REQUEST_KAOLA_INIT and GET_SUBSCRIBE_LIST, keep the old
     * prefix.
     */
    private static final String KAOLA_VERSION = "/v2";
    /**
     * Evaluates to "/v2/User-Path", so for example KRADIO_SUBSCRIBE becomes
     * "/v2/User-Path/subscribe"; the middle segment is the USER_PATH text itself.
     */
    private static final String SWITCH_USER_PATH = KAOLA_VERSION + "/" + USER_PATH;


    /************************************ K-RADIO INTERFACE HEAD *************************************/


    /**
     * 考拉第三方服务器 获取Radio的背景图片
     */
    public static final String REQUEST_K_RADIO_ACTIVATE_PAGE = "/thirdpart/activate/mainpage";

    /**
     * 考拉第三方服务器 激活span
     */
    public static final String REQUEST_K_RADIO_ACTIVATION = "/thirdpart/activate/active";

    /**
     * 考拉第三方服务器 查询span激活情况
     */
    public static final String REQUEST_K_RADIO_ACTIVATION_INIT = "/thirdpart/activate/init";

    /**
     * 考拉第三方服务器 刷新Token
     */
    public static final String REQUEST_K_RADIO_REFRESH_TOKEN = "/thirdpart/activate/refreshtoken";

    // =========== 注册相关接口 start ===================

    /**
     * 考拉第三方服务器 注册
     */
    public static final String REQUEST_K_RADIO_REGISTER = "/thirdpart/register/register";

    /**
     * 考拉第三方服务器 发送验证码
     */
    public static final String REQUEST_K_RADIO_VALIDATE_CODE = "/thirdpart/register/validatecode";

    /**
     * 考拉第三方服务器 手机号是否可注册
     */
    public static final String REQUEST_K_RADIO_PHONE_IS_REGISTERED = "/thirdpart/register/isregistered";


    // =========== 注册相关接口 end ===================

    // =========== 用户操作相关接口 start ===================

    /**
     * 考拉第三方服务器 登录
     */
    public static final String REQUEST_K_RADIO_LOGIN = "/thirdpart/user/login";

    /**
     * 考拉第三方服务器 登出
     */
    public static final String REQUEST_K_RADIO_LOGOUT = "/thirdpart/user/loginout";

    // =========== 内部品牌定制相关接口 start ===================

    /**
     * 获取品牌信息
     */
    public static final String GET_BRAND_INFO = "/thirdpart/activate/mainpage";


    /************************************ K-RADIO INTERFACE FOOT *************************************/

    /*****************************************************************************************
     ************************************  KAOLA INTERFACE HEAD ***************************************
     ****************************************************************************************/

    // =========== 初始化和激活相关接口 start ===================

    /**
     * 初始化接口
     */
    public static final String REQUEST_KAOLA_INIT = "/v2/app/init";
    /**
     * 激活接口
     */
    public static final String REQUEST_KAOLA_ACTIVATE = "/v2/app/active";

    /**
     * 微信桥接保活数据
     */
    public static final String REQUEST_KAOLA_WX_CONNECT = "/v2/wx/wechatConnect/sendCacheMessage";


    // =========== 分类相关接口 start ===================


    /**
     * 运营相关接口路径前缀
     */
    private static final String OPERATION_PATH = KAOLA_VERSION + "/operation";
    /**
     * 获取分类树
     */
    public static final String GET_CATEGORY_TREE = OPERATION_PATH + "/categoryTree";

    /**
     * 获取最高级别分类
     */
    public static final String GET_CATEGORY_ROOT = OPERATION_PATH + "/categoryRoot";

    /**
     * 根据分类Id获取子分类信息
     */
    public static final String GET_SUBCATEGORY_LIST = OPERATION_PATH + "/subCategories";

    /**
     * 获取分类成员数量
     */
    public static final String GET_CATEGORY_MEMBER_NUM = OPERATION_PATH + "/categoryMembersNum";

    /**
     * 根据分类查音频专辑
     * 根据分类id查询专辑/电台内容列表
     */
    public static final String GET_CATEGORY_MEMBER_LIST_NEW = OPERATION_PATH + "/categoryMembers";

    /**
     * 获取栏目/分类树
     */
    public static final String GET_COLUMN_TREE = OPERATION_PATH + "/columnTree";

    /**
     * 根据栏目id，获取子栏目集合
     */
    public static final String GET_SUBCOLUMN_LIST = OPERATION_PATH + "/subColumns";

    /**
     * 根据栏目id，获取栏目下 音频、电台、专辑
     */
    public static final String GET_COLUMN_MEMBER_LIST = OPERATION_PATH + "/columnMembers";

    /**
     * 栏目列表
     */
    public static final String GET_COLUMN_LIST = OPERATION_PATH + "/column/list";

    /**
     * 分类列表 栏目树
     */
    public static final String GET_CATEGORY_LIST = OPERATION_PATH + "/category/list";

    /**
     * 获取分类信息 单个分类
     */
    public static final String GET_CATEGORY_INFO = OPERATION_PATH + "/category/{id}";

    /**
     * 根据分类id查询专辑/电台内容列表
     */
    public static final String GET_CATEGORY_MEMBER_LIST = OPERATION_PATH + "/category/member/list";

    // =========== 专辑/语音维度的搜索相关接口 start ===================

    /**
     * 获取语音维度搜索
     */
    public static final String SEARCH_BY_SEMANTICS = "/resource/voice/searchall";

    /**
     * 获取专辑维度搜索
     */
    public static final String SEARCH_ALL = "/resource/searchall";

    /**
     * 按类型进行查询
     */
    public static final String SEARCH_BY_TYPE = "/resource/searchtype";


    /**
     * 专辑维度搜索提示词
     */
    public static final String GET_SUGGESTED_WORD = "/resource/autoSuggestionall";

    // =========== 专辑/语音维度的搜索相关接口 end ===================

    // =========== 专辑/电台接口 start ===================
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
     * 获取专辑/电台接口 end
     * =========== 音频接口 start ===================
     */

    /**
     * 批量获取电台音频实时信息
     */
    public static final String GET_AUDIO_DETAILS_MULTIPLE = KAOLA_VERSION + "/audio/details";

    /**
     * 获取单个音频实时信息
     */
    public static final String GET_AUDIO_DETAILS_SINGLE = KAOLA_VERSION + "/audio/detail";

    /**
     * 获取音频列表（付费和免费）
     */
    public static final String GET_AUDIO_LIST = KAOLA_VERSION + "/audio/list";

    /**
     * 根据当前时间，查询定时相关信息
     */
    public static final String GET_CURRENT_CLOCK_AUDIO = KAOLA_VERSION + "/time/currentClockAudio";

    // =========== 音频接口 end ===================

    // =========== 电台接口 start ===================

    /**
     * 获取电台列表
     */
    public static final String GET_BROADCAST_LIST = KAOLA_VERSION + "/broadcast/list";

    /**
     * 获取电台详情
     */
    public static final String GET_BROADCAST_DETAILS = KAOLA_VERSION + "/broadcast/detail";

    /**
     * 通过电台id获取电台节目信息
     */
    public static final String GET_BROADCAST_PROGRAM_LIST = KAOLA_VERSION + "/broadcast/programlist";

    /**
     * 根据节目id获取节目详情信息
     */
    public static final String GET_BROADCAST_PROGRAM_DETAILS = KAOLA_VERSION + "/program/detail";

    /**
     * 获取正在直播的节目单
     */
    public static final String GET_BROADCAST_CURRENT_PROGRAM = KAOLA_VERSION + "/broadcast/currentprogram";

    /**
     * 获取地区列表
     */
    public static final String GET_BROADCAST_AREA_LIST = KAOLA_VERSION + "/broadcast/arealist";

    /**
     * 查询用户电台地区
     */
    public static final String GET_BROADCAST_AREA = KAOLA_VERSION + "/broadcast/getarea";

    /**
     * 城市台排行版接口
     */
    public static final String GET_CITY_BROADCAST_LIST_TOP = KAOLA_VERSION + "/broadcast/getCityBroadcast/topList";

    // =========== 电台接口 end ===================

    // =========== 授权登录相关接口 start ===================
    public static final String GET_QR_CODE = KAOLA_VERSION + "/oauth2/qrcode";
    /**
     * Resolves to "/v2/oauth2/qrcheck"; like the other oauth2 paths here it is built from
     * KAOLA_VERSION, so it moves with that prefix.
     */
    public static final String CHECK_QR_STATUS = KAOLA_VERSION + "/oauth2/qrcheck";
    /**
     * Resolves to "/v2/oauth2/fetchcode".
     */
    public static final String FETCH_CODE = KAOLA_VERSION + "/oauth2/fetchcode";
    /**
     * Resolves to "/v2/oauth2/token".
     */
    public static final String GET_TOKEN_AND_BIND = KAOLA_VERSION + "/oauth2/token";
    /**
     * Resolves to "/v2/oauth2/refreshtoken", a different endpoint from
     * REQUEST_K_RADIO_REFRESH_TOKEN, which sits under "/thirdpart/activate".
     */
    public static final String REFRESH_TOKEN = KAOLA_VERSION + "/oauth2/refreshtoken";
    /**
     * Resolves to "/v2/authuser/userinfo", which uses the authuser prefix rather than oauth2 even
     * though it sits in the authorization group.
     */
    public static final String GET_USER_INFO = KAOLA_VERSION + "/authuser/userinfo";

    /**
     * 取消授权
     */
    public static final String REVOKE_AUTHORIZATION = KAOLA_VERSION + "/oauth2/revoke";
    /**
     * "kradio/user" has no leading slash and no version prefix, unlike the endpoint paths in this
     * class, so it reads as a bare segment rather than a full path.
     */
    public static final String KRADIO_PATH = "kradio/user";
    /**
     * Takes the same form as KRADIO_PATH: the bare segment "authuser", without the "/v2/" that the
     * authuser endpoint paths carry.
     */
    public static final String PATH = "authuser";
    // =========== 授权登录相关接口 end ===================

    // =========== 用户操作相关接口 start ===================

    //以下接口用于用户授权登录前
    /**
     * 获取K-Radio订阅/收藏列表
     */
    public static final String KRADIO_GET_SUBSCRIBE_LIST = SWITCH_USER_PATH + "/subscribelist";

    /**
     * 增加K-Radio订阅/收藏
     * 重要的执行Path中间的参数
     */
    public static final String KRADIO_SUBSCRIBE = SWITCH_USER_PATH + "/subscribe";

    /**
     * 删除K-Radio订阅/收藏
     * 重要的执行Path中间的参数
     */
    public static final String KRADIO_UNSUBSCRIBE = SWITCH_USER_PATH + "/unsubscribe";

    /**
     * 判断订阅/收藏
     * 重要的执行Path中间的参数
     */
    public static final String KRADIO_CHECK_IS_SUBSCRIBE = SWITCH_USER_PATH + "/issubscribe";

    /**
     * 获取正在关注的电台列表
     * 重要的执行Path中间的参数
     */
    public static final String KRADIO_GET_USER_FOLLOW_RADIO = SWITCH_USER_PATH + "/followradio";


    //以下是用户授权登录后所有订阅/收藏相关接口
    /**
     * 获取Open订阅/收藏列表
     */
    public static final String GET_SUBSCRIBE_LIST = "/v2/authuser/subscribelist";

    /**
     * 增加Open订阅/收藏
     */
    public static final String SUBSCRIBE = "/v2/authuser/subscribe";

    /**
     * 删除Open订阅/收藏
     */
    public static final String UNSUBSCRIBE = "/v2/authuser/unsubscribe";

    /**
     * 判断订阅/收藏
     */
    public static final String CHECK_IS_SUBSCRIBE = "/v2/authuser/issubscribe";

    /**
     * 获取正在关注的电台列表
     */
    public static final String GET_USER_FOLLOW_RADIO = "/v2/authuser/followradio";


    // =========== 用户操作相关接口 end ===================

    // =========== 直播接口 start ===================

    /**
     * 查询K-Radio直播电台
     */
    public static final String REQUEST_KAOLA_LIVE_INFO = KAOLA_VERSION + "/liveplay/detail?";

    /**
     * 查询直播聊天室Token
     */
    public static final String REQUEST_KAOLA_CHAT_ROOM_TOKEN = KAOLA_VERSION + "/liveplay/getaccount";

    /**
     * 根据id获取聊天室token
     */
    public static final String GET_CHAT_ROOM_TOKEN_BY_ID = KAOLA_VERSION + "/liveplay/token";

    // =========== 直播接口 end ===================

    /**
     * 账号关联接口
     */
    public static final String LINK_ACCOUNT = KAOLA_VERSION + "/api/checkUidAndToken";

    // =========== 乐听 接口 start ===================

    /**
     * 场景信息获取
     */
    public static final String GET_SCENE_INFO = KAOLA_VERSION + "/kradio/recommend/scene";

    /**
     * Resolves to "/v2/User-Path/savehistory"; the K-Radio history paths share SWITCH_USER_PATH
     * with the K-Radio subscribe paths.
     */
    public static final String KRADIO_SAVE_LISTENING_HISTORY = SWITCH_USER_PATH + "/savehistory";

    /**
     * Resolves to "/v2/User-Path/historylist"; the word order differs from GET_HISTORY_LIST's
     * "listhistory", so one variant cannot be turned into the other by swapping the prefix alone.
     */
    public static final String KRADIO_GET_HISTORY_LIST = SWITCH_USER_PATH + "/historylist";

    /**
     * Resolves to "/v2/User-Path/clearhistory".
     */
    public static final String KRADIO_CLEAR_LISTENING_HISTORY = SWITCH_USER_PATH + "/clearhistory";

    /**
     * Resolves to "/v2/authuser/savehistory", the authuser counterpart of
     * KRADIO_SAVE_LISTENING_HISTORY.
     */
    public static final String SAVE_LISTENING_HISTORY = KAOLA_VERSION + "/authuser/savehistory";

    /**
     * Resolves to "/v2/authuser/listhistory"; note the word order noted at
     * KRADIO_GET_HISTORY_LIST.
     */
    public static final String GET_HISTORY_LIST = KAOLA_VERSION + "/authuser/listhistory";

    /**
     * Resolves to "/v2/authuser/clearhistory".
     */
    public static final String CLEAR_LISTENING_HISTORY = KAOLA_VERSION + "/authuser/clearhistory";


    // =========== 乐听接口 end ===================

    /*****************************************************************************************
     ************************************  KAOLA INTERFACE FOOT ***************************************
     ****************************************************************************************/

    // =========== 个性化接口 start ===================

    public static final String RECOMMEND = KAOLA_VERSION + "/recommend";
    /**
     * Resolves to "/v2/authuser"; the literal "/v2/authuser/..." paths above hold the same prefix
     * but do not reference this constant, so they do not follow changes to it.
     */
    public static final String AUTHUSER = KAOLA_VERSION + "/authuser";
    /**
     * Resolves to "/v2/recommend/rectag/list"; the logged-in variant below differs only in its
     * prefix and gives "/v2/authuser/rectag/list".
     */
    public static final String GET_INTEREST_TAG_LIST_UNLOGINED = RECOMMEND + "/rectag/list";
    public static final String GET_INTEREST_TAG_LIST_LOGINED = AUTHUSER + "/rectag/list";
    /**
     * Resolves to "/v2/recommend/user/attribute", to which PersonalizedService posts year and
     * gender as query parameters.
     */
    public static final String SAVE_USER_ATTRIBUTE = RECOMMEND + "/user/attribute";
    /**
     * Resolves to "/v2/recommend/user/tag", which receives the tags as the "interestTag" query
     * parameter.
     */
    public static final String SAVE_INTEREST_TAG = RECOMMEND + "/user/tag";
    /**
     * The only save path in this group built on AUTHUSER, giving "/v2/authuser/third/user"; the
     * other saves sit under RECOMMEND.
     */
    public static final String SAVE_THIRD_USER = AUTHUSER + "/third/user";
    /**
     * Resolves to "/v2/recommend/device/info", which PersonalizedService.saveDeviceInfo posts a
     * JSON body to.
     */
    public static final String SAVE_DEVICE_INFO = RECOMMEND + "/device/info";

    // =========== 个性化接口 end ===================


}

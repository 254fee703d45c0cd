/*
 * Holds the string constants the SDK's request code shares: parameter names such as appid, uid,
 * token and the device fields, and relative endpoint paths under thirdpart/ and v2/, plus one
 * under resource/. LiveService puts REQUEST_KAOLA_LIVE_INFO and REQUEST_KAOLA_CHAT_ROOM_TOKEN
 * straight into Retrofit @GET annotations, so each path is joined to the base URL of whichever
 * Retrofit instance builds that service. Values used in annotations must stay compile-time
 * constants, which is why everything here is a static final literal. Most paths begin with a
 * slash, which Retrofit resolves from the host root. The three thirdpart/kaola paths have no
 * leading slash, so Retrofit resolves them relative to the base URL's path; they end in a question
 * mark, as the live detail path does. GET_CATEGORY_INFO contains an {id} placeholder, which under
 * Retrofit a @Path("id") argument has to fill.
 */
package com.pelvolio.opensdk.api;

/**
 * 考拉OpenSdk 相关常量值.每次新增一个接口后，对应的接口地址常量值在此处加入
 *
 */
public final class KaolaApiConstant {


    /**
     * appid参数
     */
    public static final String KEY_APP_ID = "appid";

    /**
     * appkey参数
     */
    public static final String KEY_APP_KEY = "appkey";

    /**
     * 用户id
     */
    public static final String KEY_USER_ID = "uid";

    /**
     * 应用版本号
     */
    public static final String KEY_VERSION = "version";



    /**
     * 纬度
     */
    public static final String KEY_LAT = "lat";

    /**
     * 经度
     */
    public static final String KEY_LNG = "lng";


    /**
     * 应用类型
     */
    public static final String KEY_APP_TYPE = "app_type";



    /**
     * 考拉 token
     */
    public static final String KEY_TOKEN = "token";


    /**
     * 加密串中的时间戳
     */
    public static final String KEY_TIMESTAMP = "timestamp";

    /**
     * 考拉中与kradio对应的用户id
     */
    public static final String KEY_KRADIO_USER_ID = "kradioUid";




    /**
     * Kradio激活页面
     *
     */
    public static final String REQUEST_K_RADIO_ACTIVATE_PAGE = "/thirdpart/activate/mainpage";

    /**
     * Kradio激活接口
     */
    public static final String REQUEST_K_RADIO_ACTIVATION = "/thirdpart/activate/active";

    /**
     * Kradio激活初始化接口
     *
     */
    public static final String REQUEST_K_RADIO_ACTIVATION_INIT = "/thirdpart/activate/init";

    /**
     * Kradio token刷新接口
     */
    public static final String REQUEST_K_RADIO_REFRESH_TOKEN = "/thirdpart/activate/refreshtoken";

    /**
     * Kradio 注册账号
     */
    public static final String REQUEST_K_RADIO_REGISTER = "/thirdpart/register/register";

    /**
     * Kradio 获取手机验证码
     */
    public static final String REQUEST_K_RADIO_VALIDATE_CODE = "/thirdpart/register/validatecode";


    /**
     * Kradio 指定手机号是否已被注册
     */
    public static final String REQUEST_K_RADIO_PHONE_IS_REGISTERED = "/thirdpart/register/isregistered";


    /**
     * Kradio用户登录/APP用户登录
     */
    public static final String REQUEST_K_RADIO_LOGIN = "/thirdpart/user/login";

    /**
     * Kradio用户注销/APP用户注销
     */
    public static final String REQUEST_K_RADIO_LOGOUT = "/thirdpart/user/loginout";



    /**
     * 考拉初始化接口
     */
    public static final String REQUEST_KAOLA_INIT = "/v2/app/init";

    /**
     * 考拉激活接口
     */
    public static final String REQUEST_KAOLA_ACTIVATE = "/v2/app/active";

    /**
     * 通过微信建立连接
     */
    public static final String REQUEST_KAOLA_WX_CONNECT = "/v2/wx/wechatConnect/sendCacheMessage";

    /**
     * 获取期刊列表
     */
    public static final String GET_COLUMN_LIST = "/v2/operation/column/list";

    /**
     * 获取所有分类info
     */
    public static final String GET_CATEGORY_LIST = "/v2/operation/category/list";

    /**
     * 通过category id 获取一个分类的info
     */
    public static final String GET_CATEGORY_INFO = "/v2/operation/category/{id}";

    /**
     * 通过分类获取某个view下一级节点列表
     */
    public static final String GET_CATEGORY_MEMBER_LIST = "/v2/operation/category/member/list";


    /**
     * 通过语义搜索资源
     */
    public static final String SEARCH_BY_SEMANTICS = "/resource/voice/searchall";



    /**
     * 获取专辑的详情
     */
    public static final String GET_ALBUM_DETAILS = "/v2/album/detail";

    /**
     * 获取电台详情
     */
    public static final String GET_RADIO_DETAILS = "/v2/radio/detail";

    /**
     * 获取电台列表接口
     */
    public static final String GET_RADIO_LIST = "/v2/radio/list";

    /**
     * 获取音频详情/v2/audio/details
     */
    public static final String GET_AUDIO_DETAILS_MULTIPLE = "/v2/audio/details";

    /**
     * 获取音频详情/v2/audio/detail
     */
    public static final String GET_AUDIO_DETAILS_SINGLE = "/v2/audio/detail";

    /**
     * 获取音频列表
     */
    public static final String GET_AUDIO_LIST = "/v2/audio/list";



    /**
     * 获取广播列表
     */
    public static final String GET_BROADCAST_LIST = "/v2/broadcast/list";

    /**
     * 获取广播详情
     */
    public static final String GET_BROADCAST_DETAILS = "/v2/broadcast/detail";


    /**
     * 获取某一广播的节目列表
     */
    public static final String GET_BROADCAST_PROGRAM_LIST = "/v2/broadcast/programlist";


    /**
     * 获取节目详情
     */
    public static final String GET_BROADCAST_PROGRAM_DETAILS = "/v2/program/detail";


    /**
     * 获取广播当前节目
     */
    public static final String GET_BROADCAST_CURRENT_PROGRAM = "/v2/broadcast/currentprogram";

    /**
     * 获取地区广播列表
     */
    public static final String GET_BROADCAST_AREA_LIST = "/v2/broadcast/arealist";


    /**
     * 获取地区广播
     */
    public static final String GET_BROADCAST_AREA = "/v2/broadcast/getarea";

    /**
     * 获取城市广播列表
     */
    public static final String GET_CITY_BROADCAST_LIST_TOP = "/v2/broadcast/getCityBroadcast/topList";

    /**
     * 获取二维码
     */
    public static final String GET_QR_CODE = "/v2/oauth2/qrcode";


    /**
     * 检测二维码
     */
    public static final String CHECK_QR_STATUS = "/v2/oauth2/qrcheck";


    /**
     * 获取code
     */
    public static final String FETCH_CODE = "/v2/oauth2/fetchcode";

    /**
     * 考拉绑定kradio
     */
    public static final String BIND_KRADIO = "thirdpart/kaola/bind?";
    /**
     * 考拉解绑kradio
     */
    public static final String UNBIND_KRADIO = "thirdpart/kaola/unbind?";
    /**
     * 是否绑定kradio
     */
    public static final String CHECK_IS_BIND_KRADIO = "thirdpart/kaola/isbind?";

    /**
     * 获取订阅列表
     */
    public static final String GET_SUBSCRIBE_LIST = "/v2/kradio/user/subscribelist";

    /**
     * 订阅
     */
    public static final String SUBSCRIBE = "/v2/kradio/user/subscribe";

    /**
     * 取消订阅
     */
    public static final String UNSUBSCRIBE = "/v2/kradio/user/unsubscribe";

    /**
     * 判断是否已订阅
     */
    public static final String CHECK_IS_SUBSCRIBE = "/v2/kradio/user/issubscribe";

    /**
     * 获取直播音频信息
     */
    public static final String REQUEST_KAOLA_LIVE_INFO = "/v2/liveplay/detail?";

    /**
     * 获取直播聊天室token
     */
    public static final String REQUEST_KAOLA_CHAT_ROOM_TOKEN = "/v2/liveplay/getaccount";



    /**
     *  考拉平台名称
     *
     */
    public static final String OS_NAME = "android";


    /**
     *
     *  离线信息  os版本号
     */
    public static final String OSVERSION =                  "osversion";

    /**
     * Parameter name for the device's model name. With OSVERSION above and RESOLUTION,
     * SCREEN_SIZE, IMEI and DEVICE_TYPE below, it forms a group of device-description keys that,
     * unlike the keys further down, carry no KEY_ prefix.
     */
    public static final String DEVICE_NAME =                "devicename";

    public static final String RESOLUTION =                 "resolution";

    public static final String SCREEN_SIZE =                "screensize";

    /**
     * Key under which the device's IMEI is sent; this class defines only the key string and not
     * how the value is obtained.
     */
    public static final String IMEI =                       "imei";

    public static final String DEVICE_TYPE =                      "devicetype";



    /**
     * From here the names return to the KEY_ prefix. Each value is the literal field name the
     * server expects, so editing a string changes what goes over the wire, not just a Java
     * identifier.
     */
    public static final String KEY_DEVICE_ID =            "deviceid";

    /**
     * Key for the operating system. OS_NAME above holds a value, the string android, rather than a
     * key name like the constants around it.
     */
    public static final String KEY_OS =                   "os";

    public static final String KEY_CHANNEL =              "channel";

    public static final String KEY_CHILD_CHANNEL =        "child_channel";

    public static final String KEY_PACKAGE =              "packagename";

    /**
     * Key for the open id, the account identifier that InitRequest's initKaola and activeKaola
     * deliver to their callbacks.
     */
    public static final String KEY_OPEN_ID =              "openid";

    public static final String KEY_ACCESS_TOKEN =              "access_token";

    /**
     * Keys for a signature and a nonce; like the rest, they are plain field names, and this class
     * only names them.
     */
    public static final String KEY_SIGN =              "sign";

    public static final String KEY_NONCE =              "nonce";

    /**
     * Key car_type, separate from KEY_APP_TYPE (app_type) above, so the two must not be swapped.
     */
    public static final String KEY_CAR_TYPE =              "car_type";

    /**
     * Key sdkversion, distinct from KEY_VERSION (version), which is described above as the app's
     * version number.
     */
    public static final String KEY_SDK_VERSION =              "sdkversion";

    private static final String KAOLA_VERSION = "/v2";


}

/*
 * Parameter names and relative endpoint paths shared by the request code. The KEY_ constants name
 * entries in parameter maps; BaseRequest reads KEY_SIGN and KEY_APP_KEY from the shared map when
 * signing. Paths are appended to a base host chosen elsewhere. Most of them start with
 * KAOLA_VERSION, and GET_CATEGORY_INFO holds an {id} placeholder that needs a category id before
 * the request is sent.
 */
package com.pelvolio.opensdk.api;

public final class KaolaApiConstant {

    /**
     * BaseRequest writes the computed signature under this key, using the value under KEY_APP_KEY
     * as the second argument of createSign.
     */
    public static final String KEY_SIGN = "sign";

    public static final String KEY_OPEN_ID = "openid";

    public static final String KEY_APP_ID = "appid";

    /**
     * A missing appkey entry passes null to createSign; which entries the shared map holds is
     * decided by its provider.
     */
    public static final String KEY_APP_KEY = "appkey";

    public static final String KEY_DEVICE_ID = "deviceid";

    public static final String KEY_OS = "os";
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_CHILD_CHANNEL = "child_channel";
    public static final String KEY_PACKAGE = "packagename";
    /**
     * A value rather than a parameter name, unlike the KEY_ constants around it.
     */
    public static final String OS_NAME = "android";
    public static final String KEY_USER_ID = "uid";
    public static final String KEY_VERSION = "version";
    public static final String KEY_SDK_VERSION = "sdkversion";
    public static final String KEY_LAT = "lat";
    public static final String KEY_LNG = "lng";
    public static final String KEY_APP_TYPE = "app_type";
    public static final String KEY_CAR_TYPE = "car_type";
    /**
     * Distinct from KEY_TOKEN: the two keys name separate entries and are not interchangeable.
     */
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_TOKEN = "token";

    /**
     * Timestamp and nonce are plain key names here; nothing in this class fills them.
     */
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_NONCE = "nonce";
    public static final String KEY_KRADIO_USER_ID = "kradioUid";

    /**
     * Private prefix: changing it moves every path built from it, but REQUEST_KAOLA_INIT spells
     * "/v2" literally and would not follow.
     */
    private final static String KAOLA_VERSION = "/v2";

    /**
     * The /thirdpart group has no version prefix, so KAOLA_VERSION does not affect it.
     */
    public static final String REQUEST_K_RADIO_ACTIVATE_PAGE = "/thirdpart/activate/mainpage";
    public static final String REQUEST_K_RADIO_ACTIVATION = "/thirdpart/activate/active";
    public static final String REQUEST_K_RADIO_ACTIVATION_INIT = "/thirdpart/activate/init";

    /**
     * Kept beside the activation paths because it shares their /thirdpart/activate group.
     */
    public static final String REQUEST_K_RADIO_REFRESH_TOKEN = "/thirdpart/activate/refreshtoken";
    public static final String REQUEST_K_RADIO_REGISTER = "/thirdpart/register/register";

    public static final String REQUEST_K_RADIO_VALIDATE_CODE = "/thirdpart/register/validatecode";

    public static final String REQUEST_K_RADIO_PHONE_IS_REGISTERED = "/thirdpart/register/isregistered";

    public static final String REQUEST_K_RADIO_LOGIN = "/thirdpart/user/login";

    public static final String REQUEST_K_RADIO_LOGOUT = "/thirdpart/user/loginout";

    /**
     * The bind, unbind and is-bind paths also have no version prefix.
     */
    public static final String REQUEST_BIND_K_RADIO = "/user/kaolafmbind";

    public static final String REQUEST_UNBIND_K_RADIO = "/user/kaolafmunbind";

    public static final String REQUEST_IS_BIND_K_RADIO = "/user/kaolafmisbind";

    /**
     * Currently equals KAOLA_VERSION + "/app/init", but as a literal it will not follow a change
     * to the prefix.
     */
    public static final String REQUEST_KAOLA_INIT = "/v2/app/init";

    /**
     * Built from the prefix, unlike REQUEST_KAOLA_INIT just above.
     */
    public static final String REQUEST_KAOLA_ACTIVATE = KAOLA_VERSION + "/app/active";

    public static final String REQUEST_KAOLA_WX_CONNECT = KAOLA_VERSION + "/wx/wechatConnect/sendCacheMessage";
    //获取栏目列表
    public static final String GET_COLUMN_LIST = KAOLA_VERSION + "/operation/column/list";
    //获取子分类列表
    public static final String GET_CATEGORY_LIST = KAOLA_VERSION + "/operation/category/list";
    //查询分类详情
    public static final String GET_CATEGORY_INFO = KAOLA_VERSION + "/operation/category/{id}";
    //查询分类列表成员
    public static final String GET_CATEGORY_MEMBER_LIST = KAOLA_VERSION + "/operation/category/member/list";
    //语义搜索
    public static final String SEARCH_BY_SEMANTICS = "/resource/voice/searchall";

    /**
     * Uses "detail", while GET_AUDIO_DETAILS uses "details", so the suffixes are not uniform
     * across resource types.
     */
    public static final String GET_ALBUM_DETAILS = KAOLA_VERSION + "/album/detail";
    //查询广场电台列表
    public static final String GET_RADIO_LIST = KAOLA_VERSION + "/radio/list";
    //查询广场电台详情
    public static final String GET_RADIO_DETAILS = KAOLA_VERSION + "/radio/detail";
    //查询云货架点播议列表
    public static final String GET_AUDIO_LIST = KAOLA_VERSION + "/audio/list";
    //查询云货架点播议详情
    public static final String GET_AUDIO_DETAILS = KAOLA_VERSION + "/audio/details";
    //查询直播列表
    public static final String GET_BROADCAST_LIST = KAOLA_VERSION + "/broadcast/list";
    //查询直播详情
    public static final String GET_BROADCAST_DETAILS = KAOLA_VERSION + "/broadcast/detail";
    //查询回听+预告
    public static final String GET_BROADCAST_PROGRAM_LIST = KAOLA_VERSION + "/broadcast/programlist";
    //查询节目详情
    public static final String GET_BROADCAST_PROGRAM_DETAILS = KAOLA_VERSION + "/program/detail";
    //查询当前直播
    public static final String GET_BROADCAST_CURRENT_PROGRAM = KAOLA_VERSION + "/broadcast/currentprogram";
    //查询地区列表
    public static final String GET_BROADCAST_AREA_LIST = KAOLA_VERSION + "/broadcast/arealist";
    //省市查询
    public static final String GET_BROADCAST_AREA = KAOLA_VERSION + "/broadcast/getarea";

    /**
     * Mixed-case segments such as getCityBroadcast are kept as written, since paths are matched
     * literally. The subscription paths after it add /kradio/user behind the prefix.
     */
    public static final String GET_CITY_BROADCAST_LIST_TOP = KAOLA_VERSION + "/broadcast/getCityBroadcast/topList";

    //查询订阅列表
    public static final String REQUEST_KAOLA_SUBSCRIBELIST = KAOLA_VERSION + "/kradio/user/subscribelist";
    //订阅
    public static final String REQUEST_KAOLA_SUBSCRIBE = KAOLA_VERSION + "/kradio/user/subscribe";
    //取消订阅
    public static final String REQUEST_KAOLA_UNSUBSCRIBE = KAOLA_VERSION + "/kradio/user/unsubscribe";
    //订阅查询
    public static final String REQUEST_KAOLA_ISSUBSCRIBE = KAOLA_VERSION + "/kradio/user/issubscribe";
}

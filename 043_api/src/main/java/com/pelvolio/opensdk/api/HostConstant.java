/*
 * Holds the base host URLs of the backend services and the domain names that tag requests to them.
 * Each domain header joins "Domain-Name:" to its name, giving the "name:value" form that
 * Retrofit's @Headers takes. LoginService writes the open_kaola and Protocol-Type headers as
 * literal strings with these same values.
 */
package com.pelvolio.opensdk.api;

/**
 * 主机地址常量
 */

public final class HostConstant {

    /**
     * 服务器域名
     */
    public static final String BASE_HOST_URL_OPEN_KAOLA_FM = "http://open.radio.example";

    /**
     * 1、音频：电台、栏目、资讯三种
     * 2、直播：点播的直播、全部直播、非点播的直播;直播也属于音频
     */
    public static final String DOMAIN_NAME_OPEN_KAOLA = "open_kaola";
    /**
     * Evaluates to "Domain-Name:open_kaola"; changing DOMAIN_NAME_OPEN_KAOLA changes this value
     * but not the literal strings in LoginService, so the two must be kept equal by hand.
     */
    public static final String DOMAIN_HEADER_OPEN_KAOLA = "Domain-Name:" + DOMAIN_NAME_OPEN_KAOLA;

    /**
     * 推荐位网络请求域名地址
     */
    public static final String BASE_HOST_URL_RECOMMEND = "http://rec.radio.example";

    /**
     * 1、读取：猜你喜欢、订阅
     * 2、 新增、删除：订阅
     */
    public static final String BASE_HOST_URL_SUBSCRIBE = "http://subscribe.radio.example";
    public static final String DOMAIN_NAME_KRADIO_SUBSCRIBE = "kradio_subscribe";
    /**
     * Built like the other headers, giving "Domain-Name:kradio_subscribe".
     */
    public static final String DOMAIN_HEADER_KRADIO_SUBSCRIBE = "Domain-Name:" + DOMAIN_NAME_KRADIO_SUBSCRIBE;

    /**
     * 1、第三方登入
     */
    public static final String BASE_HOST_URL_KRADIO_USER = "http://user.radio.example";
    public static final String DOMAIN_NAME_KRADIO_USER = "kradio_user";
    public static final String DOMAIN_HEADER_KRADIO_USER = "Domain-Name:" + DOMAIN_NAME_KRADIO_USER;

    /**
     * 1、新增、更新：打开车联
     */

    public static final String DOMAIN_NAME_OPEN_HTTPS = "open_https";
    public static final String DOMAIN_HEADER_OPEN_HTTPS = "Domain-Name:" + DOMAIN_NAME_OPEN_HTTPS;

    /**
     * Same host as BASE_HOST_URL_OPEN_KAOLA_FM, differing only in the https scheme.
     */
    public static final String BASE_HOST_USER_OPEN_KAOLA_FM_HTTPS = "https://open.radio.example";

    /**
     * 1、语音搜索
     */
    public static final String BASE_HOST_VOICE_SEARCH = "http://search.radio.example";
    public static final String DOMAIN_NAME_VOICE_SEARCH = "voice_search";
    public static final String DOMAIN_HEADER_VOICE_SEARCH = "Domain-Name:" + DOMAIN_NAME_VOICE_SEARCH;


    /**
     * A full URL rather than a bare host: the open host plus the /live/saveVoiceMail path.
     */
    public static final String WANGSU_UPLOAD_CALLBACK_URL = "http://open.radio.example/live/saveVoiceMail";
    public static final String RECORD_UPLOAD_HOST_WANGSU = "http://upload.storage.example";

    public static final String QQMUSIC_HOST = "http://open.music.qq.com";
    public static final String QQMUSIC_DOMAIN_NAME = "QQMusic";
    public static final String QQMUSIC_DOMAIN_HEADER = "Domain-Name:" + QQMUSIC_DOMAIN_NAME;

    /**
     * 统一Https的请求数据
     */
    public static final String DOMAIN_NAME_HTTPS_PROTOCOL = "Protocol-Type";
    /**
     * The header name comes first, then ":http", giving "Protocol-Type:http", the same value
     * LoginService's annotations write out.
     */
    public static final String DOMAIN_HEADER_HTTPS_PROTOCOL = DOMAIN_NAME_HTTPS_PROTOCOL + ":http";
}

/*
 * Holds base host URLs and matching header strings for the HTTP layer. Each DOMAIN_HEADER_* value
 * joins the "Domain-Name:" prefix with a domain name into one name:value header line; for example,
 * DOMAIN_NAME_OPEN_KAOLA gives "Domain-Name:open_kaola". DOMAIN_HEADER_HTTPS_PROTOCOL is built the
 * same way and gives "Protocol-Type:https".
 */
package com.pelvolio.opensdk.api;

/**
 * @Description: API常量
 */

public final class ApiConstants {

    /**
     * 开放平台系列
     */
    /*开放平台地址*/
    public static final String BASE_HOST_URL_OPEN_KAOLA_FM = "http://open.audio-vendor.example";
    /*开放平台domain名称*/
    public static final String DOMAIN_NAME_OPEN_KAOLA = "open_kaola";
    /*开放平台domain头*/
    public static final String DOMAIN_HEADER_OPEN_KAOLA = ApiConstants.DOMAIN_NAME_OPEN_KAOLA_HEADER + DOMAIN_NAME_OPEN_KAOLA;

    /*推荐域名地址*/
    public static final String BASE_HOST_URL_RECOMMEND = "http://api.rec.audio-vendor.example";

    /*订阅*/
    /*订阅域名地址*/
    public static final String BASE_HOST_URL_SUBSCRIBE = "http://api.car-vendor.example";
    /*订阅域名名称*/
    public static final String DOMAIN_NAME_KRADIO_SUBSCRIBE = "kradio_subscribe";
    /*订阅域名头*/
    public static final String DOMAIN_HEADER_KRADIO_SUBSCRIBE = ApiConstants.DOMAIN_NAME_OPEN_KAOLA_HEADER + DOMAIN_NAME_KRADIO_SUBSCRIBE;

    /*用户相关*/
    /*用户地址*/
    public static final String BASE_HOST_URL_KRADIO_USER = "http://third.car-vendor.example";
    /*用户域名名称*/
    public static final String DOMAIN_NAME_KRADIO_USER = "kradio_user";
    /*用户域名头*/
    public static final String DOMAIN_HEADER_KRADIO_USER = ApiConstants.DOMAIN_NAME_OPEN_KAOLA_HEADER + DOMAIN_NAME_KRADIO_USER;

    /*https*/
    /*https domain*/
    public static final String DOMAIN_NAME_OPEN_HTTPS = "open_https";
    /*https domain 头*/
    public static final String DOMAIN_HEADER_OPEN_HTTPS = ApiConstants.DOMAIN_NAME_OPEN_KAOLA_HEADER+DOMAIN_NAME_OPEN_HTTPS;
    /*user 域名 https*/
    public static final String BASE_HOST_USER_OPEN_KAOLA_FM_HTTPS = "https://open.audio-vendor.example";

    /*语音搜索*/
    public static final String BASE_HOST_VOICE_SEARCH = "http://api.search.audio-vendor.example";
    public static final String DOMAIN_NAME_VOICE_SEARCH = "voice_search";
    /**
     * The prefix is declared further down, so it is read through the class name: a simple-name use
     * before its declaration would not compile. Because it is a compile-time constant, its value
     * is inlined instead of being seen as null.
     */
    public static final String DOMAIN_HEADER_VOICE_SEARCH = ApiConstants.DOMAIN_NAME_OPEN_KAOLA_HEADER + DOMAIN_NAME_VOICE_SEARCH;

    /*网宿私有云相关*/
    public static final String WANGSU_UPLOAD_CALLBACK_URL="http://open.audio-vendor.example/live/saveVoiceMail";
    public static final String RECORD_UPLOAD_HOST_WANGSU = "http://radiobuy.up17.v1.wcsapi.com";

    /*qq音乐第三方使用的变量*/
    public static final String QQMUSIC_HOST = "http://open.music.qq.com";
    public static final String QQMUSIC_DOMAIN_NAME = "QQMusic";
    public static final String QQMUSIC_DOMAIN_HEADER = ApiConstants.DOMAIN_NAME_OPEN_KAOLA_HEADER + QQMUSIC_DOMAIN_NAME;


    /**
     * header
     */
    /*domain 头*/
    private static final String DOMAIN_NAME_OPEN_KAOLA_HEADER = "Domain-Name:";

    /*https 头*/
    public static final String DOMAIN_NAME_HTTPS_PROTOCOL = "Protocol-Type";
    public static final String DOMAIN_HEADER_HTTPS_PROTOCOL = DOMAIN_NAME_HTTPS_PROTOCOL + ":https";

}

/*
 * Holds the base URLs of the remote services and, for several of them, a domain name plus a header
 * string built from it.
 */
package com.pelvolio.opensdk.api;

public final class HostConstant {

    /**
     * 基础版本
     */
    public static final String BASE_HOST_URL_OPEN_KAOLA_FM = "http://open.audio.example";
    public static final String DOMAIN_NAME_OPEN_KAOLA = "open_kaola";
    public static final String DOMAIN_HEADER_OPEN_KAOLA = "Domain-Name:" + DOMAIN_NAME_OPEN_KAOLA;

    /**
     * Has no domain name or header constant of its own, unlike the hosts around it.
     */
    public static final String BASE_HOST_URL_RECOMMEND = "http://api.rec.audio.example";

    /**
     * 订阅
     */
    public static final String BASE_HOST_URL_SUBSCRIBE = "http://api.vehicle.example";
    public static final String DOMAIN_NAME_KRADIO_SUBSCRIBE = "kradio_subscribe";
    public static final String DOMAIN_HEADER_KRADIO_SUBSCRIBE = "Domain-Name:" + DOMAIN_NAME_KRADIO_SUBSCRIBE;

    /**
     * 用户相关
     */
    public static final String BASE_HOST_URL_KRADIO_USER = "http://third.vehicle.example";
    public static final String DOMAIN_NAME_KRADIO_USER = "kradio_user";
    public static final String DOMAIN_HEADER_KRADIO_USER = "Domain-Name:" + DOMAIN_NAME_KRADIO_USER;

    /**
     * 路由接口
     */
    public static final String BASE_HOST_USER_OPEN_KAOLA_FM_HTTPS = "https://open.audio.example";

    /**
     * 语义搜索
     */
    public static final String BASE_HOST_VOICE_SEARCH = "http://api.search.audio.example";
    public static final String DOMAIN_NAME_VOICE_SEARCH = "voice_search";
    public static final String DOMAIN_HEADER_VOICE_SEARCH = "Domain-Name:" + DOMAIN_NAME_VOICE_SEARCH;

    /**
     * A complete URL including a path, not just a host like most constants here.
     */
    public static final String WANGSU_UPLOAD_CALLBACK_URL = "http://open.audio.example/live/saveVoiceMail";
    public static final String RECORD_UPLOAD_HOST_WANGSU = "http://radiobuy.up17.v1.wcsapi.com";

    /**
     * QQ音乐
     */
    public static final String QQMUSIC_HOST = "http://open.music.qq.com";
    /**
     * Mixed case, whereas the other domain names are lowercase with underscores; the header built
     * below carries this exact spelling.
     */
    public static final String QQMUSIC_DOMAIN_NAME = "QQMusic";
    public static final String QQMUSIC_DOMAIN_HEADER = "Domain-Name:" + QQMUSIC_DOMAIN_NAME;

}

/*
 * Holds base host URLs and the header strings that refer to a host by key, with no behavior. Most
 * groups pair a host constant with a DOMAIN_NAME key and a DOMAIN_HEADER string of the form
 * "Domain-Name:<key>". The recommend host and the two upload-related URLs have no key. The last
 * two constants form a separate header, Protocol-Type, whose value is fixed to "https".
 */
package com.pelvolio.opensdk.api;

/**
 * url域名地址
 * <p>
 * 域名地址分为公用域名和其它业务域名
 *
 */

public final class ApiHosts {

    /************************************************
     * 以下为内部使用
     ***********************************************/

    /************************
     * 公用地址
     ***********************/
    public static final String BASE_HOST_URL_OPEN_KAOLA_FM = "http://open.audiohub.example";
    //主域名key
    public static final String DOMAIN_NAME_OPEN_KAOLA = "open_kaola";
    /**
     * Evaluates to "Domain-Name:open_kaola": header name and key in one string, split by a colon
     * with no space; every other DOMAIN_HEADER constant follows this pattern.
     */
    public static final String DOMAIN_HEADER_OPEN_KAOLA = "Domain-Name" + ":" + DOMAIN_NAME_OPEN_KAOLA;

    /************************
     * 推荐地址
     ***********************/
    public static final String BASE_HOST_URL_RECOMMEND = "http://api.rec.audiohub.example";

    /************************
     * 订阅地址
     ***********************/
    public static final String BASE_HOST_URL_SUBSCRIBE = "http://api.carmedia.example";
    public static final String DOMAIN_NAME_KRADIO_SUBSCRIBE = "kradio_subscribe";
    public static final String DOMAIN_HEADER_KRADIO_SUBSCRIBE = "Domain-Name" + ":" + DOMAIN_NAME_KRADIO_SUBSCRIBE;

    /************************
     * 三方授权地址
     ***********************/
    // 授权接口
    public static final String BASE_HOST_URL_KRADIO_USER = "http://third.carmedia.example";
    public static final String DOMAIN_NAME_KRADIO_USER = "kradio_user";
    public static final String DOMAIN_HEADER_KRADIO_USER = "Domain-Name" + ":" + DOMAIN_NAME_KRADIO_USER;

    /************************
     * 当前https协议
     ***********************/
    public static final String DOMAIN_NAME_OPEN_HTTPS = "open_https";
    /**
     * Gives "Domain-Name:open_https" and is declared ahead of BASE_HOST_USER_OPEN_KAOLA_FM_HTTPS,
     * the https form of the open host.
     */
    public static final String DOMAIN_HEADER_OPEN_HTTPS = "Domain-Name" + ":" + DOMAIN_NAME_OPEN_HTTPS;

    public static final String BASE_HOST_USER_OPEN_KAOLA_FM_HTTPS = "https://open.audiohub.example";

    /************************
     * 语义搜索地址
     ***********************/
    public static final String BASE_HOST_SEARCH = "http://api.search.audiohub.example";
    public static final String DOMAIN_NAME_SEARCH = "voice_search";
    public static final String DOMAIN_HEADER_SEARCH = "Domain-Name" + ":" + DOMAIN_NAME_SEARCH;


    /************************
     * 录音
     ***********************/

    /**
     * 语音上传，网宿回调地址
     */
    public static final String WANGSU_UPLOAD_CALLBACK_URL = BASE_HOST_URL_OPEN_KAOLA_FM + "/live/saveVoiceMail";
    /**
     * 录音上传网宿接口
     */
    public static final String RECORD_UPLOAD_HOST_WANGSU = "http://upload.audiohub.example";


    /************************************************
     * 以下为对外使用
     ***********************************************/

    /************************
     * QQ音乐服务器
     ***********************/
    public static final String QQMUSIC_HOST = "http://open.music.qq.com";
    public static final String QQMUSIC_DOMAIN_NAME = "QQMusic";
    /**
     * Gives "Domain-Name:QQMusic"; this key keeps capitals, unlike the lowercase keys above.
     */
    public static final String QQMUSIC_DOMAIN_HEADER = "Domain-Name" + ":" + QQMUSIC_DOMAIN_NAME;

    /**
     * Https请求协议
     */
    public static final String DOMAIN_NAME_HTTPS_PROTOCOL = "Protocol-Type";
    /**
     * Gives "Protocol-Type:https", a header name distinct from every Domain-Name header above.
     */
    public static final String DOMAIN_HEADER_HTTPS_PROTOCOL = DOMAIN_NAME_HTTPS_PROTOCOL + ":" + "https";
}

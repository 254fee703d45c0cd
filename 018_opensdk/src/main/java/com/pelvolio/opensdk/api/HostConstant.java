/*
 * Base URLs, domain keys and domain headers for the services the SDK calls. Each DOMAIN_HEADER_*
 * is "Domain-Name:" followed by its DOMAIN_NAME_* value, so a key and its header must change
 * together.
 */
package com.pelvolio.opensdk.api;

public final class HostConstant {

    public static final String BASE_HOST_URL_OPEN_KAOLA_FM = "http://open.pelvolio.com";
    public static final String DOMAIN_NAME_OPEN_KAOLA = "open_kaola";
    public static final String DOMAIN_HEADER_OPEN_KAOLA = "Domain-Name:open_kaola";
    public static final String BASE_HOST_URL_RECOMMEND = "http://api.rec.pelvolio.com";
    public static final String BASE_HOST_URL_SUBSCRIBE = "http://api.kradio.top";
    public static final String DOMAIN_NAME_KRADIO_SUBSCRIBE = "kradio_subscribe";
    public static final String DOMAIN_HEADER_KRADIO_SUBSCRIBE = "Domain-Name:kradio_subscribe";
    /**
     * Package-private along with DOMAIN_NAME_KRADIO_USER because BaseRequest registers this domain
     * itself, while the matching header stays public.
     */
    static final String  BASE_HOST_URL_KRADIO_USER = "http://third.kradio.top";
    static final String DOMAIN_NAME_KRADIO_USER = "kradio_user";
    public static final String DOMAIN_HEADER_KRADIO_USER = "Domain-Name:kradio_user";
    public static final String BASE_HOST_USER_OPEN_KAOLA_FM_HTTPS = "https://open.pelvolio.com";
    public static final String BASE_HOST_VOICE_SEARCH = "http://api.search.pelvolio.com";
    public static final String DOMAIN_NAME_VOICE_SEARCH = "voice_search";
    public static final String DOMAIN_HEADER_VOICE_SEARCH = "Domain-Name:voice_search";
    /**
     * Built from BASE_HOST_URL_OPEN_KAOLA_FM, so changing that host moves this callback too.
     */
    public static final String WANGSU_UPLOAD_CALLBACK_URL = BASE_HOST_URL_OPEN_KAOLA_FM + "/live/saveVoiceMail";
    public static final String RECORD_UPLOAD_HOST_WANGSU = "http://radiobuy.up17.v1.wcsapi.com";
    public static final String QQMUSIC_HOST = "http://open.music.qq.com";
    /**
     * Same key and header pattern as the other domains, with the name in a different case.
     */
    public static final String QQMUSIC_DOMAIN_NAME = "QQMusic";
    public static final String QQMUSIC_DOMAIN_HEADER = "Domain-Name:QQMusic";
}

/*
 * Holds the relative request paths of the QQ Music open API and the response codes that mark a
 * failed login state. Each path is one fixed fcgi-bin prefix joined with a single .fcg script
 * name, so changing the prefix moves every endpoint at once. The class has only compile-time
 * constants, with no methods or mutable state.
 */
package com.pelvolio.opensdk.api.music.qq;

/**
 * 提取QQ音乐的URL拼接（除常用URL外）
 */
final class QQMusicApiConstant {

    /**
     * Private prefix that every path constant in this class starts with; it begins with a slash
     * and carries no scheme or host, so each path must be joined to a base domain before use.
     */
    private static final String QQMUSIC_BIN = "/fcgi-bin";

    // 登录状态失败相关错误码
    public static final int CODE_LOGIN_STATUS_FAILED = 10300;
    /**
     * Login-state failure code for the WeChat variant; like the other four codes, it is a public
     * int for callers to compare with a response code, and nothing in this class reads it.
     */
    public static final int CODE_LOGIN_STATUS_FAILED_WX = 10500;
    /**
     * Failure code for the third-party variant; the five codes are not consecutive, so range
     * checks cannot replace comparing against each value.
     */
    public static final int CODE_LOGIN_STATUS_FAILED_THIRD = 10600;
    /**
     * Failure code for the WeChat connect variant; at five digits it sits above the other login
     * codes, so it must be matched exactly.
     */
    public static final int CODE_LOGIN_STATUS_FAILED_CONNECT_WX = 11104;
    /**
     * Failure code for the verification variant; it has the lowest value of the five even though
     * it is declared last.
     */
    public static final int CODE_LOGIN_STATUS_FAILED_VERIFICATION = 10203;

    // 歌词
    public static final String GET_LYRICS = QQMUSIC_BIN + "/fcg_music_custom_get_lyric.fcg";

    //领取微信登录二维码
    public static final String GET_WECHAT_QR_CODE_FOR_LOGIN = QQMUSIC_BIN + "/fcg_music_custom_get_wx_two_dimension_code.fcg";

    //通过获取到的微信code，获取QQ音乐文档
    public static final String GET_QQMUSIC_DOCUMENTS_BY_WECHAT = QQMUSIC_BIN + "/fcg_music_custom_wx_login.fcg";

    //用户第三方登录（微信，QQ等）
    public static final String WECHAT_LOGIN_WITH_THIRD_PARTY = QQMUSIC_BIN + "/fcg_music_custom_wx_login_third_party.fcg";

    //qq登录功能接口
    public static final String QQ_LOGIN_FUNCTIONS = QQMUSIC_BIN + "/fcg_music_custom_qq_connect_login.fcg";

    //根据歌曲mid，获取歌曲信息列表
    public static final String GET_SONG_LIST_BATCH = QQMUSIC_BIN + "/fcg_music_custom_get_song_info_batch.fcg";

    //搜索歌曲
    public static final String SEARCH_SONG_BY_KEYWORD = QQMUSIC_BIN + "/fcg_music_custom_search.fcg";

    //获取精选歌单列表
    public static final String GET_SONGMENU_LIST_OF_SQUARE = QQMUSIC_BIN + "/fcg_music_custom_get_songlist_square.fcg";

    //精选（操作精选歌单）
    public static final String OPERATE_SONGMENU_OF_SQUATE = QQMUSIC_BIN + "/fcg_music_custom_oper_songlist_square.fcg";

    //我的歌单（获取自建歌单列表）
    public static final String GET_SELF_SONGMENU_LIST = QQMUSIC_BIN + "/fcg_music_custom_get_songlist_self.fcg";

    //我的歌单（新建或删除或修改歌单歌曲），“我喜欢”歌单操作歌曲
    public static final String OPERATE_SONG_OF_SONGMENU = QQMUSIC_BIN + "/fcg_music_custom_oper_song_of_songlist.fcg";

    //精选歌单列表
    public static final String GET_SONG_LIST_OF_SONGMENU = QQMUSIC_BIN + "/fcg_music_custom_get_songlist_detail.fcg";

    //公共（获取电台列表）
    public static final String GET_PUBLIC_RADIO_LIST = QQMUSIC_BIN + "/fcg_music_custom_get_radio_list.fcg";

    //公共（获取电台歌曲列表）
    public static final String GET_SONG_LIST_OF_RADIO = QQMUSIC_BIN + "/fcg_music_custom_get_radio_songlist.fcg";

    //每日推荐（获取每日推荐歌曲）
    public static final String GET_DAY_RECOMMEND_SONGS = QQMUSIC_BIN + "/fcg_music_custom_rc_songs.fcg";

    //每日推荐（获取每日推荐电台）
    public static final String GET_DAY_RECOMMEND_SONGMENUS = QQMUSIC_BIN + "/fcg_music_custom_rc_station_list.fcg";

    //猜你喜欢（猜你喜欢歌曲列表）
    public static final String GET_INDIVIDUAL_SONGS_OF_RADIO = QQMUSIC_BIN + "/fcg_music_custom_individual_radio.fcg";

    //获取排行榜列表及各排行榜前三首歌曲
    public static final String GET_SONG_CHARTS_LIST = QQMUSIC_BIN + "/fcg_music_custom_get_toplist.fcg";

    //获取单个排行榜的歌曲列表
    public static final String GET_SONG_LIST_OF_SONG_CHARTS = QQMUSIC_BIN + "/fcg_music_custom_get_toplist_info.fcg";

    //获取单个专辑的歌曲列表
    public static final String GET_SONG_LIST_OF_ALBUM = QQMUSIC_BIN + "/fcg_music_custom_get_album_info_batch.fcg";

    //获取单个歌手的所有歌曲列表
    public static final String GET_SONG_LIST_OF_SINGER = QQMUSIC_BIN + "/fcg_music_custom_get_singer_info.fcg";

    //获取指定专辑类型的全部歌手列表
    public static final String GET_SINGER_LIST = QQMUSIC_BIN + "/fcg_music_custom_get_singer_list.fcg";

    //获取单个歌手的专辑列表
    public static final String GET_ALBUM_LIST_OF_SINGER = QQMUSIC_BIN + "/fcg_music_custom_get_singer_album.fcg";

    //获取多个分类的标签/歌单/单曲/专辑
    public static final String GET_CATEGORY_LIBRARY = QQMUSIC_BIN + "/fcg_music_custom_library_category.fcg";

    //获取VIP会员状态信息
    public static final String GET_USER_VIP_INFO = QQMUSIC_BIN + "/fcg_music_custom_user_vip_info.fcg";

}

/*
 * Integer codes for resource and navigation targets, grouped by range: -1 for none, 0 to 20 for
 * content and list types, 100 to 102 for the QQ Music resource type and function entries, 1001 to
 * 1005 for QQ Music resources, and 1010 to 1015 for personal library and history pages.
 */
package com.pelvolio.opensdk;

/**
 * Codes are implicitly public static final ints and are not all unique. Because RANK_DETAIL_TYPE
 * and TOPIC_DETAIL_TYPE share a value, a switch cannot list both as cases, and a received 15
 * cannot tell them apart. RESOURCES_TYPE_QQ_MUSIC, at 100, sits inside the range marked for
 * function jumps.
 */
public interface ResType {
    /**
     * 无对应值
     */
    int NOACTION_TYPE = -1;
    /**
     * 专辑展示
     */
    int ALBUM_TYPE = 0;
    /**
     * 音频展示
     */
    int AUDIO_TYPE = 1;
    /**
     * 专题展示
     */
    int TOPIC_TYPE = 2;
    /**
     * 电台展示
     */
    int RADIO_TYPE = 3;
    /**
     * URL链接
     */
    int URL_TYPE = 4;
    /**
     * 直播
     */
    int LIVE_TYPE = 5;
    /**
     * 第三方链接，web页面展示
     */
    int URL_TYPE_OUT = 6;
    /**
     * 排行榜入口
     */
    int RANK_LIST_TYPE = 7;
    /**
     * 电台列表
     */
    int RADIO_LIST_TYPE = 8;
    /**
     * 直播列表
     */
    int LIVE_LIST_TYPE = 9;
    /**
     * 专题
     */
    int TOPIC_LIST_TYPE = 10;
    /**
     * 广播
     */
    int BROADCAST_TYPE = 11;
    /**
     * 广播列表
     */
    int BROADCAST_LIST_TYPE = 12;
    /**
     * 用户
     */
    int USER_TYPE = 13;
    /**
     * 搜索关键字
     */
    int KEYWORD_TYPE = 14;
    /**
     * 专题详情
     */
    int TOPIC_DETAIL_TYPE = 15;
    /**
     * value 15 (和专题详情一样)
     * 排行榜详情
     */
    int RANK_DETAIL_TYPE = 15;
    /**
     * 分类标签
     */
    int CATEGORY_TYPE = 16;
    /**
     * 分类标签下一级
     */
    int CATEGORY_SUB_TYPE = 17;
    /**
     * 推荐节目
     */
    int TXZ_BROADCAST_TYPE = 18;
    /**
     * 推荐节目分类
     */
    int TXZ_CATEGORY_TYPE = 19;
    /**
     * 电台分类标签
     */
    int RADIO_TYPE_PAGE = 20;

    //功能跳转  100+
    /**
     * 功能跳转  直播电台入口
     */
    int FUNCTION_KRADIO_RADIO_ENTER = 101;
    /**
     * 功能跳转  音乐入口，
     */
    int FUNCTION_KRADIO_MUSIC_ENTER = 102;

    /**
     * QQ音乐资源类型
     */
    int RESOURCES_TYPE_QQ_MUSIC = 100;


    /**
     * QQ音乐歌单
     */
    int RESOURCES_TYPE_SONGMENU = 1001;
    /**
     * QQ音乐排行榜歌曲
     */
    int RESOURCES_TYPE_SONG_CHARTS = 1002;
    /**
     * QQ音乐电台标签
     */
    int RESOURCES_TYPE_MUSIC_RADIO_LABEL = 1003;
    /**
     * QQ音乐电台场景
     */
    int RESOURCES_TYPE_MUSIC_RADIO_SCENE = 1004;
    /**
     * QQ音乐语音结果
     */
    int RESOURCES_TYPE_MUSIC_VOICE_RESULT = 1005;

    /**
     * 跳转私人fm 电台列表
     */
    int MUSIC_MINE_PRIVATE_FM = 1010;

    /**
     * 跳转广播日历，/QQ日推
     */
    int MUSIC_MINE_DAY = 1011;



    /**
     * 跳转我喜欢，音乐人电台/电台喜欢
     */
    int MUSIC_MINE_LIKE = 1012;

    /**
     * 跳转追的歌，收藏的歌单，歌手电台
     */
    int MUSIC_MINE_FAVOURITE = 1013;

    /**
     * 音乐历史记录
     */
    int MUSIC_MINE_HISTORY = 1014;

    /**
     * 电台历史记录
     */
    int RADIO_MINE_HISTORY = 1015;
}

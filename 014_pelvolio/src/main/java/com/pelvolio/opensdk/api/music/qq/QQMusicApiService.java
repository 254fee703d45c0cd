package com.pelvolio.opensdk.api.music.qq;

import com.pelvolio.opensdk.api.music.qq.model.AlbumResult;
import com.pelvolio.opensdk.api.music.qq.model.BaseMusicResult;
import com.pelvolio.opensdk.api.music.qq.model.CategoryLabel;
import com.pelvolio.opensdk.api.music.qq.model.MusicRadioCategory;
import com.pelvolio.opensdk.api.music.qq.model.MusicSearchResult;
import com.pelvolio.opensdk.api.music.qq.model.Singer;
import com.pelvolio.opensdk.api.music.qq.model.SingerSongs;
import com.pelvolio.opensdk.api.music.qq.model.Song;
import com.pelvolio.opensdk.api.music.qq.model.SongCharts;
import com.pelvolio.opensdk.api.music.qq.model.SongChartsResult;
import com.pelvolio.opensdk.api.music.qq.model.SongMenu;
import com.pelvolio.opensdk.api.music.qq.model.SubcategoryLabel;
import com.pelvolio.opensdk.api.music.qq.model.TencentLoginResult;
import com.pelvolio.opensdk.api.music.qq.model.VipInfo;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 腾讯音乐接口
 */

interface QQMusicApiService {

    /**
     * 获取歌词
     *
     * @param songId 单曲ID
     */
    @GET("/fcgi-bin/fcg_music_custom_get_lyric.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<String>> getLyrics(@Query("song_id") long songId);

    /**
     * 获取微信登陆二维码接口
     */
    @GET("/fcgi-bin/fcg_music_custom_get_wx_two_dimension_code.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<TencentLoginResult> getWeChatQRCodeForLogin();

    /**
     * 微信登陆接口
     */
    @GET("/fcgi-bin/fcg_music_custom_wx_login.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<TencentLoginResult> getQQMusicDocumentsByWeChat(@QueryMap Map<String, String> params);

    /**
     * 微信登陆同步接口
     */
    @GET("/fcgi-bin/fcg_music_custom_wx_login.fcg")
    @Headers("Domain-Name:QQMusic")
    Call<TencentLoginResult> getQQMusicDocumentsByWeChatSynch(
            @QueryMap Map<String, String> params);

    /**
     * 使用第三方账号绑定微信登陆
     */
    @GET("/fcgi-bin/fcg_music_custom_wx_login_third_party.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<TencentLoginResult> loginQQMusicByThirdPartyBindWecaht(
            @QueryMap Map<String, String> params);

    /**
     * QQ登陆相关功能接口
     */
    @GET("/fcgi-bin/fcg_music_custom_qq_connect_login.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<TencentLoginResult> qqLoginFunctions(@QueryMap Map<String, String> params);

    /**
     * QQ登陆相关功能接口同步接口
     */
    @GET("/fcgi-bin/fcg_music_custom_qq_connect_login.fcg")
    @Headers("Domain-Name:QQMusic")
    Call<TencentLoginResult> qqLoginFunctionsSynch(@QueryMap Map<String, String> params);

    /**
     * 获取歌曲列表
     *
     * @param songMids 歌曲ID
     */
    @GET("/fcgi-bin/fcg_music_custom_get_song_info_batch.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<Song>>> getSongListBatch(@Query("song_mid") String songMids);

    /**
     * 获取歌曲列表同步接口
     *
     * @param songMids 歌曲ID
     */
    @GET("/fcgi-bin/fcg_music_custom_get_song_info_batch.fcg")
    @Headers("Domain-Name:QQMusic")
    Call<BaseMusicResult<List<Song>>> getSongListBatchSynch(@Query("song_mid") String songMids);

    /**
     * 根据关键字搜索歌曲
     *
     * @param keyword 关键字
     * @param page 页码
     * @param num 单页内容数量
     */
    @GET("/fcgi-bin/fcg_music_custom_search.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<MusicSearchResult> searchSongByKeyword(@Query("w") String keyword, @Query("p") int page,
            @Query("num") int num);

    /**
     * 获取QQ音乐广场的歌单列表
     *
     * @param start 起始位置
     * @param size 单页内容数量
     * @param order 排序方式
     */
    @GET("/fcgi-bin/fcg_music_custom_get_songlist_square.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<SongMenu>>> getSongMenuListOfSquare(@Query("start") int start,
            @Query("size") int size, @Query("order") int order);

    /**
     * QQ音乐广场中歌单的相关操作
     *
     * @param operatetype 操作编码
     * @param dissid      歌单ID，与operatetype配合使用
     */
    @GET("/fcgi-bin/fcg_music_custom_oper_songlist_square.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<SongMenu>>> opareteSongMenuOfSquare(@Query("cmd") int operatetype,
            @Query("dissid") String dissid);

    /**
     * 个人歌单列表
     */
    @GET("/fcgi-bin/fcg_music_custom_get_songlist_self.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<SongMenu>>> getSelfSongMenuList();

    /**
     * 个人歌单中添加/删除歌曲
     *
     * @param operatetype 操作编码
     * @param dissid      歌单ID
     * @param songIDs     歌曲ID
     */
    @GET("/fcgi-bin/fcg_music_custom_oper_song_of_songlist.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult> opareteSongOfSongMenu(@Query("cmd") int operatetype,
            @Query("dissid") long dissid, @Query("song_ids") String songIDs);

    /**
     * 歌单明细
     *
     * @param dissid 歌单ID
     */
    @GET("/fcgi-bin/fcg_music_custom_get_songlist_detail.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<Song>>> getSongListOfSongMenu(@Query("dissid") long dissid);

    /**
     * 获取QQ音乐内配置的各类电台列表
     */
    @GET("/fcgi-bin/fcg_music_custom_get_radio_list.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<MusicRadioCategory>>> getPublicRadioList();

    /**
     * 获取某电台的歌曲
     *
     * @param radio_id 电台ID
     */
    @GET("/fcgi-bin/fcg_music_custom_get_radio_songlist.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<Song>>> getSongListOfRadio(@Query("radio_id") long radio_id);

    /**
     * 每日推荐的单曲列表
     */
    @GET("/fcgi-bin/fcg_music_custom_rc_songs.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<Song>>> getDayRecommendSongs();

    /**
     * 每日推荐的歌单列表
     */
    @GET("/fcgi-bin/fcg_music_custom_rc_station_list.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<SongMenu>>> getDayRecommendSongMenu();

    /**
     * 个性化电台歌曲列表
     *
     * @param oper_type 操作编码
     */
    @GET("/fcgi-bin/fcg_music_custom_individual_radio.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<Song>>> getIndividualSongsOfRadio(@Query("oper_type") String oper_type);

    /**
     * 个性化推荐单曲相关操作
     *
     * @param operateInfo 相关操作的信息
     */
    @GET("/fcgi-bin/fcg_music_custom_individual_radio.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult> reportOperateForRecommand(@QueryMap Map<String, Object> operateInfo);

    /**
     * 根据榜单ID获取榜单歌曲列表
     *
     * @param top_id 榜单ID
     */
    @GET("/fcgi-bin/fcg_music_custom_get_toplist_info.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<SongChartsResult> getSongListOfSongCharts(@Query("top_id") long top_id);

    /**
     * 获取QQ音乐中内置的排行列表
     */
    @GET("/fcgi-bin/fcg_music_custom_get_toplist.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<SongCharts>>> getSongChartsList();

    /**
     * 获取专辑歌曲列表
     *
     * @param album_ids 专辑ID
     */
    @GET("/fcgi-bin/fcg_music_custom_get_album_info_batch.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<Song>>> getSongListOfAlbum(@Query("album_id") String album_ids);

    /**
     * 获取歌手的歌曲列表
     */
    @GET("/fcgi-bin/fcg_music_custom_get_singer_info.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<SingerSongs> getSongListOfSinger(@QueryMap Map<String, Object> singer_info);

    /**
     * 通过分类获取歌手列表
     *
     * @param area  地区分类码
     * @param type  类型分类码
     * @param genre 流派分类码
     */
    @GET("/fcgi-bin/fcg_music_custom_get_singer_list.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<Singer>>> getSingerList(@Query("area") int area,
            @Query("type") int type, @Query("genre") int genre);

    /**
     * 获取歌手的专辑列表
     */
    @GET("/fcgi-bin/fcg_music_custom_get_singer_album.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<AlbumResult> getAlbumListOfSinger(@QueryMap Map<String, Object> singerAlbum);

    /**
     * 获取分类库数据
     *
     * @param oper_info 相关操作的信息
     */
    @GET("/fcgi-bin/fcg_music_custom_library_category.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult> getCategoryLibrary(@QueryMap Map<String, Object> oper_info);

    /**
     * 获取大类标签列表
     *
     * @param oper_type 操作编码
     */
    @GET("/fcgi-bin/fcg_music_custom_library_category.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<CategoryLabel>>> getMainCategoryLabels(
            @Query("oper_type") String oper_type);

    /**
     * 获取子分类标签
     *
     * @param oper_type    操作编码
     * @param category_ids 分类ID
     */
    @GET("/fcgi-bin/fcg_music_custom_library_category.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<SubcategoryLabel>>> getCategoryDetail(@Query("oper_type") String oper_type,
            @Query("category_id") Long category_ids);

    /**
     * 获取标签歌曲列表
     *
     * @param oper_type    操作编码
     * @param category_ids 分类ID
     */
    @GET("/fcgi-bin/fcg_music_custom_library_category.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<Song>>> getSongListOfCategoryLabel(
            @Query("oper_type") String oper_type, @Query("category_id") Long category_ids);

    /**
     * 获取标签下的专辑列表
     *
     * @param category_info 相关操作的信息
     */
    @GET("/fcgi-bin/fcg_music_custom_library_category.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<AlbumResult>>> getAlbumListOfCategoryLabel(
            @QueryMap Map<String, Object> category_info);

    /**
     * 获取当前用户的vip信息
     */
    @GET("/fcgi-bin/fcg_music_custom_user_vip_info.fcg")
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<VipInfo>> getUserVipInfo();

}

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
 * 腾讯 Api
 *
 */
interface QqMusicApi {

    /**
     * 登录腾讯,获取登录二维码
     *
     * @return 访问结果
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_get_wx_two_dimension_code.fcg")
    Single<TencentLoginResult> getWxLoginQrCode();

    /**
     * 微信登录
     *
     * @param param 登录参数
     * @return 访问结果
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_wx_login.fcg")
    Single<TencentLoginResult> wxLogin(@QueryMap Map<String, String> param);


    /**
     * 微信登录, 返回可同步执行的 Call
     *
     * @param param 登录参数
     * @return 访问结果
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_wx_login.fcg")
    Call<TencentLoginResult> wxLoginCall(@QueryMap Map<String, String> param);

    /**
     * 微信第三方登录
     *
     * @param param 登录参数
     * @return 访问结果
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_wx_login_third_party.fcg")
    Single<TencentLoginResult> wxThirdPartyLogin(@QueryMap Map<String, String> param);


    /**
     * QQ 登录
     *
     * @param param 登录参数
     * @return 访问结果
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_qq_connect_login.fcg")
    Single<TencentLoginResult> qqConnectLogin(@QueryMap Map<String, String> param);

    /**
     * QQ 登录, 返回可同步执行的 Call
     *
     * @param param 登录参数
     * @return 访问结果
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_qq_connect_login.fcg")
    Call<TencentLoginResult> qqConnectLoginCall(@QueryMap Map<String, String> param);
    /**
     * 获取歌曲信息
     *
     * @param songIds 歌曲的唯一id列表
     * @return 访问结果
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_get_song_info_batch.fcg")
    Single<BaseMusicResult<List<Song>>> getSongInfoBatch(@Query("song_mid") String songIds);

    /**
     * 获取歌曲信息
     *
     * @param songIds 歌曲的唯一id列表
     * @return 访问结果
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_get_song_info_batch.fcg")
    Call<BaseMusicResult<List<Song>>> getSongInfoBatchCall(@Query("song_mid") String songIds);

    /**
     * 歌曲搜索接口
     *
     * @param key  关键字
     * @param page 页数
     * @param size 条数
     * @return 访问结果
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_search.fcg")
    Single<MusicSearchResult> search(@Query("w") String key, @Query("p") int page, @Query("num") int size);


    /**
     * 用于进行歌单推荐
     *
     * @param start  开始下标
     * @param size   一页之数据量
     * @param sortId 排序方式
     * @return 返回推荐歌单信息列表
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_get_songlist_square.fcg")
    Single<BaseMusicResult<List<SongMenu>>> getSonglistSquare(@Query("start") int start, @Query("size") int size, @Query("order") int sortId);

    /**
     * 歌单广场操作
     *
     * @param cmd   操作类型
     * @param mid 歌单的id
     * @return 访问结果
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_oper_songlist_square.fcg")
    Single<BaseMusicResult<List<SongMenu>>> operSonglistSquare(@Query("cmd") int cmd, @Query("dissid") String mid);

    /**
     * 获取我的歌单信息接口
     *
     * @return 访问结果
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_get_songlist_self.fcg")
    Single<BaseMusicResult<List<SongMenu>>> getSelfSonglist();

    /**
     * 歌单添加、删除歌曲接口
     *
     * @param cmd  操作类型
     * @param id   歌单ID
     * @param mids 要添加、删除的歌曲列表
     * @return 访问结果
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_oper_song_of_songlist.fcg")
    Single<BaseMusicResult> operSongOfSonglist(@Query("cmd") int cmd, @Query("dissid") long id, @Query("song_ids") String mids);

    /**
     * 歌单音乐信息详细接口
     *
     * @param id 歌单ID
     * @return 访问结果
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_get_songlist_detail.fcg")
    Single<BaseMusicResult<List<Song>>> getSonglistDetail(@Query("dissid") long id);

    /**
     * 网络电台列表接口
     *
     * @return 访问结果
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_get_radio_list.fcg")
    Single<BaseMusicResult<List<MusicRadioCategory>>> getRadioList();

    /**
     * 电台播放信息
     *
     * @param id 电台ID
     * @return 访问结果
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_get_radio_songlist.fcg")
    Single<BaseMusicResult<List<Song>>> getRadioSonglist(@Query("radio_id") long id);

    /**
     * 获取用户推荐歌曲信息
     *
     * @return 访问结果
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_rc_songs.fcg")
    Single<BaseMusicResult<List<Song>>> getRecommendSongs();

    /**
     * 获取用户推荐歌单信息
     *
     * @return 访问结果
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_rc_station_list.fcg")
    Single<BaseMusicResult<List<SongMenu>>> getRecommendStations();

    /**
     * 定制电台接口
     *
     * @return 访问结果
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_individual_radio.fcg")
    Single<BaseMusicResult<List<Song>>> individualRadio(@Query("oper_type") String oprType);

    /**
     * 定制电台操作接口
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_individual_radio.fcg")
    Single<BaseMusicResult> individualRadioOper(@QueryMap Map<String, Object> param);

    /**
     * 获取某个排行榜的信息
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_get_toplist_info.fcg")
    Single<SongChartsResult> getToplistInfo(@Query("top_id") long id);

    /**
     * 用于获取歌信息列表
     *
     * @return 返回歌曲榜-排行榜列表
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_get_toplist.fcg")
    Single<BaseMusicResult<List<SongCharts>>> getToplist();

    /**
     * 获取专辑相关信息
     *
     * @param id 专辑ID
     * @return 访问结果
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_get_album_info_batch.fcg")
    Single<BaseMusicResult<List<Song>>> getAlbumInfoBatch(@Query("album_id") String id);

    /**
     * 用于获取歌手信息
     *
     * @return 返回歌手信息
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_get_singer_info.fcg")
    Single<SingerSongs> getSingerInfo(@QueryMap Map<String, Object> params);

    /**
     * 用于歌手筛选接口
     *
     * @return 返回歌手列表
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_get_singer_list.fcg")
    Single<BaseMusicResult<List<Singer>>> getSingerList(@Query("area") int areaId, @Query("type") int sexId, @Query("genre") int genreId);

    /**
     * 用于获取指定歌手下的专辑
     *
     * @return 返回专辑信息
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_get_singer_album.fcg")
    Single<AlbumResult> getSingerAlbum(@QueryMap Map<String, Object> param);

    /**
     * 分类库通用接口
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_library_category.fcg")
    Single<BaseMusicResult> libraryCategory(@QueryMap Map<String, Object> param);

    /**
     * 获取分类的标签信息(流行、经典等)
     *
     * @param optType 操作类型
     * @return 返回信息列表
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_library_category.fcg")
    Single<BaseMusicResult<List<CategoryLabel>>> getLibraryCategoryLabels(@Query("oper_type") String optType);

    /**
     * 获取某标签下的标签子类
     *
     * @param optType    操作类型
     * @param categoryId 父标签
     * @return 标签子类信息
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_library_category.fcg")
    Single<BaseMusicResult<List<SubcategoryLabel>>> getSubcategoryLabels(@Query("oper_type") String optType,
            @Query("category_id") Long categoryId);

    /**
     * 返回某标签子类下的歌曲
     *
     * @param optType    操作类型
     * @param categoryId 标签
     * @return 歌曲列表
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_library_category.fcg")
    Single<BaseMusicResult<List<Song>>> getLibraryCategorySongs(@Query("oper_type") String optType, @Query("category_id") Long categoryId);

    /**
     * 返回某标签子类下的专辑
     *
     * @return 专辑结果
     */

    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_library_category.fcg")
    Single<BaseMusicResult<List<AlbumResult>>> getLibraryCategoryAlbums(@QueryMap Map<String, Object> param);

    /**
     * 根据歌曲id获取歌词信息
     *
     * @param id 歌曲id
     * @return 访问结果
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_get_lyric.fcg")
    Single<BaseMusicResult<String>> getLyric(@Query("song_id") long id);


    /**
     * 获取用户会员信息
     */
    @Headers("Domain-Name:QQMusic")
    @GET("/fcgi-bin/fcg_music_custom_user_vip_info.fcg")
    Single<BaseMusicResult<VipInfo>> getUserVipInfo();
}

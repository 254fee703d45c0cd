/*
 * Declares the Retrofit service for the music platform's fcgi endpoints. Each annotated method
 * becomes a GET request with a fixed path, and its query string comes from the method's arguments.
 * Most calls return an RxJava Single that emits the decoded body once or signals an error. Three
 * login and batch endpoints also have a Synch twin that returns a Retrofit Call, which a caller
 * can execute on the current thread. Every method sends the same Domain-Name header, so all of
 * them share one host key. Several paths are reused by more than one method, and the query
 * parameters decide which operation the server runs.
 */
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
 * Package-private, so only code in this package can ask Retrofit for an implementation. Each path
 * begins with a slash, which makes Retrofit resolve it from the root of the base URL and drop any
 * path the base URL carries.
 */
interface QQMusicApi {

    /**
     * The song id is sent as a plain number in song_id, and the lyric text comes back as the
     * String payload of BaseMusicResult.
     */
    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_get_lyric.fcg")
    Single<BaseMusicResult<String>> getLyrics(@Query("song_id") long songId);

    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_get_wx_two_dimension_code.fcg")
    Single<TencentLoginResult> getWeChatQRCodeForLogin();

    /**
     * Shares its path with the Synch method below, and both send the whole map as query
     * parameters. Retrofit rejects a map holding a null key or value with an
     * IllegalArgumentException before any request is made.
     */
    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_wx_login.fcg")
    Single<TencentLoginResult> getQQMusicDocumentsByWeChat(@QueryMap Map<String, String> params);

    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_wx_login.fcg")
    Call<TencentLoginResult> getQQMusicDocumentsByWeChatSynch(@QueryMap Map<String, String> params);

    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_wx_login_third_party.fcg")
    Single<TencentLoginResult> loginQQMusicByThirdPartyBindWecaht(@QueryMap Map<String, String> params);

    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_qq_connect_login.fcg")
    Single<TencentLoginResult> qqLoginFunctions(@QueryMap Map<String, String> params);

    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_qq_connect_login.fcg")
    Call<TencentLoginResult> qqLoginFunctionsSynch(@QueryMap Map<String, String> params);

    /**
     * The ids travel as one song_mid value, so the caller joins them beforehand; Retrofit
     * URL-encodes the whole string.
     */
    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_get_song_info_batch.fcg")
    Single<BaseMusicResult<List<Song>>> getSongListBatch(@Query("song_mid") String songIds);

    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_get_song_info_batch.fcg")
    Call<BaseMusicResult<List<Song>>> getSongListBatchSynch(@Query("song_mid") String songIds);

    /**
     * w carries the keyword, p the page number and num the page size, all passed through without
     * checks here.
     */
    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_search.fcg")
    Single<MusicSearchResult> searchSongByKeyword(@Query("w") String keyword,
                                                  @Query("p") int pageno,
                                                  @Query("num") int pagesize);

    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_get_songlist_square.fcg")
    Single<BaseMusicResult<List<SongMenu>>> getSongMenuListOfSquare(@Query("start") int start,
                                                                    @Query("size") int size,
                                                                    @Query("order") int order);

    /**
     * cmd picks the operation on the square entry named by dissid, and the reply is decoded as a
     * list of SongMenu.
     */
    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_oper_songlist_square.fcg")
    Single<BaseMusicResult<List<SongMenu>>> opareteSongMenuOfSquare(@Query("cmd") int cmd,
                                                                    @Query("dissid") String songmenuId);

    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_get_songlist_self.fcg")
    Single<BaseMusicResult<List<SongMenu>>> getSelfSongMenuList();

    /**
     * Returns a raw BaseMusicResult, so the payload is left untyped. dissid is numeric here, while
     * the square operation above sends it as a String.
     */
    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_oper_song_of_songlist.fcg")
    Single<BaseMusicResult> opareteSongOfSongMenu(@Query("cmd") int cmd,
                                                  @Query("dissid") long dissid,
                                                  @Query("song_ids") String songids);

    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_get_songlist_detail.fcg")
    Single<BaseMusicResult<List<Song>>> getSongListOfSongMenu(@Query("dissid") long dissid);

    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_get_radio_list.fcg")
    Single<BaseMusicResult<List<MusicRadioCategory>>> getPublicRadioList();

    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_get_radio_songlist.fcg")
    Single<BaseMusicResult<List<Song>>> getSongListOfRadio(@Query("radio_id") long radioid);

    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_rc_songs.fcg")
    Single<BaseMusicResult<List<Song>>> getDayRecommendSongs();

    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_rc_station_list.fcg")
    Single<BaseMusicResult<List<SongMenu>>> getDayRecommendSongMenu();

    /**
     * This path also serves reportOperateForRecommand below; the oper_type value and the map
     * contents tell the two calls apart.
     */
    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_individual_radio.fcg")
    Single<BaseMusicResult<List<Song>>> getIndividualSongsOfRadio(@Query("oper_type") String producetype);

    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_individual_radio.fcg")
    Single<BaseMusicResult> reportOperateForRecommand(@QueryMap Map<String, Object> params);

    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_get_toplist_info.fcg")
    Single<SongChartsResult> getSongListOfSongCharts(@Query("top_id") long chartsid);

    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_get_toplist.fcg")
    Single<BaseMusicResult<List<SongCharts>>> getSongChartsList();

    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_get_album_info_batch.fcg")
    Single<BaseMusicResult<List<Song>>> getSongListOfAlbum(@Query("album_id") String albumid);

    /**
     * Retrofit turns Map<String, Object> values into query strings through its string conversion,
     * which for plain objects is their toString result.
     */
    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_get_singer_info.fcg")
    Single<SingerSongs> getSongListOfSinger(@QueryMap Map<String, Object> params);

    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_get_singer_list.fcg")
    Single<BaseMusicResult<List<Singer>>> getSingerList(@Query("area") int area,
                                                        @Query("type") int type,
                                                        @Query("genre") int genre);

    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_get_singer_album.fcg")
    Single<AlbumResult> getAlbumListOfSinger(@QueryMap Map<String, Object> params);

    /**
     * Five methods share this path. They differ only in the parameters they send and the type the
     * body is decoded into, so a change to one server response matters just for the method whose
     * declared type matches it.
     */
    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_library_category.fcg")
    Single<BaseMusicResult> getCategoryLibrary(@QueryMap Map<String, Object> params);

    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_library_category.fcg")
    Single<BaseMusicResult<List<CategoryLabel>>> getMainCategoryLabels(@Query("oper_type") String type);

    /**
     * id is a boxed Long; if it is null, Retrofit leaves category_id out of the query instead of
     * sending an empty value.
     */
    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_library_category.fcg")
    Single<BaseMusicResult<SubcategoryLabel>> getCategoryDetail(@Query("oper_type") String type,
                                                                @Query("category_id") Long id);

    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_library_category.fcg")
    Single<BaseMusicResult<List<Song>>> getSongListOfCategoryLabel(@Query("oper_type") String type,
                                                                   @Query("category_id") Long id);

    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_library_category.fcg")
    Single<BaseMusicResult<List<AlbumResult>>> getAlbumListOfCategoryLabel(@QueryMap Map<String, Object> params);

    @Headers({"Domain-Name:QQMusic"})
    @GET("/fcgi-bin/fcg_music_custom_user_vip_info.fcg")
    Single<BaseMusicResult<VipInfo>> getUserVipInfo();

}

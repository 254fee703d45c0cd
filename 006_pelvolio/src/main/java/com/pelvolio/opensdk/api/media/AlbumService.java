/*
 * Declares the Retrofit GET endpoints for album details and album playlists, each tagged with
 * Domain-Name:open_kaola and returning an RxJava Single of BaseResult.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.api.media.model.AudioDetails;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Package-private and consumed through AlbumRequest. Both getAlbumDetails overloads hit
 * /v2/album/detail with the ids query parameter and return a list, the long overload sending one
 * id and the String overload several. getPlaylist sends audioid after the paging values.
 */
interface AlbumService {

    /**
     * 获取专辑的详情
     *
     * @param albumId
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/album/detail")
    Single<BaseResult<List<AlbumDetails>>> getAlbumDetails(@Query("ids") long albumId);

    /**
     * 获取专辑的详情
     *
     * @param albumIds 多个专辑id用逗号分割
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/album/detail")
    Single<BaseResult<List<AlbumDetails>>> getAlbumDetails(@Query("ids") String albumIds);

    /**
     * 获取专辑下的播放列表
     *
     * @param aid       专辑Id
     * @param sorttype  排序类型(1 升序，-1 降序)
     * @param pagesize  分页大小
     * @param pagenum   页码
     * @param audioId   当前正在播放的音频id
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/audio/list")
    Single<BaseResult<BasePageResult<List<AudioDetails>>>> getPlaylist(@Query("aid") long aid,
                                                                                                  @Query("sorttype") int sorttype,
                                                                                                  @Query("pagesize") int pagesize,
                                                                                                  @Query("pagenum") int pagenum,
                                                                                                  @Query("audioid") long audioId);

}

package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.d;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.api.media.model.AudioDetails;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * 与专辑相关的请求
 */

interface AlbumService {

    /**
     * 根据专辑ID获取专辑信息
     */
    @Headers({
            "Domain-Name:open_kaola"
    })
    @GET("/v2/album/detail")
    Single<d<List<AlbumDetails>>> getAlbumDetails(@Query("ids") String ids);

    /**
     * 根据专辑ID获取专辑信息
     */
    @Headers({
            "Domain-Name:open_kaola"
    })
    @GET("/v2/album/detail")
    Single<d<List<AlbumDetails>>> getAlbumDetails(@Query("ids") long id);

    /**
     * 获取专辑下的播放列表
     */
    @Headers({
            "Domain-Name:open_kaola"
    })
    @GET("/v2/audio/list")
    Single<d<BasePageResult<List<AudioDetails>>>> getPlaylist(
            @Query("aid") long albumId,
            @Query("sorttype") int sortType,
            @Query("pagesize") int pageSize,
            @Query("pagenum") int pageNum,
            @Query("audioid") long audioId
    );
}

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
 * 专辑相关请求方法
 */
interface AlbumService {

    /**
     * 获取专辑详情
     *
     * @param id 专辑ID
     * @return 具体的专辑详情
     */
    @GET("/v2/album/detail")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<List<AlbumDetails>>> fetchAlbumDetail(@Query("ids") long id);

    /**
     * 获取专辑详情
     *
     * @param ids 专辑ID，多个ID之间以英文逗号分割
     * @return 具体的专辑详情
     */
    @GET("/v2/album/detail")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<List<AlbumDetails>>> fetchAlbumDetails(@Query("ids") String ids);

    /**
     * 获取播单
     *
     * @param id       专辑ID
     * @param sortType 排序类型
     * @param pageSize 分页大小
     * @param pageNum  第几页
     * @param audioId  指定音频ID
     * @return 具体的专辑播单列表
     */
    @GET("/v2/audio/list")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<BasePageResult<List<AudioDetails>>>> fetchPlaylist(@Query("aid") long id,
                                                                          @Query("sorttype") int sortType,
                                                                          @Query("pagesize") int pageSize,
                                                                          @Query("pagenum") int pageNum,
                                                                          @Query("audioid") long audioId);
}

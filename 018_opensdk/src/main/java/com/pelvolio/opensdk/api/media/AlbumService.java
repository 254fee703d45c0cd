/*
 * Retrofit declaration for album detail and album audio list lookups under the open_kaola header
 * domain. It returns Singles that AlbumRequest passes to doHttpDeal. Both getAlbumDetails
 * overloads use the same path and the same ids query: the long form sends one id, and the String
 * form sends a comma-separated list.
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
 * This interface is package-private, and AlbumRequest in the same package obtains it through
 * obtainRetrofitService. In getPlaylist, sorttype takes 1 for ascending or -1 for descending.
 */
interface AlbumService {

    /**
     * 获取专辑详情
     *
     * @param ids 专辑id
     * @return
     */
    @GET("/v2/album/detail")
    @Headers({"Domain-Name:open_kaola"})
    Single<BaseResult<List<AlbumDetails>>> getAlbumDetails(@Query("ids") long ids);

    /**
     * 获取专辑详情
     *
     * @param ids 专辑id组,类型为字符串，专辑id间用逗号分割
     * @return
     */
    @GET("/v2/album/detail")
    @Headers({"Domain-Name:open_kaola"})
    Single<BaseResult<List<AlbumDetails>>> getAlbumDetails(@Query("ids") String ids);


    /**
     * 获取读播单
     *
     * @param albumId 专辑id
     * @param sort 排序方式，值为1表示对返回的集合顺排；值为-1表示对返回的集合倒排
     * @param pageSize 每页显示多少条
     * @param pageNum 页码
     * @param audioId 音频id
     * @return
     */
    @GET("/v2/audio/list")
    @Headers({"Domain-Name:open_kaola"})
    Single<BaseResult<BasePageResult<List<AudioDetails>>>> getPlaylist(@Query("aid") long albumId,
                                                                       @Query("sorttype") int sort,
                                                                       @Query("pagesize") int pageSize,
                                                                       @Query("pagenum") int pageNum,
                                                                       @Query("audioid") long audioId);

}

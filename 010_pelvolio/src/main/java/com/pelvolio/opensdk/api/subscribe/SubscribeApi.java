package com.pelvolio.opensdk.api.subscribe;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 订阅
 */
interface SubscribeApi {

    /**
     * 获取订阅列表
     *
     * @param pageNum  页数
     * @param pageSize   每页数量
     * @return Single
     */
    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/subscribelist")
    Single<BaseResult<BasePageResult<List<SubscribeInfo>>>> fetchSubscribeList(
            @Query("type") int type, @Query("pagenum") int pageNum, @Query("pagesize") int pageSize);

    /**
     * 订阅
     *
     * @param dataId 数据id
     * @return Single
     */
    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/subscribe")
    Single<BaseResult<SubscribeStatus>> subscribe(@Query("id") long dataId);

    /**
     * 取消订阅
     *
     * @param dataId 数据id
     * @return Single
     */
    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/unsubscribe")
    Single<BaseResult<SubscribeStatus>> unsubscribe(@Query("id") long dataId);

    /**
     * 是否订阅过
     *
     * @param dataId 数据id
     * @return Single
     */
    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/issubscribe")
    Single<BaseResult<SubscribeStatus>> isSubscribed(@Query("id") long dataId);
}

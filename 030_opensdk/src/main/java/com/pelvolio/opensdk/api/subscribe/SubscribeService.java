package com.pelvolio.opensdk.api.subscribe;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every endpoint sends the header Domain-Name kradio_subscribe, so the host is chosen by that key.
 * Each endpoint comes as a pair on the same path with the same query parameters: a Single for
 * async use and a Call for sync use. Keep both members of a pair in step when changing either. All
 * parameters travel as URL query values, even though every method is a POST.
 */
interface SubscribeService {
    /**
     * 异步获取订阅列表
     *
     * @param type     查看的订阅类型(0: 全部)
     * @param pageNum  当前页码
     * @param pageSize 每页的记录条数
     */
    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/subscribelist")
    Single<BaseResult<BasePageResult<List<SubscribeInfo>>>> getSubscribeList(@Query("type") int type,
                                                                             @Query("pagenum") int pageNum,
                                                                             @Query("pagesize") int pageSize);


    /**
     * 同步获取订阅列表
     *
     * @param type     查看的订阅类型(0: 全部)
     * @param pageNum  当前页码
     * @param pageSize 每页的记录条数
     */
    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/subscribelist")
    Call<BaseResult<BasePageResult<List<SubscribeInfo>>>> getSubscribeListSync(@Query("type") int type,
                                                                               @Query("pagenum") int pageNum,
                                                                               @Query("pagesize") int pageSize);


    /**
     * 异步订阅接口
     *
     * @param id 资源 ID
     */
    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/subscribe")
    Single<BaseResult<SubscribeStatus>> subscribe(@Query("id") long id);

    /**
     * 同步订阅接口
     *
     * @param id 资源 ID
     */
    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/subscribe")
    Call<BaseResult<SubscribeStatus>> subscribeSync(@Query("id") long id);


    /**
     * 异步取消订阅
     *
     * @param id 资源 ID
     */
    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/unsubscribe")
    Single<BaseResult<SubscribeStatus>> unsubscribe(@Query("id") long id);

    /**
     * 同步取消订阅
     *
     * @param id 资源 ID
     */
    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/unsubscribe")
    Call<BaseResult<SubscribeStatus>> unsubscribeSync(@Query("id") long id);


    /**
     * 异步获取是否订阅接口
     *
     * @param id 资源 ID
     */
    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/issubscribe")
    Single<BaseResult<SubscribeStatus>> isSubscribed(@Query("id") long id);

    /**
     * 同步获取是否订阅接口
     *
     * @param id 资源 ID
     */
    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/issubscribe")
    Call<BaseResult<SubscribeStatus>> isSubscribedSync(@Query("id") long id);


}

/*
 * Declares the Retrofit endpoints for the listening list, subscribe, unsubscribe and subscription
 * check. Each endpoint comes in a pair: a Single variant for the asynchronous calls in
 * SubscribeRequest and a Call variant for its blocking *Sync methods. Both variants of a pair hit
 * the same POST path with the same query parameters. Arguments go in the query string, so no
 * request body is sent. Every method carries the "Domain-Name:kradio_subscribe" header. Every
 * reply is wrapped in BaseResult, and the list reply is further wrapped in BasePageResult.
 */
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
 * Package-private, so only code in this package, such as SubscribeRequest, can reference it; a
 * type of 0 in the list calls means every entry, matching SubscribeRequest.TYPE_ALL.
 */
interface SubscribeApi {

    /**
     * 获取收听列表
     *
     * @param type     查询类型,0表示查询所有
     * @param pageNum  查询页码
     * @param pageSize 分页大小
     */
    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/subscribelist")
    Single<BaseResult<BasePageResult<List<SubscribeInfo>>>> getSubscribeListRx(
            @Query("type") int type,
            @Query("pagenum") int pageNum,
            @Query("pagesize") int pageSize
    );

    /**
     * 获取收听列表
     *
     * @param type     查询类型,0表示查询所有
     * @param pageNum  查询页码
     * @param pageSize 分页大小
     */
    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/subscribelist")
    Call<BaseResult<BasePageResult<List<SubscribeInfo>>>> getSubscribeListCall(
            @Query("type") int type,
            @Query("pagenum") int pageNum,
            @Query("pagesize") int pageSize
    );

    /**
     * 订阅
     *
     * @param id 订阅对象的id
     */
    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/subscribe")
    Single<BaseResult<SubscribeStatus>> subscribeRx(@Query("id") long id);

    /**
     * 订阅
     *
     * @param id 订阅对象的id
     */
    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/subscribe")
    Call<BaseResult<SubscribeStatus>> subscribeCall(@Query("id") long id);

    /**
     * 取消订阅
     *
     * @param id 订阅对象的id
     */
    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/unsubscribe")
    Single<BaseResult<SubscribeStatus>> unsubscribeRx(
            @Query("id") long id
    );

    /**
     * 取消订阅
     *
     * @param id 订阅对象的id
     */
    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/unsubscribe")
    Call<BaseResult<SubscribeStatus>> unsubscribeCall(
            @Query("id") long id
    );

    /**
     * 判断是否已经被订阅
     *
     * @param id 订阅对象的id
     */
    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/issubscribe")
    Single<BaseResult<SubscribeStatus>> isSubscribedRx(@Query("id") long id);

    /**
     * 判断是否已经被订阅
     *
     * @param id 订阅对象的id
     */
    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/issubscribe")
    Call<BaseResult<SubscribeStatus>> isSubscribedCall(@Query("id") long id);
}

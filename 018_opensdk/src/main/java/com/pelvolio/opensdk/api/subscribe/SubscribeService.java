/*
 * Declares the Retrofit endpoints behind SubscribeRequest. Every method is a POST that declares no
 * body fields, so all values travel as URL query parameters, and each reply arrives as a
 * BaseResult-wrapped Single.
 */
package com.pelvolio.opensdk.api.subscribe;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 订阅服务
 *
 */
interface SubscribeService {

    /**
     * All four methods carry the same Domain-Name header value; the page arguments are renamed to
     * the query keys pagenum and pagesize.
     */
    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/subscribelist")
    Single<BaseResult<BasePageResult<List<SubscribeInfo>>>> getSubscribeList(@Query("type") int type,
                                                                             @Query("pagenum") int pageNum,
                                                                             @Query("pagesize") int pageSize);

    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/subscribe")
    Single<BaseResult<SubscribeStatus>> subscribe(@Query("id") long id);


    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/unsubscribe")
    Single<BaseResult<SubscribeStatus>> unsubscribe(@Query("id") long id);

    @Headers("Domain-Name:kradio_subscribe")
    @POST("/v2/kradio/user/issubscribe")
    Single<BaseResult<SubscribeStatus>> isSubscribed(@Query("id") long id);
}

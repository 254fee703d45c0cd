/*
 * Declares the HTTP endpoints behind SubscribeRequest. Every endpoint is a POST that carries its
 * arguments as query parameters and sets the same Domain-Name header. Each path except followradio
 * is declared twice: once returning an RxJava Single for the callback-based methods, and once
 * returning a Retrofit Call for the blocking ones. Responses are always wrapped in BaseResult.
 */
package com.pelvolio.opensdk.api.subscribe;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Package-private, so only code in this package, such as SubscribeRequest, can refer to this
 * interface.
 */
interface SubscribeService {

    @POST("/v2/User-Path/subscribelist")
    @Headers({"Domain-Name:open_kaola"})
    Single<BaseResult<BasePageResult<List<SubscribeInfo>>>> getSubscribeList(@Query("type") int type,
            @Query("pagenum") int pageNum,
            @Query("pagesize") int pageSize);

    @POST("/v2/User-Path/subscribelist")
    @Headers({"Domain-Name:open_kaola"})
    Call<BaseResult<BasePageResult<List<SubscribeInfo>>>> getSubscribeListSync(@Query("type") int type,
            @Query("pagenum") int pageNum,
            @Query("pagesize") int pageSize);

    @POST("/v2/User-Path/subscribe")
    @Headers({"Domain-Name:open_kaola"})
    Single<BaseResult<SubscribeStatus>> subscribe(@Query("id") long id);

    @POST("/v2/User-Path/subscribe")
    @Headers({"Domain-Name:open_kaola"})
    Call<BaseResult<SubscribeStatus>> subscribeSync(@Query("id") long id);

    @POST("/v2/User-Path/unsubscribe")
    @Headers({"Domain-Name:open_kaola"})
    Single<BaseResult<SubscribeStatus>> unsubscribe(@Query("id") long id);

    @POST("/v2/User-Path/unsubscribe")
    @Headers({"Domain-Name:open_kaola"})
    Call<BaseResult<SubscribeStatus>> unsubscribeSync(@Query("id") long id);

    @POST("/v2/User-Path/issubscribe")
    @Headers({"Domain-Name:open_kaola"})
    Single<BaseResult<SubscribeStatus>> isSubscribed(@Query("id") long id);

    @POST("/v2/User-Path/issubscribe")
    @Headers({"Domain-Name:open_kaola"})
    Call<BaseResult<SubscribeStatus>> isSubscribedSync(@Query("id") long id);

    /**
     * The Java parameter is named blockId, but the name sent to the server is clockid; changing
     * the Query value would change the request that goes out.
     */
    @POST("/v2/User-Path/followradio")
    @Headers({"Domain-Name:open_kaola"})
    Single<BaseResult<List<AudioDetails>>> getUserFollowRadio(@Query("clockid") String blockId);
}

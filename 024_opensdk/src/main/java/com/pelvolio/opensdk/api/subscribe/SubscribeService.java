/*
 * Declares the Retrofit endpoints behind subscription lists, subscribing, unsubscribing,
 * subscription checks and followed radios. Every path except followradio appears twice with the
 * same path and headers: one method returns an RxJava Single for SubscribeRequest's callback
 * methods, and the other returns a Retrofit Call for its sync helpers. All arguments travel as URL
 * query parameters even though each method is a POST.
 */
package com.pelvolio.opensdk.api.subscribe;

import com.pelvolio.opensdk.api.ApiResponse;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Package-private, so only classes in this package, such as SubscribeRequest, can reference it.
 */
interface SubscribeService {

    /**
     * Both Domain-Name values go out as separate headers on each call; when editing a path or
     * header, keep the Single and Call variants identical.
     */
    @POST("/v2/User-Path/subscribelist")
    @Headers({"Domain-Name:kradio_subscribe", "Domain-Name:open_kaola"})
    Single<ApiResponse<BasePageResult<List<SubscribeInfo>>>>
    getSubscribeList(@Query("type") int type, @Query("pagenum") int pageNum, @Query("pagesize") int pageSize);

    @POST("/v2/User-Path/subscribelist")
    @Headers({"Domain-Name:kradio_subscribe", "Domain-Name:open_kaola"})
    Call<ApiResponse<BasePageResult<List<SubscribeInfo>>>>
    getSubscribeListSync(@Query("type") int type, @Query("pagenum") int pageNum, @Query("pagesize") int pageSize);


    @POST("/v2/User-Path/subscribe")
    @Headers({"Domain-Name:kradio_subscribe", "Domain-Name:open_kaola"})
    Single<ApiResponse<SubscribeStatus>> subscribe(@Query("id") long radioId);

    @POST("/v2/User-Path/subscribe")
    @Headers({"Domain-Name:kradio_subscribe", "Domain-Name:open_kaola"})
    Call<ApiResponse<SubscribeStatus>> subscribeSync(@Query("id") long radioId);

    @POST("/v2/User-Path/unsubscribe")
    @Headers({"Domain-Name:kradio_subscribe", "Domain-Name:open_kaola"})
    Single<ApiResponse<SubscribeStatus>> unsubscribe(@Query("id") long radioId);

    @POST("/v2/User-Path/unsubscribe")
    @Headers({"Domain-Name:kradio_subscribe", "Domain-Name:open_kaola"})
    Call<ApiResponse<SubscribeStatus>> unsubscribeSync(@Query("id") long radioId);

    @POST("/v2/User-Path/issubscribe")
    @Headers({"Domain-Name:kradio_subscribe", "Domain-Name:open_kaola"})
    Single<ApiResponse<SubscribeStatus>> isSubscribed(@Query("id") long radioId);

    @POST("/v2/User-Path/issubscribe")
    @Headers({"Domain-Name:kradio_subscribe", "Domain-Name:open_kaola"})
    Call<ApiResponse<SubscribeStatus>> isSubscribedSync(@Query("id") long radioId);

    /**
     * Unlike every other method here, this one carries only one Domain-Name value and takes its id
     * as a String named clockid.
     */
    @POST("/v2/User-Path/followradio")
    @Headers("Domain-Name:open_kaola")
    Single<ApiResponse<List<AudioDetails>>> getUserFollowRadio(@Query("clockid") String clockid);

}

/*
 * Declares the Retrofit endpoints for user subscriptions. Each of the four subscription operations
 * is declared twice on the same POST path. One form returns an RxJava Single for asynchronous use,
 * and the other returns a Retrofit Call for blocking execution. Every parameter travels as a query
 * string, not a request body. These eight calls carry the kradio_subscribe Domain-Name header,
 * while the followed-radio lookup uses open_kaola.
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
 * Package-private, so only code in this package, such as SubscribeRequest, can refer to it.
 */
interface SubscribeService {

    /**
     * 获取用户订阅列表
     */
    @POST("/v2/kradio/user/subscribelist")
    @Headers("Domain-Name:kradio_subscribe")
    Single<BaseResult<BasePageResult<List<SubscribeInfo>>>> getSubscribeList(@Query("type") int type,
                                                                             @Query("pagenum") int pageNum,
                                                                             @Query("pagesize") int pageSize);

    /**
     * 获取用户订阅列表
     */
    @POST("/v2/kradio/user/subscribelist")
    @Headers("Domain-Name:kradio_subscribe")
    Call<BaseResult<BasePageResult<List<SubscribeInfo>>>> getSubscribeListSync(@Query("type") int type,
                                                                               @Query("pagenum") int pageNum,
                                                                               @Query("pagesize") int pageSize);

    /**
     * 订阅电台
     */
    @POST("/v2/kradio/user/subscribe")
    @Headers("Domain-Name:kradio_subscribe")
    Single<BaseResult<SubscribeStatus>> subscribe(@Query("id") long id);

    /**
     * 订阅电台
     */
    @POST("/v2/kradio/user/subscribe")
    @Headers("Domain-Name:kradio_subscribe")
    Call<BaseResult<SubscribeStatus>> subscribeSync(@Query("id") long radioId);

    /**
     * 取消订阅
     */
    @POST("/v2/kradio/user/unsubscribe")
    @Headers("Domain-Name:kradio_subscribe")
    Single<BaseResult<SubscribeStatus>> unsubscribe(@Query("id") long id);

    /**
     * 取消订阅
     */
    @POST("/v2/kradio/user/unsubscribe")
    @Headers("Domain-Name:kradio_subscribe")
    Call<BaseResult<SubscribeStatus>> unsubscribeSync(@Query("id") long radioId);

    /**
     * 查询电台是否已订阅
     */
    @POST("/v2/kradio/user/issubscribe")
    @Headers("Domain-Name:kradio_subscribe")
    Single<BaseResult<SubscribeStatus>> isSubscribed(@Query("id") long id);

    /**
     * 查询电台是否已订阅
     */
    @POST("/v2/kradio/user/issubscribe")
    @Headers("Domain-Name:kradio_subscribe")
    Call<BaseResult<SubscribeStatus>> isSubscribedSync(@Query("id") long radioId);

    /**
     * Maps the caller's blockId onto the query name clockid. It exists only in the Single form,
     * with no Call variant.
     */
    @POST("/v2/kradio/user/followradio")
    @Headers({"Domain-Name:open_kaola"})
    Single<BaseResult<List<AudioDetails>>> getUserFollowRadio(@Query("clockid") String blockId);
}

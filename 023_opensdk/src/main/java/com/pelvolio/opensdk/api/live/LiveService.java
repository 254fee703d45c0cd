/*
 * Declares the Retrofit interface for the live-room endpoints. Each method returns an RxJava
 * Single of a BaseResult wrapper, which LiveRequest unwraps. Every request carries the same static
 * Domain-Name header. Query names come either from LiveRequest's key constants or from the map
 * passed in, and the POST variant takes a ready-made JSON body.
 */
package com.pelvolio.opensdk.api.live;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.live.model.ChatRoomTokenDetail;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;

import io.reactivex.Single;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LiveService {

    /**
     * 远程调用说明：获取直播间信息
     *
     * @param programId   直播间id
     * @return 获取直播间信息请求的请求结果
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/liveplay/detail?")
    Single<BaseResult<LiveInfoDetail>> getLiveDetail(@Query(LiveRequest.KEY_PROGRAM_ID) String programId);

    /**
     * 远程调用说明：获取聊天token（ChatRoomToken）
     * @param params 请求参数集合,结构为 Map&lt;String,String&gt;
     * @return 获取聊天token的请求的请求结果
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/liveplay/getaccount")
    Single<BaseResult<ChatRoomTokenDetail>> getChatRoomToken(@QueryMap HashMap<String, String> params);

    /**
     * 远程调用说明：获取用户chatRoomToken
     *
     * @param body 请求体
     * @return 获取用户chatRoomToken请求的请求结果
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/liveplay/getAccount/other")
    Single<BaseResult<ChatRoomTokenDetail>> getChatRoomTokenOther(@Body RequestBody body);
}

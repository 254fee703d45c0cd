/*
 * Declares the Retrofit endpoints behind LiveRequest, each returning a Single of BaseResult that
 * LiveRequest unwraps; every method carries the same Domain-Name header.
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

/**
 * The two chat-room calls differ in transport: getChatRoomToken sends a query map on a GET, while
 * getChatRoomTokenByUnique posts a prebuilt RequestBody, so its caller must set the content type.
 */
public interface LiveService {

    /**
     * 获取直播详情
     *
     * @param id 直播ID
     */
    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/liveplay/detail?")
    Single<BaseResult<LiveInfoDetail>> getLiveInfo(@Query("programid") String id);

    /**
     * 获取聊天室信息
     */
    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/liveplay/getaccount")
    Single<BaseResult<ChatRoomTokenDetail>> getChatRoomToken(@QueryMap HashMap<String, String> params);

    /**
     * 获取聊天室信息
     */
    @Headers({"Domain-Name:open_kaola"})
    @POST("/v2/liveplay/token")
    Single<BaseResult<ChatRoomTokenDetail>> getChatRoomTokenByUnique(@Body RequestBody body);
}

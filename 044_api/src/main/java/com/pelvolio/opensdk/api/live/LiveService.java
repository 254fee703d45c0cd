/*
 * Retrofit declaration of the three live-play endpoints that LiveRequest calls. Every method
 * returns a Single of d, parameterized by the model type, and sends the same Domain-Name header
 * value, open_kaola.
 */
package com.pelvolio.opensdk.api.live;

import com.pelvolio.opensdk.api.d;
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
 * The phone-based getChatRoomToken sends its map entries as query parameters on a GET.
 * getChatRoomTokenByUnique carries its data in a POST body, so the two token calls differ in both
 * HTTP method and encoding.
 */
public interface LiveService {

    /**
     * 获取直播详情信息
     *
     * @param programid 节目id
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/liveplay/detail?")
    Single<d<LiveInfoDetail>> getLiveInfo(@Query("programid") String programid);

    /**
     * 根据考拉fm获取聊天室Token信息
     *
     * @param queryLiveMap 请求参数
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/liveplay/getaccount")
    Single<d<ChatRoomTokenDetail>> getChatRoomToken(@QueryMap HashMap<String, String> queryLiveMap);

    /**
     * 根据OAuth生成唯一id获取聊天室Token信息
     *
     * @param body 请求body
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/liveplay/token")
    Single<d<ChatRoomTokenDetail>> getChatRoomTokenByUnique(@Body RequestBody body);
}

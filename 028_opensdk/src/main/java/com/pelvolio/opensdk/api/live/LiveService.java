/*
 * Retrofit interface for the live endpoints. Each method returns a Single of its response model,
 * sends the header Domain-Name:open_kaola, and takes its path from KaolaApiConstant.
 */
package com.pelvolio.opensdk.api.live;

import com.pelvolio.opensdk.api.KaolaApiConstant;
import com.pelvolio.opensdk.api.live.model.ChatRoomTokenInfo;
import com.pelvolio.opensdk.api.live.model.LiveInfo;

import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LiveService {

    /**
     * 获取直播详情
     */
    @Headers("Domain-Name:open_kaola")
    @GET(KaolaApiConstant.REQUEST_KAOLA_LIVE_INFO)
    Single<LiveInfo> getLiveInfo(@Query(LiveRequest.KEY_PROGRAM_ID) String programId);

    /**
     * 获取直播聊天室token
     */
    @Headers("Domain-Name:open_kaola")
    @GET(KaolaApiConstant.REQUEST_KAOLA_CHAT_ROOM_TOKEN)
    Single<ChatRoomTokenInfo> getChatRoomToken(@QueryMap HashMap<String, String> map);
}

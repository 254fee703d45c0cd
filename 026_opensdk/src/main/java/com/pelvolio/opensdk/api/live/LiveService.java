/*
 * Declares the live-broadcast endpoints as Retrofit calls, each returning an RxJava Single of a
 * BaseResult wrapper for LiveRequest to consume. Every method carries the header
 * Domain-Name:open_kaola and takes its path from KaolaApiConstant, which is why those paths must
 * be compile-time constants.
 */
package com.pelvolio.opensdk.api.live;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.KaolaApiConstant;
import com.pelvolio.opensdk.api.live.model.ChatRoomTokenDetail;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;

import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The two getChatRoomToken overloads hit different paths: one takes a map of query parameters, the
 * other three named query parameters.
 */
public interface LiveService {

    /**
     * Sends programId as the programid query parameter to the versioned live-detail path.
     */
    @Headers("Domain-Name:open_kaola")
    @GET(KaolaApiConstant.REQUEST_KAOLA_LIVE_INFO)
    Single<BaseResult<LiveInfoDetail>> getLiveInfo(
            @Query(LiveRequest.KEY_PROGRAM_ID) String programId
    );

    /**
     * 获取聊天室信息[版本V2]
     *
     * @param paramsMap
     * @return
     */
    @Headers("Domain-Name:open_kaola")
    @GET(KaolaApiConstant.REQUEST_KAOLA_CHAT_ROOM_TOKEN)
    Single<BaseResult<ChatRoomTokenDetail>> getChatRoomToken(@QueryMap HashMap<String, String> paramsMap);

    /**
     * 获取聊天室信息
     *
     * @param otherId
     * @param avatar
     * @param nickName
     * @return
     */
    @Headers("Domain-Name:open_kaola")
    @GET(KaolaApiConstant.GET_CHAT_ROOM_TOKEN_BY_ID)
    Single<BaseResult<ChatRoomTokenDetail>> getChatRoomToken(@Query("otherId") String otherId,
                                                             @Query("avatar") String avatar,
                                                             @Query("nickName") String nickName);
}

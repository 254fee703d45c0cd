/*
 * Wraps the live-play endpoints declared in LiveService. Each public method builds its request
 * arguments, takes the matching Single from the service, and passes it to mRepositoryManager.a
 * together with a mapping of the response and the caller's HttpCallback. There are two ways to get
 * a chat room token: one sends kradioId and phoneNum as query parameters, and the other posts a
 * JSON body built from an OAuth unique id, an avatar and a nickname.
 */
package com.pelvolio.opensdk.api.live;

import com.pelvolio.opensdk.api.a;
import com.pelvolio.opensdk.api.d;
import com.pelvolio.opensdk.api.live.model.ChatRoomTokenDetail;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LiveRequest extends a {

    /**
     * Query parameter names that the phone-based chat room token request sends.
     */
    public static final String KEY_KRADIO_ID = "kradioId";
    public static final String KEY_PHONE_NUM = "phoneNum";
    public static final String KEY_PROGRAM_ID = "programid";
    /**
     * Built in a field initializer, so mRepositoryManager must already be set when the superclass
     * constructor finishes.
     */
    private final LiveService mLiveService = mRepositoryManager.a(LiveService.class);

    /**
     * 获取直播详情信息
     *
     * @param programId 节目Id
     * @param callback  回调
     */
    public void getLiveInfo(String programId, final HttpCallback<LiveInfoDetail> callback) {
        // The callback receives the response's getResult value as its LiveInfoDetail.
        mRepositoryManager.a(
                mLiveService.getLiveInfo(programId), d::getResult, callback
        );
    }

    /**
     * 根据考拉fm获取聊天室Token信息
     *
     * @param kradioId
     * @param phoneNum
     * @param callback 回调
     */
    public void getChatRoomToken(String kradioId, String phoneNum,
                                 HttpCallback<ChatRoomTokenDetail> callback) {
        // Both values go into a Retrofit @QueryMap, which rejects null values, so kradioId and
        // phoneNum must be non-null.
        HashMap<String, String> queryLiveMap = new HashMap<>();
        queryLiveMap.put(KEY_KRADIO_ID, kradioId);
        queryLiveMap.put(KEY_PHONE_NUM, phoneNum);
        mRepositoryManager.a(
                mLiveService.getChatRoomToken(queryLiveMap), d::getResult, callback
        );
    }

    /**
     * 根据OAuth新生成的唯一id获取聊天室Token信息
     *
     * @param uniqueId  唯一id
     * @param avatarUrl 头像url
     * @param nickname  昵称
     * @param callback  回调
     */
    public void getChatRoomToken(String uniqueId, String avatarUrl, String nickname,
                                 HttpCallback<ChatRoomTokenDetail> callback) {
        HashMap<String, String> queryLiveMap = new HashMap<>();
        queryLiveMap.put("otherId", uniqueId);
        queryLiveMap.put("avatar", avatarUrl);
        queryLiveMap.put("nickName", nickname);
        // Gson serializes the map into one JSON object keyed otherId, avatar and nickName.
        final String json = mGsonLazy.get().toJson(queryLiveMap);
        // The media type has no charset, so OkHttp encodes the string as UTF-8 and adds
        // charset=utf-8 to the Content-Type.
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

        mRepositoryManager.a(
                mLiveService.getChatRoomTokenByUnique(body), d::getResult, callback
        );
    }

}

/*
 * Wraps LiveService for callers. Each method builds the service call and passes it, together with
 * the caller's HttpCallback, to mRepositoryManager.a.
 */
package com.pelvolio.opensdk.api.live;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.live.model.ChatRoomTokenInfo;
import com.pelvolio.opensdk.api.live.model.LiveInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;

public class LiveRequest extends BaseRequest {

    public static final String KEY_PROGRAM_ID = "programid";
    public static final String KEY_KRADIO_ID = "kradioId";
    public static final String KEY_PHONE_NUM = "phoneNum";
    private final LiveService mLiveService;

    public LiveRequest() {
        mLiveService = mRepositoryManager.a(LiveService.class);
    }

    /**
     * 获取直播详情
     */
    public void getLiveInfo(String programId, HttpCallback<LiveInfo> callback) {
        mRepositoryManager.a(mLiveService.getLiveInfo(programId), callback);
    }

    /**
     * 根据accountId和电话获取直播聊天室token
     */
    public void getChatRoomToken(String accountId, String telNum, HttpCallback<ChatRoomTokenInfo> callback) {
        // accountId goes under kradioId and telNum under phoneNum. LiveService sends the map
        // through @QueryMap, so each entry becomes one query parameter, and Retrofit rejects the
        // map if either value is null.
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_KRADIO_ID, accountId);
        map.put(KEY_PHONE_NUM, telNum);
        mRepositoryManager.a(mLiveService.getChatRoomToken(map), callback);
    }
}

/*
 * Gives callers callback-style access to the live endpoints. Each method calls the matching
 * LiveService method to get a Single of a BaseResult. It then passes that Single, the
 * BaseResult::getResult extractor and the caller's callback to mRepositoryManager.a. The service
 * instance is fetched once in the constructor from the inherited mRepositoryManager, which must
 * therefore be non-null when the constructor runs.
 */
package com.pelvolio.opensdk.api.live;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.live.model.ChatRoomTokenDetail;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;

public class LiveRequest extends BaseRequest {
    private final LiveService mLiveService;

    public static final String KEY_KRADIO_ID = "kradioId";
    public static final String KEY_PHONE_NUM = "phoneNum";
    public static final String KEY_PROGRAM_ID = "programid";

    public LiveRequest() {
        mLiveService = mRepositoryManager.a(LiveService.class);
    }

    /**
     * 获取直播间信息[版本V2]
     *
     * @param programId
     * @param callback
     */
    public void getLiveInfo(String programId, HttpCallback<LiveInfoDetail> callback) {
        // BaseResult::getResult bridges the Single's BaseResult<LiveInfoDetail> element type and
        // the callback's LiveInfoDetail type.
        mRepositoryManager.a(mLiveService.getLiveInfo(programId), BaseResult::getResult, callback);
    }

    /**
     * 获取聊天室信息[版本V2]
     *
     * @param kRadioId
     * @param phoneNum
     * @param callback
     */
    public void getChatRoomToken(String kRadioId, String phoneNum, HttpCallback<ChatRoomTokenDetail> callback) {
        // The two values reach the server as the kradioId and phoneNum query parameters through
        // the service's @QueryMap.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put(KEY_KRADIO_ID, kRadioId);
        paramsMap.put(KEY_PHONE_NUM, phoneNum);
        mRepositoryManager.a(mLiveService.getChatRoomToken(paramsMap), BaseResult::getResult, callback);
    }

    /**
     * 获取聊天室信息
     *
     * @param otherId
     * @param avatar
     * @param nickName
     * @param callback
     */
    public void getChatRoomToken(String otherId, String avatar, String nickName, HttpCallback<ChatRoomTokenDetail> callback) {
        // This overload targets the unversioned path and sends the three strings as separate query
        // parameters instead of a map.
        mRepositoryManager.a(mLiveService.getChatRoomToken(otherId, avatar, nickName), BaseResult::getResult, callback);
    }
}

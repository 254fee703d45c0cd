/*
 * Wraps the live-streaming endpoints. Each public method builds its arguments and hands the
 * matching LiveService call to the inherited repository manager. It passes along a mapper that
 * unwraps ApiResult through getResult, so the caller's HttpCallback receives the bare model. The
 * service proxy is created once in the constructor and reused by every request.
 */
package com.pelvolio.opensdk.api.live;

import com.pelvolio.opensdk.api.ApiResult;
import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.live.model.ChatRoomTokenDetail;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LiveRequest extends BaseApi {

    /**
     * 考拉移动端 id
     */
    public static final String KEY_KRADIO_ID = "kradioId";

    /**
     * 栏目id
     */
    public static final String KEY_PROGRAM_ID = "programid";

    /**
     * 手机号
     */
    public static final String KEY_PHONE_NUM = "phoneNum";

    private final LiveService mLiveService;

    public LiveRequest() {
        mLiveService = mRepositoryManager.create(LiveService.class);
    }

    public void getLiveInfo(String programid, HttpCallback<LiveInfoDetail> callback) {
        mRepositoryManager.request(mLiveService.getLiveInfo(programid), ApiResult::getResult, callback);
    }

    /**
     * 通过考拉移动端 id 和手机号获取聊天室token。
     */
    public void getChatRoomToken(String kradioId, String phoneNum, HttpCallback<ChatRoomTokenDetail> callback) {
        // This overload passes its two values as a plain string map to getChatRoomToken. The
        // unique-id overload below instead serializes its map into a JSON body, and the two reach
        // different service methods.
        Map<String, String> map = new HashMap<>();
        map.put(KEY_KRADIO_ID, kradioId);
        map.put(KEY_PHONE_NUM, phoneNum);
        mRepositoryManager.request(mLiveService.getChatRoomToken(map), ApiResult::getResult, callback);
    }

    /**
     * 通过用户唯一ID、头像和昵称获取聊天室token。
     *
     * @param userId    用户唯一ID
     * @param userPhoto 头像
     * @param userName  昵称
     */
    public void getChatRoomToken(String userId, String userPhoto, String userName,
            HttpCallback<ChatRoomTokenDetail> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("otherId", userId);
        map.put("avatar", userPhoto);
        map.put("nickName", userName);
        // Gson turns the three-entry map into a JSON object keyed otherId, avatar and nickName,
        // which is then sent with an application/json content type.
        String json = mGsonLazy.get().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        mRepositoryManager.request(mLiveService.getChatRoomTokenByUnique(body), ApiResult::getResult, callback);
    }

}

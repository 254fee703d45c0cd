/*
 * Fetches live-broadcast details and chat-room tokens through the Retrofit LiveService obtained in
 * the constructor. Each method passes three things to the inherited mRepositoryManager.doHttpDeal:
 * the Single the service returns, a mapper that unwraps BaseResult, and the caller's callback. The
 * two getChatRoomToken overloads reach different endpoints. One sends its identifiers as GET query
 * parameters; the other posts them as a JSON body built with the inherited Gson.
 */
package com.pelvolio.opensdk.api.live;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.live.model.ChatRoomTokenDetail;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LiveRequest extends BaseRequest {

    /**
     * Same name as the query parameter the service's detail call uses. The two keys below name the
     * query parameters of the first getChatRoomToken overload.
     */
    public static final String KEY_PROGRAM_ID = "programid";
    public static final String KEY_KRADIO_ID = "kradioId";
    public static final String KEY_PHONE_NUM = "phoneNum";
    private final LiveService mLiveService;

    public LiveRequest() {
        mLiveService = mRepositoryManager.obtainRetrofitService(LiveService.class);
    }

    /**
     * 获取直播详情
     *
     * @param id       直播ID
     * @param callback 回调
     */
    public void getLiveInfo(String id, HttpCallback<LiveInfoDetail> callback) {
        mRepositoryManager.doHttpDeal(mLiveService.getLiveInfo(id),
                BaseResult::getResult, callback);
    }

    /**
     * 获取聊天室信息
     *
     * @param uid      用户在K-Radio体系下的用户ID
     * @param phone    电话号码
     * @param callback 回调
     */
    public void getChatRoomToken(String uid, String phone, HttpCallback<ChatRoomTokenDetail> callback) {
        // Retrofit rejects a null value in a @QueryMap, so a null uid or phone fails the request
        // instead of dropping that key.
        HashMap<String, String> tempMap = new HashMap<>();
        tempMap.put(KEY_KRADIO_ID, uid);
        tempMap.put(KEY_PHONE_NUM, phone);
        mRepositoryManager.doHttpDeal(mLiveService.getChatRoomToken(tempMap),
                BaseResult::getResult, callback);
    }

    /**
     * 获取聊天室信息
     *
     * @param id       用户在开放平台体系下的用户ID
     * @param avatar   头像
     * @param nickName 昵称
     * @param callback 回调
     */
    public void getChatRoomToken(String id, String avatar, String nickName,
                                 HttpCallback<ChatRoomTokenDetail> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("otherId", id);
        params.put("avatar", avatar);
        params.put("nickName", nickName);
        // The shared Gson serializes the map to JSON, which is wrapped as an application/json body
        // because the token endpoint takes a raw RequestBody.
        String body = mGsonLazy.get().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body);
        mRepositoryManager.doHttpDeal(mLiveService.getChatRoomTokenByUnique(requestBody),
                BaseResult::getResult, callback);
    }
}

/*
 * Sends the live-broadcast requests. Each public method builds its arguments into a request, gets
 * a Single from LiveService and passes it to the inherited doHttpDeal together with
 * ApiResult::getResult, so the callback receives only the unwrapped payload. The two
 * getChatRoomToken overloads differ in how they send their values: one passes a map to the
 * service, the other posts a JSON body.
 */
package com.pelvolio.opensdk.api.live;

import com.google.gson.Gson;
import com.pelvolio.opensdk.api.ApiRequest;
import com.pelvolio.opensdk.api.ApiResult;
import com.pelvolio.opensdk.api.live.model.ChatRoomTokenDetail;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;
import com.pelvolio.opensdk.http.core.HttpCallback;

import io.reactivex.Single;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 直播相关请求
 */
public class LiveRequest extends ApiRequest {

    public static final String KEY_KRADIO_ID = "kradioId";
    public static final String KEY_PHONE_NUM = "phoneNum";
    public static final String KEY_PROGRAM_ID = "programid";

    /**
     * Resolved once per instance, so all three methods share one LiveService.
     */
    private final LiveService mLiveService = obtainRetrofitService(LiveService.class);

    /**
     * 获取直播信息
     * @param id 直播id
     * @param callback 回调
     */
    public void getLiveInfo(String id, final HttpCallback<LiveInfoDetail> callback) {
        final Single<ApiResult<LiveInfoDetail>> call = mLiveService.getLiveInfo(id);
        doHttpDeal(call, ApiResult::getResult, callback);
    }


    /**
     * 直播间聊天
     * @param kradioId 音配版账号id
     * @param phoneNum 手机号码
     * @param callback 回调
     */
    public void getChatRoomToken(String kradioId, String phoneNum, final HttpCallback<ChatRoomTokenDetail> callback) {
        // HashMap accepts null values, so a null kradioId or phoneNum is put into the map
        // unchanged.
        final HashMap<String, String> params = new HashMap<>();
        params.put(KEY_KRADIO_ID, kradioId);
        params.put(KEY_PHONE_NUM, phoneNum);
        final Single<ApiResult<ChatRoomTokenDetail>> call = mLiveService.getChatRoomToken(params);
        doHttpDeal(call, ApiResult::getResult, callback);
    }

    /**
     * 通过自定义id获取聊天室的token
     * @param customId 唯一id
     * @param avatar 头像
     * @param nickName 昵称
     * @param callback 回调
     */
    public void getChatRoomToken(String customId, String avatar, String nickName, final HttpCallback<ChatRoomTokenDetail> callback) {
        // These keys are literals rather than the KEY_ constants. Gson turns the map into one JSON
        // object, such as {"otherId":"u1","avatar":"a.png","nickName":"Tom"}.
        HashMap<String, String> params = new HashMap<>();
        params.put("otherId", customId);
        params.put("avatar", avatar);
        params.put("nickName", nickName);
        Gson gson = mGsonLazy.get();
        String requestStr = gson.toJson(params);
        // The JSON string is posted as the request body with an application/json content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestStr);
        Single<ApiResult<ChatRoomTokenDetail>> call = mLiveService.getChatRoomTokenByUnique(requestBody);
        doHttpDeal(call, ApiResult::getResult, callback);
    }
}

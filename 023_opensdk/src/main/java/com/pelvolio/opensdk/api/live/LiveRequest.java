/*
 * Wraps the live-room endpoints behind callback methods. Each method builds its arguments, gets
 * the Retrofit call from LiveService and hands it to the inherited repository manager's
 * doHttpDeal. It passes BaseResult::getResult, which maps the BaseResult<T> wrapper to the T that
 * the callback is typed for. The service proxy is created once in the constructor and every call
 * on this object shares it.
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

    private final LiveService mLiveService;


    public LiveRequest() {
        super();
        // mRepositoryManager is inherited and has to be set by the BaseRequest constructor before
        // this line runs, or this line throws.
        mLiveService = mRepositoryManager.obtainRetrofitService(LiveService.class);
    }

    public static final String KEY_PROGRAM_ID = "programid";
    public static final String KEY_KRADIO_ID = "kradioId";
    public static final String KEY_PHONE_NUM = "phoneNum";

    /**
     * 获取直播间信息接口。
     *
     * @param programId 直播间id
     * @param callback  HttpCallback&lt;{@link LiveInfoDetail}&gt;类型回调，内容见
     *                  {@link LiveInfoDetail}
     */
    public void getLiveInfo(String programId, HttpCallback<LiveInfoDetail> callback) {
        mRepositoryManager.doHttpDeal(mLiveService.getLiveDetail(programId),
                BaseResult::getResult,
                callback);
    }

    /**
     * 远程调用说明：获取聊天token（ChatRoomToken）
     * @param kradioId 直播id
     * @param phoneNum 用户手机号
     * @param callback HttpCallback&lt;{@link ChatRoomTokenDetail}获取聊天token的结果 &gt;类型回调，内容见
     * {@link ChatRoomTokenDetail}获取聊天token的详情
     */
    public void getChatRoomToken(String kradioId, String phoneNum, HttpCallback<ChatRoomTokenDetail> callback){
        // These go out as URL query parameters through @QueryMap. Retrofit rejects a null map
        // value, so kradioId and phoneNum both have to be non-null for the request to be built.
        HashMap<String,String> params = new HashMap<>();
        params.put(KEY_KRADIO_ID, kradioId);
        params.put(KEY_PHONE_NUM, phoneNum);
        mRepositoryManager.doHttpDeal(mLiveService.getChatRoomToken(params),
                BaseResult::getResult,
                callback);
    }

    /**
     * 获取用户chatRoomToken
     *
     * @param otherId 用户标识
     * @param avatar 用户头像
     * @param nickName 用户昵称
     */
    public void getChatRoomToken(String otherId, String avatar, String nickName, HttpCallback<ChatRoomTokenDetail> callback){

        HashMap<String,String> params = new HashMap<>();
        params.put("otherId", otherId);
        params.put("avatar", avatar);
        params.put("nickName", nickName);

        // Unlike the other overload, this one sends a JSON object in a POST body, serialized by
        // the inherited Gson instance. For example, it yields
        // {"otherId":"u1","avatar":"a.png","nickName":"Tom"}, with key order following HashMap
        // iteration.
        String json = mGsonLazy.get().toJson(params);
        RequestBody requestBody
                = RequestBody.create(MediaType.parse("application/json"), json);

        mRepositoryManager.doHttpDeal(mLiveService.getChatRoomTokenOther(requestBody),
                BaseResult::getResult,
                callback);
    }
}

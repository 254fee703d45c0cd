/*
 * Wraps the live-room HTTP calls. The constructor builds a LiveService proxy from
 * mRepositoryManager. Each method hands three things to mRepositoryManager.request: a service
 * call, BaseResult::getResult to unwrap the response envelope, and the caller's callback. The two
 * chat-room token overloads differ in how they send parameters: one passes a key/value map, the
 * other serialises a map to JSON and posts it as the request body.
 */
package com.pelvolio.opensdk.api.live;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.live.model.ChatRoomTokenDetail;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LiveRequest extends BaseRequest {
    /**
     * 直播间Id
     */
    public static final String KEY_KRADIO_ID = "kradioId";
    /**
     * 用户手机号
     */
    public static final String KEY_PHONE_NUM = "phoneNum";

    /**
     * 节目直播间Id
     */
    public static final String KEY_PROGRAM_ID = "programid";

    /**
     * Created once in the constructor and shared by every request method of this instance.
     */
    private final LiveService mLiveService;

    public LiveRequest() {
        mLiveService = mRepositoryManager.create(LiveService.class);
    }


    /**
     * 获取直播信息
     *
     * @param param    参数{@link #KEY_KRADIO_ID,
     *                 #KEY_PROGRAM_ID}
     * @param callback 回调接口
     */
    public void getLiveInfo(String param, HttpCallback<LiveInfoDetail> callback) {
        // The single param string goes to the service unchanged; nothing here combines or checks
        // the two keys named in the doc comment.
        mRepositoryManager.request(mLiveService.getLiveInfo(param),
                BaseResult::getResult, callback);
    }

    /**
     * 获取聊天室token
     *
     * @param kRadioId  K-radio直播间Id
     * @param phoneNum  用户手机号码
     * @param callback 回调接口
     */
    public void getChatRoomToken(String kRadioId, String phoneNum, HttpCallback<ChatRoomTokenDetail> callback) {

        // Both values are stored as given, so a null id or phone number is put into the map as
        // null.
        Map<String, String> params = new HashMap<>();
        params.put(KEY_KRADIO_ID, kRadioId);
        params.put(KEY_PHONE_NUM, phoneNum);

        mRepositoryManager.request(mLiveService.getChatRoomToken(params),
                BaseResult::getResult, callback);
    }

    /**
     * 获取聊天室token
     *
     * @param otherId   用户标识
     * @param avatar      用户头像
     * @param nickName  用户昵称
     * @param callback  回调接口
     */
    public void getChatRoomToken(String otherId, String avatar, String nickName, HttpCallback<ChatRoomTokenDetail> callback) {

        Map<String, String> params = new HashMap<>();
        params.put("otherId", otherId);
        params.put("avatar", avatar);
        params.put("nickName", nickName);

        // Gson turns the three-entry map into one JSON object; HashMap gives no fixed key order,
        // so the field order in the body may vary.
        String json = mGsonLazy.get().toJson(params);
        // Overload choice is by argument count: three strings plus a callback selects this
        // JSON-body variant, two strings selects the map variant above.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        mRepositoryManager.request(mLiveService.getChatRoomToken(body),
                BaseResult::getResult, callback);
    }
}

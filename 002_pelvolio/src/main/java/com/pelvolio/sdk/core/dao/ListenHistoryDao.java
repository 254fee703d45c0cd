/*
 * Wraps three authenticated POST calls for listening history: saving one played item, listing
 * stored items and clearing them. Each method builds a form map, adds the access_token and
 * open_uid that KlSdkVehicle holds at call time, sets the callback's response type, and queues the
 * request at IMMEDIATE priority through addRequest.
 */
package com.pelvolio.sdk.core.dao;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.pelvolio.sdk.core.modle.ListenHistoryData;
import com.pelvolio.sdk.core.modle.UploadListenHistoryData;
import com.pelvolio.sdk.core.modle.UploadListenHistoryStateBean;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.HashMap;
import java.util.Map;

/**
 * 收听历史记录 上传、获取与清空
 *
 */
@Deprecated
public class ListenHistoryDao extends BaseDao {


    /**
     * Form field names; only requestUploadHistory uses them.
     */
    private final String KEY_TYPE = "type";
    private final String KEY_RADIOID = "radioId";
    private final String KEY_AUDIOID = "audioId";
    private final String KEY_PLAYEDTIME = "playedTime";
    private final String KEY_DURATION = "duration";
    private final String KEY_TIMESTAMP = "timeStamp";

    public ListenHistoryDao(String tag) {
        super(tag);
        setPriority(Request.Priority.IMMEDIATE);
    }


    /**
     * 上传收听历史记录
     *
     * @param vo
     * @param callback
     */
    public void requestUploadHistory(UploadListenHistoryData vo,
                                     JsonResultCallback<CommonResponse<UploadListenHistoryStateBean>> callback) {
        // vo and callback must be non-null, since vo's getters and callback.setTypeReference are
        // called without checks and a null would throw NullPointerException.
        Map<String, String> params = new HashMap<>();
        params.put(KEY_TYPE, vo.getType());
        params.put(KEY_RADIOID, vo.getRadioId());
        params.put(KEY_AUDIOID, vo.getAudioId());
        // Numbers become strings by concatenation with "". For example, a playedTime of 30000 is
        // sent as "30000".
        params.put(KEY_PLAYEDTIME, vo.getPlayedTime() + "");
        params.put(KEY_DURATION, vo.getDuration() + "");
        params.put(KEY_TIMESTAMP, vo.getTimeStamp() + "");

        // 添加access_token以及open_uid
        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        // Credentials are read fresh on every call, so a token later replaced in KlSdkVehicle is
        // used by the next request without creating a new DAO.
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());

        // The anonymous subclass keeps the generic argument at runtime, so the callback can parse
        // the reply into UploadListenHistoryStateBean.
        callback.setTypeReference(new TypeReference<CommonResponse<UploadListenHistoryStateBean>>() {
        });
        addRequest(Request.Method.POST, params, "https://open.radio-api.example/v2/authuser/savehistory", callback);
    }

    /**
     * 请求收听历史记录
     *
     * @param callback
     */
    public void requestHistroyList(JsonResultCallback<CommonResponse<ListenHistoryData>> callback) {
        Map<String, String> params = new HashMap<>();
        // 添加access_token以及open_uid
        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        // Unlike upload and clear, this reply is parsed as ListenHistoryData.
        callback.setTypeReference(new TypeReference<CommonResponse<ListenHistoryData>>() {
        });
        addRequest(Request.Method.POST, params, "https://open.radio-api.example/v2/authuser/listhistory",
                callback);

    }

    /**
     * 清空历史记录
     *
     * @param callback
     */
    public void requestClearHistroy(JsonResultCallback<CommonResponse<UploadListenHistoryStateBean>> callback) {
        Map<String, String> params = new HashMap<>();
        // 添加access_token以及open_uid
        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        // Clearing reuses the upload's state type for its reply, so one callback type serves both
        // write calls.
        callback.setTypeReference(new TypeReference<CommonResponse<UploadListenHistoryStateBean>>() {
        });
        addRequest(Request.Method.POST, params, "https://open.radio-api.example/v2/authuser/clearhistory", callback);
    }
}

/*
 * Sends listening-history requests to the authuser endpoints: upload one play record, fetch the
 * history list, or clear it. Each call builds a fresh form map with the current access_token and
 * open_uid from KlSdkVehicle and sets the fastjson TypeReference for the expected response on the
 * callback. It then POSTs the map through BaseDao.
 */
package com.pelvolio.sdk.core.dao;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.pelvolio.sdk.core.model.ListenHistoryData;
import com.pelvolio.sdk.core.model.UploadListenHistoryData;
import com.pelvolio.sdk.core.model.UploadListenHistoryStateBean;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.HashMap;
import java.util.Map;

public class ListenHistoryDao extends BaseDao {

    /**
     * Form field names used only by requestUploadHistory; renaming one changes the parameter name
     * that is sent.
     */
    private final String KEY_TYPE = "type";
    private final String KEY_RADIOID = "radioId";
    private final String KEY_AUDIOID = "audioId";
    private final String KEY_PLAYEDTIME = "playedTime";
    private final String KEY_DURATION = "duration";
    private final String KEY_TIMESTAMP = "timeStamp";

    public ListenHistoryDao(String url) {
        super(url);
        setPriority(Request.Priority.IMMEDIATE);
    }

    public void requestUploadHistory(UploadListenHistoryData uploadListenHistoryData,
                                     JsonResultCallback<CommonResponse<UploadListenHistoryStateBean>> callback) {
        Map<String, String> params = new HashMap<>();
        // String values are put as returned, and HashMap also accepts a null type, radioId or
        // audioId.
        params.put(KEY_TYPE, uploadListenHistoryData.getType());
        params.put(KEY_RADIOID, uploadListenHistoryData.getRadioId());
        params.put(KEY_AUDIOID, uploadListenHistoryData.getAudioId());
        // Numbers become strings by concatenation; for example, a playedTime of 45000 is sent as
        // "45000".
        params.put(KEY_PLAYEDTIME, uploadListenHistoryData.getPlayedTime() + "");
        params.put(KEY_DURATION, uploadListenHistoryData.getDuration() + "");
        params.put(KEY_TIMESTAMP, uploadListenHistoryData.getTimeStamp() + "");
        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        callback.setTypeReference(new TypeReference<CommonResponse<UploadListenHistoryStateBean>>() {
        });
        // POSTed over https, with the session credentials added just before.
        addRequest(Request.Method.POST, params, "https://api.radio-platform.example/v2/authuser/savehistory", callback);
    }

    /**
     * 获取历史列表
     */
    public void requestHistroyList(JsonResultCallback<CommonResponse<ListenHistoryData>> callback) {
        // Sends only the session credentials; nothing in the request names a station.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        callback.setTypeReference(new TypeReference<CommonResponse<ListenHistoryData>>() {
        });
        addRequest(Request.Method.POST, params, "https://api.radio-platform.example/v2/authuser/listhistory", callback);
    }

    /**
     * 清理历史列表
     */
    public void requestClearHistroy(JsonResultCallback<CommonResponse<UploadListenHistoryStateBean>> callback) {
        // Clearing reuses UploadListenHistoryStateBean as its response model, the same as an
        // upload.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        callback.setTypeReference(new TypeReference<CommonResponse<UploadListenHistoryStateBean>>() {
        });
        addRequest(Request.Method.POST, params, "https://api.radio-platform.example/v2/authuser/clearhistory", callback);
    }
}

package com.pelvolio.sdk.core.dao;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.pelvolio.sdk.core.model.ListenHistoryData;
import com.pelvolio.sdk.core.model.UploadListenHistoryData;
import com.pelvolio.sdk.core.model.UploadListenHistoryStateBean;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class ListenHistoryDao extends BaseDao {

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

    public void requestUploadHistory(UploadListenHistoryData uploadListenHistoryData, JsonResultCallback<CommonResponse<UploadListenHistoryStateBean>> cb) {
        String url = "https://api.audiocloud.example/v2/authuser/savehistory";
        Map<String, String> params = new HashMap<String, String>();
        params.put(KEY_TYPE, uploadListenHistoryData.getType());
        params.put(KEY_RADIOID, uploadListenHistoryData.getRadioId());
        params.put(KEY_AUDIOID, uploadListenHistoryData.getAudioId());
        params.put(KEY_PLAYEDTIME, uploadListenHistoryData.getPlayedTime() + "");
        params.put(KEY_DURATION, uploadListenHistoryData.getDuration() + "");
        params.put(KEY_TIMESTAMP, uploadListenHistoryData.getTimeStamp() + "");

        //公共参数
        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());


        cb.setTypeToken(new TypeToken<CommonResponse<UploadListenHistoryStateBean>>() {
        });
        addRequest(Request.Method.POST, params, url, cb);
    }


    public void requestHistroyList(JsonResultCallback<CommonResponse<ListenHistoryData>> cb) {
        String url = "https://api.audiocloud.example/v2/authuser/listhistory";
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        cb.setTypeToken(new TypeToken<CommonResponse<ListenHistoryData>>() {
        });
        addRequest(Request.Method.POST, params, url, cb);
    }


    public void requestClearHistroy(JsonResultCallback<CommonResponse<UploadListenHistoryStateBean>> cb) {
        String url = "https://api.audiocloud.example/v2/authuser/clearhistory";
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        params.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        cb.setTypeToken(new TypeToken<CommonResponse<UploadListenHistoryStateBean>>() {
        });
        addRequest(Request.Method.POST, params, url, cb);
    }

}

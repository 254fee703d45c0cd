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

@Deprecated
public class ListenHistoryDao extends BaseDao {

    // 音频类型
    private final String KEY_TYPE = "type";
    // 电台id
    private final String KEY_RADIOID = "radioId";
    // 音频id
    private final String KEY_AUDIOID = "audioId";
    // 播放的时间点
    private final String KEY_PLAYEDTIME = "playedTime";
    // 音频的总时长
    private final String KEY_DURATION = "duration";
    // 时间戳
    private final String KEY_TIMESTAMP = "timeStamp";


    public ListenHistoryDao(String tag) {
        super(tag);
        setPriority(Request.Priority.IMMEDIATE);
    }


    /**
     * 上报电台或音频播放记录，需要登录、授权。
     *
     * @param data
     */
    public void requestUploadHistory(UploadListenHistoryData data, JsonResultCallback<CommonResponse<UploadListenHistoryStateBean>> resultCallback) {
        Map<String, String> param = new HashMap<>();
        param.put(KEY_TYPE, data.getType());
        param.put(KEY_RADIOID, data.getRadioId());
        param.put(KEY_AUDIOID, data.getAudioId());
        param.put(KEY_PLAYEDTIME, data.getPlayedTime() + "");
        param.put(KEY_DURATION, data.getDuration() + "");
        param.put(KEY_TIMESTAMP, data.getTimeStamp() + "");
        param.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        param.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        resultCallback.setTypeReference(new TypeReference<CommonResponse<UploadListenHistoryStateBean>>() {
        });
        String url = "https://open.radio-api.example/v2/authuser/savehistory";
        addRequest(Request.Method.POST, param, url, resultCallback);
    }

    /**
     * 获取收听历史列表数据
     *  @param resultCallback
     */
    public void requestHistroyList(JsonResultCallback<CommonResponse<ListenHistoryData>> resultCallback) {
        Map<String, String> param = new HashMap<>();
        param.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        param.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        resultCallback.setTypeReference(new TypeReference<CommonResponse<ListenHistoryData>>() {
        });
        String url = "https://open.radio-api.example/v2/authuser/listhistory";
        addRequest(Request.Method.POST, param, url, resultCallback);
    }

    //清空收听历史记录
    public void requestClearHistroy(JsonResultCallback<CommonResponse<UploadListenHistoryStateBean>> resultCallback){
        Map<String, String> param = new HashMap<>();
        param.put("access_token", KlSdkVehicle.getInstance().getAccess_token());
        param.put("open_uid", KlSdkVehicle.getInstance().getOpen_uid());
        resultCallback.setTypeReference(new TypeReference<CommonResponse<UploadListenHistoryStateBean>>() {
        });
        String url = "https://open.radio-api.example/v2/authuser/clearhistory";
        addRequest(Request.Method.POST, param, url, resultCallback);
    }
}

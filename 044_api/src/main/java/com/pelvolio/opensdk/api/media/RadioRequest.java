/*
 * Builds radio requests for details and playlists through RadioService. The short getPlaylist
 * overload forwards a null area code and city name to the full one, which assembles the query map.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.d;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.RadioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 节目单相关接口
 */
public class RadioRequest extends com.pelvolio.opensdk.api.a {

    /**
     * Created from mRepositoryManager with the RadioService interface and used by both request
     * methods.
     */
    private RadioService mService = mRepositoryManager.a((RadioService.class));

    /**
     * 根据节目单ID获取节目单信息
     *
     * @param id       节目单ID
     * @param callback 回调
     */
    public void getRadioDetails(long id, HttpCallback<RadioDetails> callback) {
        mRepositoryManager.a(mService.getRadioDetails(id), d::getResult, callback);
    }

    /**
     * 根据节目单ID获取节目单播放列表
     *
     * @param id       节目单ID
     * @param clockId  时间段编码
     * @param callback 回调
     */
    public void getPlaylist(long id, String clockId, HttpCallback<List<AudioDetails>> callback) {
        // Passes null for both areaCode and cityName.
        getPlaylist(id, clockId, null, null, callback);
    }

    /**
     * 根据节目单ID获取节目单播放列表
     *
     * @param id       节目单ID
     * @param clockId  时间段编码
     * @param areaCode 区域码
     */
    public void getPlaylist(long id, String clockId, String areaCode, String cityName, HttpCallback<List<AudioDetails>> callback) {
        // The map is sent through @QueryMap, so its keys become the query names of /v2/radio/list.
        Map<String, Object> params = new HashMap<>();
        // rid and clockid are always put, even when clockId is null. The optional areaCode and
        // cityName go through putNullParam instead of put.
        params.put("rid", id);
        params.put("clockid", clockId);
        putNullParam(params, "areaCode", areaCode);
        putNullParam(params, "cityName", cityName);

        mRepositoryManager.a(mService.getPlaylist(params),
                d::getResult, callback);
    }
}

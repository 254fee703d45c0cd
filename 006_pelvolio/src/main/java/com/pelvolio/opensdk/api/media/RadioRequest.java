/*
 * Wraps RadioService for radio details and radio playlists, passing each Single and
 * BaseResult::getResult to the inherited doHttpDeal.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.RadioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioRequest extends BaseRequest {

    private RadioService mService;

    public RadioRequest() {
        mService = obtainRetrofitService(RadioService.class);
    }

    /**
     * 获取广播信息
     * @param rid
     * @param callback
     */
    public void getRadioDetails(long rid, HttpCallback<RadioDetails> callback) {
        doHttpDeal(mService.getRadioDetails(rid), BaseResult::getResult, callback);
    }

    /**
     * 获取频道列表，不传城市编码和城市名称
     *
     * @param rid
     * @param clockId
     * @param callback
     */
    public void getPlaylist(long rid, String clockId, HttpCallback<List<AudioDetails>> callback) {
        // Forwards null for both city values to the full overload.
        getPlaylist(rid, clockId, null, null, callback);
    }

    /**
     * 获取频道列表
     *
     * @param rid      频道id
     * @param clockId  闹钟id
     * @param areaCode 城市编码
     * @param cityName 城市名称
     * @param callback
     */
    public void getPlaylist(long rid, String clockId, String areaCode, String cityName, HttpCallback<List<AudioDetails>> callback) {
        // The playlist request is built as a query map, so rid is boxed to a Long and each value
        // is sent in its string form.
        Map<String, Object> params = new HashMap<>();
        params.put("rid", rid);
        params.put("clockid", clockId);
        // Only the optional city values go through the inherited putNullParam; rid and clockid are
        // always put, clockid even when it is null.
        putNullParam(params, "areaCode", areaCode);
        putNullParam(params, "cityName", cityName);
        doHttpDeal(mService.getPlaylist(params), BaseResult::getResult, callback);
    }

}

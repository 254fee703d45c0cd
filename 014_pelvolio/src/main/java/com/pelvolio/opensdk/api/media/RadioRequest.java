/*
 * Requests radio details and radio playlists: each method calls one RadioService endpoint and lets
 * the inherited repository manager run the Single, unwrap the BaseResult with getResult and
 * deliver the payload to the callback.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.RadioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.List;

public class RadioRequest extends BaseRequest {

    private RadioService mService;

    public RadioRequest() {
        mService = mRepositoryManager.obtainRetrofitService(RadioService.class);
    }

    /**
     * 获取电台详情
     *
     * @param rid 电台id
     */
    public void getRadioDetails(long rid, HttpCallback<RadioDetails> callback) {
        mRepositoryManager.doHttpDeal(mService.getRadioDetails(rid), v -> v.getResult(), callback);
    }


    /**
     * 获取电台下的时间片列表
     *
     * @param rid 电台id
     * @param clockid 返回该clockid之前的时间片列表，clockid
     */
    public void getPlaylist(long rid, String clockid, HttpCallback<List<AudioDetails>> callback) {
        // Delegates with a null area code and city name, so both go through putNullParam instead
        // of being put directly.
        getPlaylist(rid, clockid, null, null, callback);
    }

    /**
     * 获取电台下的时间片列表
     *
     * @param rid 电台id
     * @param clockid 获取clockid之前的时间片ID
     * @param areaCode 区域代码，为空时不传
     * @param cityName 区域名称，为空时不传
     */
    public void getPlaylist(long rid, String clockid, String areaCode, String cityName,
            HttpCallback<List<AudioDetails>> callback) {
        // The map feeds a Retrofit QueryMap, where each key becomes a query parameter; rid is
        // boxed to a Long here.
        HashMap<String, Object> params = new HashMap<>();
        params.put("rid", rid);
        // clockid is put directly, and Retrofit rejects null values in a QueryMap, so this must
        // not be null.
        params.put("clockid", clockid);
        putNullParam(params, "areaCode", areaCode);
        putNullParam(params, "cityName", cityName);
        mRepositoryManager
                .doHttpDeal(mService.getPlaylist(params), (v -> v.getResult()), callback);
    }
}

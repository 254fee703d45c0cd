/*
 * Fetches radio details and radio playlists through RadioService. The short getPlaylist overload
 * forwards null area and city values, so both overloads end in the same parameter map and the same
 * service call. Results are unwrapped with BaseResult::getResult before they reach the callback.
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
    /**
     * A field initializer runs after BaseRequest's constructor, so this relies on
     * mRepositoryManager being ready by then.
     */
    private RadioService mService = mRepositoryManager.create(RadioService.class);

    /**
     * 获取电台信息
     */
    public void getRadioDetails(long rid, HttpCallback<RadioDetails> callback) {
        mRepositoryManager.request(mService.getRadioDetails(rid), BaseResult::getResult, callback);
    }

    /**
     * 电台播单
     */
    public void getPlaylist(long rid, String clockid, HttpCallback<List<AudioDetails>> callback) {
        this.getPlaylist(rid, clockid, null, null, callback);
    }

    /**
     * 电台播单
     *
     * @param areaCode 区域Code
     * @param cityName 城市名称
     */
    public void getPlaylist(long rid, String clockid, String areaCode, String cityName, HttpCallback<List<AudioDetails>> callback) {
        // Values are typed Object so rid stays a long in the map. The optional areaCode and
        // cityName go through putNullParam rather than a plain put.
        Map<String, Object> params = new HashMap<>();
        params.put("rid", rid);
        params.put("clockid", clockid);
        putNullParam(params, "areaCode", areaCode);
        putNullParam(params, "cityName", cityName);

        mRepositoryManager.request(mService.getPlaylist(params),
                BaseResult::getResult, callback);
    }
}

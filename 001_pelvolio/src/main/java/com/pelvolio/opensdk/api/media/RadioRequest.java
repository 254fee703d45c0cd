/*
 * Fetches radio details and radio playlists through RadioService, handing each call to the
 * inherited repository manager with a mapper that unwraps ApiResult.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.ApiResult;
import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.RadioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioRequest extends BaseApi {

    private RadioService mService;

    public RadioRequest() {
        mService = mRepositoryManager.create(RadioService.class);
    }

    public void getRadioDetails(long radioId, HttpCallback<RadioDetails> callback) {
        mRepositoryManager.request(mService.getRadioDetails(radioId), ApiResult::getResult, callback);
    }

    public void getPlaylist(long radioId, String clockId, HttpCallback<List<AudioDetails>> callback) {
        // Delegates with a null area code and city name, so both reach putNullParam with null
        // values.
        getPlaylist(radioId, clockId, null, null, callback);
    }

    public void getPlaylist(long radioId, String clockId, String areaCode, String cityName, HttpCallback<List<AudioDetails>> callback) {
        // Object values let the long radio id go in unchanged under rid, next to the string clock
        // id.
        Map<String, Object> map = new HashMap<>();
        map.put("rid", radioId);
        map.put("clockid", clockId);
        putNullParam(map, "areaCode", areaCode);
        putNullParam(map, "cityName", cityName);
        mRepositoryManager.request(mService.getPlaylist(map), ApiResult::getResult, callback);
    }

}

package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.RadioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is used to get information about the radio.
 */

public class RadioRequest extends BaseRequest {

    private RadioService mService;

    public RadioRequest() {
        // The service proxy is obtained once per request object and reused by every call below.
        mService = mRepositoryManager.obtainRetrofitService(RadioService.class);
    }

    /**
     * Retrieve the radio details from server.
     *
     * @param rid      the id of radio.
     * @param callback the callback of radio details get.
     */
    public void getRadioDetails(long rid, HttpCallback<RadioDetails> callback) {
        mRepositoryManager.doHttpDeal(mService.getRadioDetail(rid), BaseResult::getResult, callback);
    }

    /**
     * Retrieve the radio play list from server.
     *
     * @param rid This radio play list id
     * @param cid the clock id.
     * @param callback the callback of radio play list get.
     */
    public void getPlaylist(long rid, String cid, HttpCallback<List<AudioDetails>> callback) {
        // Passes null for area code and city name so that neither is added to the query.
        getPlaylist(rid, cid, null, null, callback);
    }

    /**
     * Retrieve the radio play list from server.
     *
     * @param rid      This radio play list id
     * @param cid      the clock id.
     * @param areaCode the area code, left out when null.
     * @param cityName This radio city name, left out when null.
     * @param callback the callback of radio play list get.
     */
    public void getPlaylist(long rid, String cid, String areaCode, String cityName, HttpCallback<List<AudioDetails>> callback) {
        // The keys here become the query parameter names for getRadioPlaylist, so they must match
        // the server's names exactly.
        Map<String, Object> map = new HashMap<>();
        map.put("rid", rid);
        map.put("clockid", cid);
        // putNullParam is used so that a null area code or city name is left out of the query
        // instead of being sent.
        putNullParam(map, "areaCode", areaCode);
        putNullParam(map, "cityName", cityName);

        mRepositoryManager.doHttpDeal(mService.getRadioPlaylist(map), BaseResult::getResult,  callback);
    }
}

package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.RadioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

/**
 * 获取电台
 */
public class RadioRequest extends BaseRequest {
    /**
     * The field initializer runs before the constructor body, so the service is ready as soon as
     * the object exists.
     */
    private RadioService mService = mRepositoryManager.obtainRetrofitService(RadioService.class);

    public RadioRequest() {
    }

    /**
     * 获取电台的详细信息
     *
     * @param rid 电台rid
     * @param httpCallback
     */
    public void getRadioDetails(long rid , HttpCallback<RadioDetails> httpCallback) {
        // BaseResult::getResult unwraps the payload, so the callback receives the RadioDetails
        // itself.
        mRepositoryManager.doHttpDeal(mService.getRadioDetails(rid), BaseResult::getResult, httpCallback);
    }

    /**
     * 获取电台的播放列表
     *
     * @param rid 电台rid
     * @param clockid 点播列表id
     * @param httpCallback
     */
    public void getPlaylist(long rid, String clockid, HttpCallback<List<AudioDetails>> httpCallback) {
        // The clockid string is sent unchanged. This call uses the two-argument service overload,
        // not the map-based one that also accepts areaCode and cityName.
        mRepositoryManager.doHttpDeal(mService.getPlaylist(rid, clockid), BaseResult::getResult, httpCallback);
    }
}

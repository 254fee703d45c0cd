/*
 * Fetches a radio's details and its playlist from the radio service, handing each result's payload
 * to the callback unchanged.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.RadioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

/**
 * 电台相关请求
 */
public class RadioRequest extends BaseRequest {

    /**
     * Created once per instance in the constructor from the repository manager.
     */
    private RadioService mService;

    public RadioRequest() {
        mService = mRepositoryManager.create(RadioService.class);
    }

    /**
     * 根据电台id获取电台信息
     *
     * @param radioId radioId
     */
    public void getRadioDetails(long radioId, HttpCallback<RadioDetails> callback) {

        mRepositoryManager.request(mService.getRadioDetails(radioId), BaseResult::getResult, callback);
    }

    /**
     * 根据电台id获取播单
     *
     * @param radioId radioId
     * @param items items
     */
    public void getPlaylist(long radioId, String items, HttpCallback<List<AudioDetails>> callback) {

        // items is sent unchanged alongside radioId, and the resulting audio list reaches the
        // callback as returned.
        mRepositoryManager.request(mService.getPlaylist(radioId, items), BaseResult::getResult, callback);
    }
}

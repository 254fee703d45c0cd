/*
 * Fetches audio details from the audio service, either for one id or for an array of ids joined by
 * StringUtil.array2String into a single request.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.utils.StringUtil;

import java.util.List;

/**
 * 音频相关请求
 */
public class AudioRequest extends BaseRequest {

    private AudioService mService;

    public AudioRequest() {
        mService = mRepositoryManager.create(AudioService.class);
    }

    /**
     * 获取音频的详情
     */
    public void getAudioDetails(long audioId, HttpCallback<AudioDetails> callback) {

        // Only the first element of the returned list reaches the callback, as in the single-album
        // lookup.
        mRepositoryManager.request(mService.getAudioDetails(audioId), result -> result.getResult().get(0), callback);
    }

    /**
     * 获取音频列表的详情
     */
    public void getAudioDetails(Long[] audioIdList, HttpCallback<List<AudioDetails>> callback) {

        mRepositoryManager.request(mService.getAudioDetails(StringUtil.array2String(audioIdList)),
                BaseResult::getResult, callback);
    }

}

/*
 * Requests audio data for callers: each public method calls one AudioService endpoint and hands
 * the resulting Single to the inherited repository manager, together with a lambda that unwraps
 * the BaseResult through getResult, so the callback receives only the payload.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.utils.StringUtil;

import java.util.List;

public class AudioRequest extends BaseRequest {

    private AudioService mService;

    public AudioRequest() {
        // One service proxy is built per request object and reused by every method below.
        mService = mRepositoryManager.obtainRetrofitService(AudioService.class);
    }

    /**
     * 获取音频详情
     *
     * @param aid 音频标识，aid
     * @param callback 音频详情
     */
    public void getAudioDetails(long aid, HttpCallback<AudioDetails> callback) {
        mRepositoryManager.doHttpDeal(mService.getAudioDetails(aid), (v -> v.getResult()), callback);
    }

    /**
     * 批量获取音频列表
     *
     * @param aidList 音频标识，aid列表
     * @param callback 音频列表
     */
    public void getAudioDetails(Long[] aidList, HttpCallback<List<AudioDetails>> callback) {
        // StringUtil turns the id array into the single string that the batch endpoint reads as
        // its ids query.
        mRepositoryManager.doHttpDeal(mService.getAudioDetails(StringUtil.array2String(aidList)),
                (v -> v.getResult()), callback);
    }

    /**
     * 获取当前时间点的时间片
     */
    public void getCurrentClockAudio(HttpCallback<AudioDetails> callback) {
        mRepositoryManager
                .doHttpDeal(mService.getCurrentClockAudio(), (v -> v.getResult()), callback);
    }
}

/*
 * Wraps AudioService in callback methods. Each passes an RxJava Single and BaseResult::getResult
 * to the inherited doHttpDeal, so the callback receives the unwrapped result.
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
        mService = obtainRetrofitService(AudioService.class);
    }

    /**
     * 获取音频详情
     * @param audioId
     * @param callback
     */
    public void getAudioDetails(long audioId, HttpCallback<AudioDetails> callback) {
        // Unlike album lookup, one id goes to a separate endpoint that returns a single object, so
        // no list unwrapping is needed.
        doHttpDeal(mService.getAudioDetails(audioId), BaseResult::getResult, callback);
    }

    /**
     * 获取多个音频详情
     * @param audioIds
     * @param callback
     */
    public void getAudioDetails(Long[] audioIds, HttpCallback<List<AudioDetails>> callback) {
        // Flattened into the ids query value, which the service documents as comma-separated.
        String ids = StringUtil.array2String(audioIds);
        doHttpDeal(mService.getAudioDetails(ids), BaseResult::getResult, callback);
    }

    /**
     * 获取当前闹钟音频对象
     * @param callback
     */
    public void getCurrentClockAudio(HttpCallback<AudioDetails> callback) {
        doHttpDeal(mService.getCurrentClockAudio(), BaseResult::getResult, callback);
    }

}

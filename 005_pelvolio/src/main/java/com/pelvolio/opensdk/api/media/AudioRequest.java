/*
 * Wraps the audio endpoints of a Retrofit-built AudioService: it fetches one audio item, several
 * by id, or the current clock audio. Each call passes doHttpDeal the service request,
 * BaseResult::getResult as the unwrap step, and the caller's callback.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.base.utils.StringUtil;
import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

public class AudioRequest extends BaseApi {

    private AudioService mService;

    public AudioRequest() {
        mService = obtainRetrofitService(AudioService.class);
    }

    public void getAudioDetails(long audioId, HttpCallback<AudioDetails> httpCallback) {

        doHttpDeal(mService.getAudioDetails(audioId), BaseResult::getResult, httpCallback);

    }

    /**
     * 批量获取音频详情
     */
    public void getAudioDetails(Long[] audioIds, HttpCallback<List<AudioDetails>> httpCallback) {
        // The id array is flattened into one string by StringUtil.array2String before the request.
        // The mapper hands back the wrapped list itself.
        doHttpDeal(mService.getAudioDetails(StringUtil.array2String(audioIds)),
                BaseResult::getResult,
                httpCallback);

    }

    /**
     * 定时返回音频
     */
    public void getCurrentClockAudio(HttpCallback<AudioDetails> httpCallback){
        doHttpDeal(mService.getCurrentClockAudio(), BaseResult::getResult,httpCallback);
    }
}

/*
 * Fetches audio details through AudioService and delivers the unwrapped result to the caller's
 * HttpCallback via doHttpDeal.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.utils.StringUtil;

import java.util.List;

/**
 * 音频请求
 * @see BaseRequest
 */
public class AudioRequest extends BaseRequest {
    /**
     * This is built in the field initializer from the inherited repository manager, once per
     * request instance.
     */
    private AudioService mService = mRepositoryManager.obtainRetrofitService(AudioService.class);

    /**
     * 获取单个音频详情
     * @param id 音频id
     * @param httpCallback
     */
    public void getAudioDetails(long id, HttpCallback<AudioDetails> httpCallback) {
        // The single-id form returns element 0 of the list; if the server returns an empty list,
        // get(0) throws IndexOutOfBoundsException inside the mapper.
        mRepositoryManager.doHttpDeal(mService.getAudioDetails(id), baseResult -> baseResult.getResult().get(0),
                httpCallback);
    }

    /**
     * 获取多个音频详情
     * @param id 音频id组
     * @param httpCallback
     */
    public void getAudioDetails(Long[] id, HttpCallback<List<AudioDetails>> httpCallback) {
        // The id array is joined with StringUtil.array2String into the ids string that
        // AudioService documents as comma-separated.
        mRepositoryManager.doHttpDeal(mService.getAudioDetails(StringUtil.array2String(id)),
                BaseResult::getResult, httpCallback);
    }
}

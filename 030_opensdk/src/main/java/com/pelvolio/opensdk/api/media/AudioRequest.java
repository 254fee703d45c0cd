/*
 * Fetches audio details for one id or for several, passing each AudioService reply's result
 * straight to the caller's callback through mRepositoryManager.doHttpDeal. The multi-id form first
 * joins the Long array into one string for the ids query parameter.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.utils.StringUtil;

import io.reactivex.Single;

import java.util.List;

/**
 * 音频详情相关请求方法
 */
public class AudioRequest extends BaseRequest {

    private AudioService mService = mRepositoryManager.obtainRetrofitService(AudioService
            .class);

    /**
     * 获取音频详情
     *
     * @param id       音频ID
     * @param callback 请求结果。成功返回音频详情
     */
    public void getAudioDetails(long id, HttpCallback<AudioDetails> callback) {
        Single<BaseResult<AudioDetails>> single = mService.fetchAudioDetail(id);
        mRepositoryManager.doHttpDeal(single, BaseResult::getResult, callback);
    }

    /**
     * 获取音频详情
     *
     * @param ids      音频ID数组
     * @param callback 请求结果。成功返回音频详情列表
     */
    public void getAudioDetails(Long[] ids, HttpCallback<List<AudioDetails>> callback) {
        // fetchAudioDetails documents its ids as comma-separated, so StringUtil.array2String must
        // produce that form from the array.
        String audioIds = StringUtil.array2String(ids);
        Single<BaseResult<List<AudioDetails>>> single = mService.fetchAudioDetails(audioIds);
        mRepositoryManager.doHttpDeal(single, BaseResult::getResult, callback);
    }
}

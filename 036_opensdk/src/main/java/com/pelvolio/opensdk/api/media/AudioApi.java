/*
 * Wraps the audio endpoints of AudioService for app code. Each public method picks one service
 * call and passes its Single to the inherited doHttpDeal, with BaseResult::getResult as the
 * mapper, so the callback receives only the unwrapped payload. The service is obtained once in the
 * constructor and reused by every call.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.utils.StringUtil;

import java.util.List;

public class AudioApi extends BaseApi {

    private AudioService mService;

    public AudioApi() {
        mService = obtainRetrofitService(AudioService.class);
    }

    /**
     * 获取音频详情
     *
     * @param aid      音频id
     * @param callback 回调接口
     */
    public void getAudioDetails(long aid, HttpCallback<AudioDetails> callback) {
        doHttpDeal(mService.getAudioDetails(aid), BaseResult::getResult, callback);
    }

    /**
     * 获取音频详情列表
     *
     * @param ids      音频ids
     * @param callback 回调接口
     */
    public void getAudioDetails(Long[] ids, HttpCallback<List<AudioDetails>> callback) {
        // StringUtil turns the id array into the single ids query string before the request is
        // built.
        doHttpDeal(mService.getAudioDetails(StringUtil.array2String(ids)), BaseResult::getResult,
                callback);
    }

    /**
     * 获取当前系统时间点的闹钟音频
     *
     * @param callback 回调接口
     */
    public void getCurrentClockAudio(HttpCallback<AudioDetails> callback) {
        doHttpDeal(mService.getCurrentClockAudio(), BaseResult::getResult, callback);
    }

}

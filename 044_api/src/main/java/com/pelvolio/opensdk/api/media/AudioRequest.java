/*
 * Builds audio requests. Each method calls one AudioService endpoint and passes its Single, the
 * d::getResult mapper and the callback to mRepositoryManager.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.d;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.utils.StringUtil;

import java.util.List;

/**
 * 音频相关请求对象
 */

public class AudioRequest extends com.pelvolio.opensdk.api.a {

    /**
     * Created from mRepositoryManager when the instance is built, and shared by all three request
     * methods.
     */
    private AudioService mService = mRepositoryManager.a((AudioService.class));

    /**
     * 根据音频ID获取音频信息
     *
     * @param id       音频ID
     * @param callback 回调
     */
    public void getAudioDetails(long id, HttpCallback<AudioDetails> callback) {
        mRepositoryManager.a(mService.getAudioDetails(id), d::getResult, callback);
    }

    /**
     * 根据一组音频ID获取一组音频信息信息
     *
     * @param ids      音频ID
     * @param callback 回调
     */
    public void getAudioDetails(Long[] ids, HttpCallback<List<AudioDetails>> callback) {
        // The id list goes to /v2/audio/details, while the single-id overload uses
        // /v2/audio/detail with an id parameter.
        String ids_ = StringUtil.array2String(ids);
        mRepositoryManager.a(mService.getAudioDetails(ids_), d::getResult, callback);
    }

    /**
     * 根据当前时间获取节目单中正在播放的音频
     *
     * @param callback 回调
     */
    public void getCurrentClockAudio(HttpCallback<AudioDetails> callback) {
        // The request carries no query parameters.
        mRepositoryManager.a(mService.getCurrentClockAudio(),
                d::getResult, callback);
    }
}

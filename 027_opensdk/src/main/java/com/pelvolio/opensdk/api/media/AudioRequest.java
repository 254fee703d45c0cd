package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.utils.StringUtil;

import java.util.List;

/**
 * This class is used to get information about the audio
 */

public class AudioRequest extends BaseRequest {
    private AudioService mService;

    public AudioRequest() {
        // The service proxy is obtained once per request object and reused by every call below.
        mService = mRepositoryManager.obtainRetrofitService(AudioService.class);
    }

    /**
     * Retrieve the audio details from server.
     *
     * @param id       the audio's id.
     * @param callback the callback of audio details get.
     */
    public void getAudioDetails(long id, HttpCallback<AudioDetails> callback) {
        // BaseResult::getResult unwraps the payload, so the callback receives only the
        // AudioDetails.
        mRepositoryManager.doHttpDeal(mService.getAudioDetail(id), BaseResult::getResult, callback);
    }

    /**
     * Retrieve the audio details from server.
     *
     * @param id       the array of audio id.
     * @param callback the callback of audio details get.
     */
    public void getAudioDetails(Long[] id, HttpCallback<List<AudioDetails>> callback) {
        // StringUtil.array2String joins the ids into the single "ids" query value that
        // getAudioDetailList expects.
        mRepositoryManager.doHttpDeal(mService.getAudioDetailList(StringUtil.array2String(id)), BaseResult::getResult, callback);
    }

    /**
     * Retrieve the current clock audio from server.
     *
     * @param callback the callback of audio details get.
     */
    public void getCurrentClockAudio(HttpCallback<AudioDetails> callback) {
        // Takes no parameters; the server decides which clock audio is current.
        mRepositoryManager.doHttpDeal(mService.getCurrentClockAudio(), BaseResult::getResult, callback);
    }
}

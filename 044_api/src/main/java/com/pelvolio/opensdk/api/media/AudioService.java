package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.d;
import com.pelvolio.opensdk.api.media.model.AudioDetails;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * 音频
 */

interface AudioService {

    /**
     * 根据音频ID获取音频信息
     */
    @Headers({
            "Domain-Name:open_kaola"
    })
    @GET("/v2/audio/detail")
    Single<d<AudioDetails>> getAudioDetails(@Query("id") long id);

    /**
     * 根据音频ID获取音频信息
     */
    @Headers({
            "Domain-Name:open_kaola"
    })
    @GET("/v2/audio/details")
    Single<d<List<AudioDetails>>> getAudioDetails(@Query("ids") String ids);

    /**
     * 根据当前时间获取节目单中正在播放的音频
     */
    @Headers({
            "Domain-Name:open_kaola"
    })
    @GET("/v2/time/currentClockAudio")
    Single<d<AudioDetails>> getCurrentClockAudio();
}

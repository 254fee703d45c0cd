/*
 * Declares the Retrofit GET endpoints for one audio, several audios and the current clock audio,
 * each tagged with Domain-Name:open_kaola.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * The two getAudioDetails overloads use different paths and parameter names: detail takes id,
 * while details takes ids.
 */
interface AudioService {

    /**
     * 获取音频详情
     *
     * @param id
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/audio/detail")
    Single<BaseResult<AudioDetails>> getAudioDetails(@Query("id") long id);

    /**
     * 获取多个音频详情
     *
     * @param ids 多个音频的id用逗号分割
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/audio/details")
    Single<BaseResult<List<AudioDetails>>> getAudioDetails(@Query("ids") String ids);

    /**
     * 当前闹钟要播放的音频
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/time/currentClockAudio")
    Single<BaseResult<AudioDetails>> getCurrentClockAudio();

}

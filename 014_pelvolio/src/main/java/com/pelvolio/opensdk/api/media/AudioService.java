/*
 * Retrofit declarations of GET endpoints for single audio details, batched details and the current
 * clock audio; each sends the same Domain-Name header and yields an RxJava Single of a BaseResult
 * wrapper.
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
 * Package-private, so only code in this package, such as AudioRequest, can build calls from it.
 */
interface AudioService {

    /**
     * 根据音频ID，获取音频信息
     *
     * @param aid 音频aid
     */
    @GET("/v2/audio/detail")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<AudioDetails>> getAudioDetails(@Query("id") long aid);

    /**
     * 批量获取音频列表
     *
     * @param aidList 音频ID列表
     */
    @GET("/v2/audio/details")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<List<AudioDetails>>> getAudioDetails(@Query("ids") String aidList);

    /**
     * 获取当前时间点的时间片
     */
    @GET("/v2/time/currentClockAudio")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<AudioDetails>> getCurrentClockAudio();
}

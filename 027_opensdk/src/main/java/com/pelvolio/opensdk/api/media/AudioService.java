package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * media audio related api
 */
interface AudioService {
    /**
     * according to audio id ,Get audio information
     *
     * @param id 音频ID
     * @return Single
     */
    @GET("/v2/audio/detail")
    @Headers({"Domain-Name:open_kaola"})
    Single<BaseResult<AudioDetails>> getAudioDetail(@Query("id") long id);

    /**
     * according to audio ids , Get audio information
     *
     * @param id 音频ID列表
     * @return Single
     */
    @GET("/v2/audio/details")
    @Headers({"Domain-Name:open_kaola"})
    Single<BaseResult<List<AudioDetails>>> getAudioDetailList(@Query("ids") String id);

    /**
     * 获取当前时钟音频
     *
     * @return Single
     */
    @GET("/v2/time/currentClockAudio")
    @Headers({"Domain-Name:open_kaola"})
    Single<BaseResult<AudioDetails>> getCurrentClockAudio();
}

/*
 * Retrofit declaration of the audio details endpoint in two overloads under the same ids query:
 * one sends a single numeric id, the other a comma-separated id string. Both use the open_kaola
 * header domain.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

interface AudioService {
    /**
     * 获取音频详情
     *
     * @param id
     * @return
     */
    @GET("/v2/audio/details")
    @Headers({"Domain-Name:open_kaola"})
    Single<BaseResult<List<AudioDetails>>> getAudioDetails(@Query("ids") long id);

    /**
     * 获取音频详情
     *
     * @param ids 音频id组，类型为字符串，音频id间用逗号分割
     * @return
     */
    @GET("/v2/audio/details")
    @Headers({"Domain-Name:open_kaola"})
    Single<BaseResult<List<AudioDetails>>> getAudioDetails(@Query("ids") String ids);



}

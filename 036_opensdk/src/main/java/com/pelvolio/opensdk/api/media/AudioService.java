/*
 * Declares the Retrofit GET endpoints behind AudioApi. Each returns a Single of a BaseResult
 * envelope, and every call carries the Domain-Name header open_kaola, the domain key used to pick
 * its base URL.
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

    @Headers("Domain-Name:open_kaola")
    @GET("/v2/audio/detail")
    Single<BaseResult<AudioDetails>> getAudioDetails(@Query("id") long id);

    @Headers("Domain-Name:open_kaola")
    @GET("/v2/audio/details")
    Single<BaseResult<List<AudioDetails>>> getAudioDetails(@Query("ids") String ids);


    @Headers("Domain-Name:open_kaola")
    @GET("/v2/time/currentClockAudio")
    Single<BaseResult<AudioDetails>> getCurrentClockAudio();

}

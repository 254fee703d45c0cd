/*
 * Declares the Retrofit GET endpoints for radio details by rid and for a radio playlist whose
 * query parameters come entirely from a map, both tagged with Domain-Name:open_kaola.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.RadioDetails;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

interface RadioService {

    /**
     * 广播详情
     *
     * @param rid
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/radio/detail")
    Single<BaseResult<RadioDetails>> getRadioDetails(@Query("rid") long rid);

    /**
     * Each map entry becomes one query parameter.
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/radio/list")
    Single<BaseResult<List<AudioDetails>>> getPlaylist(@QueryMap Map<String, Object> params);

}

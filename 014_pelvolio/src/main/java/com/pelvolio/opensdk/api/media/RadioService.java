/*
 * Retrofit declarations for the radio detail and radio playlist GET endpoints, both sending the
 * same Domain-Name header; the playlist takes its query parameters from whatever map RadioRequest
 * builds, so its keys are not fixed here.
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
     * 获取电台详情
     *
     * @param rid 电台ID
     */
    @GET("/v2/radio/detail")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<RadioDetails>> getRadioDetails(@Query("rid") long rid);

    /**
     * 获取某个电台下的时间片播放列表
     */
    @GET("/v2/radio/list")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<List<AudioDetails>>> getPlaylist(@QueryMap Map<String, Object> params);
}

package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.d;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.RadioDetails;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 节目单
 */

interface RadioService {

    /**
     * 根据节目单ID获取节目单信息
     */
    @Headers({
            "Domain-Name:open_kaola"
    })
    @GET("/v2/radio/detail")
    Single<d<RadioDetails>> getRadioDetails(@Query("rid") long id);

    /**
     * 根据节目单ID获取节目单播放列表
     */
    @Headers({
            "Domain-Name:open_kaola"
    })
    @GET("/v2/radio/list")
    Single<d<List<AudioDetails>>> getPlaylist(@QueryMap Map<String, Object> params);
}

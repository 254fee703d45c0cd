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

/**
 * media radio related api
 */
interface RadioService {


    /**
     * according to radio id , Get radio information
     *
     * @param id 电台ID
     * @return Single
     */
    @GET("/v2/radio/detail")
    @Headers({"Domain-Name:open_kaola"})
    Single<BaseResult<RadioDetails>> getRadioDetail(@Query("rid") long id);

    /**
     * according to radio id ,get radio playlist
     *
     * @param paramMap 参数列表 rid-电台ID,clockid-时钟ID
     * @return Single
     */
    @GET("/v2/radio/list")
    @Headers({"Domain-Name:open_kaola"})
    Single<BaseResult<List<AudioDetails>>> getRadioPlaylist(@QueryMap Map<String, Object> paramMap);
}

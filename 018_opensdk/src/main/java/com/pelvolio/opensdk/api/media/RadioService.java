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
 * Both getPlaylist overloads target /v2/radio/list. Only the map overload can add areaCode and
 * cityName. A clockid time point starts the list from that moment. Map keys must match the query
 * names used here.
 */
interface RadioService {
    /**
     * 获取电台的详细信息
     * @param rid 电台rid
     * @return
     */
    @GET("/v2/radio/detail")
    @Headers({"Domain-Name:open_kaola"})
    Single<BaseResult<RadioDetails>> getRadioDetails(@Query("rid") long rid);

    /**
     * 获取电台的播放列表
     * @param rid 电台rid
     * @param clockid 点播列表id
     * @return
     */
    @GET("/v2/radio/list")
    @Headers({"Domain-Name:open_kaola"})
    Single<BaseResult<List<AudioDetails>>> getPlaylist(@Query("rid") long rid,
                                                  @Query("clockid") String clockid);

    /**
     * 根据电台ID和特定的时间点获取电台播放列表
     *
     * @param params Map<String,Object>
     *               <p>
     *               rid 电台id
     *               clockid 根据该时间点获取对应的音频列表； 当传入时间点时，代表当前节目从该时间点开始
     *               areaCode 城市编码
     *               cityName 城市名称
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/radio/list")
    Single<BaseResult<List<AudioDetails>>> getPlaylist(@QueryMap Map<String, Object> params);
}

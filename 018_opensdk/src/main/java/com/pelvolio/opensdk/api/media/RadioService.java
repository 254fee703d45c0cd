package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.RadioDetails;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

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
}

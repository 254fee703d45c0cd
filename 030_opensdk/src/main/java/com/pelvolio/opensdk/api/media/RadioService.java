package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.RadioDetails;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * 电台相关请求方法
 */
interface RadioService {

    /**
     * 获取电台详情
     *
     * @param id 电台ID
     * @return 具体的电台详情
     */
    @GET("/v2/radio/detail")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<RadioDetails>> fetchRadioDetail(@Query("rid") long id);

    /**
     * 获取电台播单
     *
     * @param rid     电台ID
     * @param clockId 播单ID
     * @return 具体的电台播单列表
     */
    @GET("/v2/radio/list")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<List<AudioDetails>>> fetchRadioPlaylist(@Query("rid") long rid,
                                                              @Query("clockid") String clockId);
}

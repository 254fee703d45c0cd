package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * 音频详情相关请求方法
 */
interface AudioService {

    /**
     * 获取单个音频详情
     *
     * @param id 音频ID
     * @return 具体的音频详情
     */
    @GET("/v2/audio/detail")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<AudioDetails>> fetchAudioDetail(@Query("id") long id);

    /**
     * 获取多个音频详情
     *
     * @param audioIds 音频ID，多个ID之间以英文逗号分割
     * @return 具体的音频详情
     */
    @GET("/v2/audio/details")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<List<AudioDetails>>> fetchAudioDetails(@Query("ids") String audioIds);

}

package com.pelvolio.opensdk.api.search;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * 语音搜索相关接口的调用入口
 */
interface VoiceSearchApi {

    /**
     * Value of the Domain-Name header below. VoiceSearchRequest registers BASE_URL under this same
     * key, so the two must stay equal.
     */
    String DOMAIN_NAME = "voice_search";

    /**
     * 语音搜索基本地址
     */
    String BASE_URL = "http://api.search.example";

    /**
     * 按语义搜索-根据word字段
     *
     * @param params 参数, 包括voicesource、qualitytype、orig_json和word
     *
     * @return returns the result of voice search
     */
    @GET("/resource/voice/searchall")
    @Headers("Domain-Name:" + DOMAIN_NAME)
    Single<VoiceSearchResult> searchAll(@QueryMap Map<String, Object> params);
}

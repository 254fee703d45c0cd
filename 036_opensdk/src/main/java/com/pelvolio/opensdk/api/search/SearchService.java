/*
 * Retrofit GET for semantic search: each map entry becomes a query parameter, sent with the header
 * Domain-Name:voice_search.
 */
package com.pelvolio.opensdk.api.search;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

interface SearchService {

    /**
     * 语义搜索
     */
    @GET("/resource/voice/searchall")
    @Headers("Domain-Name:voice_search")
    Single<VoiceSearchResult> searchBySemantics(@QueryMap Map<String, Object> map);
}

/*
 * Retrofit interface for the voice search GET request; its Domain-Name header selects the host
 * that VoiceSearchRequest registers under voice_search.
 */
package com.pelvolio.opensdk.api.search;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

interface VoiceSearchService {
    @Headers("Domain-Name:voice_search")
    @GET("/resource/voice/searchall")
    Single<VoiceSearchResult> searchAll(@QueryMap Map<String, Object> params);
}

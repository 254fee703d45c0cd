/*
 * Retrofit interface for three recommendation endpoints, each returning a Single of BaseResult
 * that PersonalizedRequest consumes; every method carries the same Domain-Name header.
 */
package com.pelvolio.opensdk.api.personalise;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.personalise.internal.Status;
import com.pelvolio.opensdk.api.personalise.model.InterestTag;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 定向推荐
 */
interface PersonalizedService {

    @Headers("Domain-Name:open_kaola")
    @GET("/v2/recommend/rectag/list")
    Single<BaseResult<List<InterestTag>>> getInterestTagList();

    @Headers("Domain-Name:open_kaola")
    @POST("/v2/recommend/user/attribute")
    Single<BaseResult<List<InterestTag>>> saveUserAttribute(@Query("year") String json, @Query("gender") int gender);

    @Headers("Domain-Name:open_kaola")
    @POST("/v2/recommend/user/tag")
    Single<BaseResult<Status>> saveInterestTag(@Query("interestTag") String tags);
}

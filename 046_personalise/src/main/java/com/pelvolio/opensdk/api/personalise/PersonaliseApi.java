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
 * 个性化推荐模块
 */
interface PersonaliseApi {

    /**
     * 上传用户基础属性
     * @param year      出生年份
     * @param gender    性别
     * @return Single
     */
    @POST("/v2/recommend/user/attribute")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<List<InterestTag>>> saveUserAttribute(@Query("year") String year,
                                                            @Query("gender") int gender);

    /**
     * 提交用户兴趣标签
     * @param interestTag   兴趣标签
     * @return Single
     */
    @POST("/v2/recommend/user/tag")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<Status>> saveInterestTag(@Query("interestTag") String interestTag);

    /**
     * 获取兴趣标签列表
     * @return Single
     */
    @GET("/v2/recommend/rectag/list")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<List<InterestTag>>> getInterestTagList();
}

package com.pelvolio.opensdk.api.personalise;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.personalise.result.PersonalizedStatus;
import com.pelvolio.opensdk.api.personalise.model.InterestTag;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * OpenApi - 个性化推荐相关
 */
interface PersonalizedService {

    /**
     * 获取个性化标签列表，未登录调用
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/recommend/rectag/list")
    Single<BaseResult<List<InterestTag>>> getInterestTagListUnlogined();

    /**
     * 获取个性化标签列表，登录调用
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/authuser/rectaglist")
    Single<BaseResult<List<InterestTag>>> getInterestTagListLogined();

    /**
     * 保存用户基本属性(年份，性别)
     *
     * @param year   年份
     * @param gender 性别
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/recommend/user/attribute")
    Single<BaseResult<List<InterestTag>>> saveUserAttribute(@Query("year") String year,
                                                            @Query("gender") int gender);

    /**
     * 保存个性化标签列表
     *
     * @param tags 标签ID列表
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/recommend/user/tag")
    Single<BaseResult<PersonalizedStatus>> saveInterestTag(@Query("interestTag") String tags);

    /**
     * 保存第三方登录用户信息
     *
     * @param requestBody 请求体
     */
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:https"})
    @POST("/v2/authuser/thirduser")
    Single<BaseResult<PersonalizedStatus>> saveThirdUser(@Body RequestBody requestBody);

    /**
     * 保存设备信息
     *
     * @param requestBody 请求体
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/recommend/device/info")
    Single<BaseResult<PersonalizedStatus>> saveDeviceInfo(@Body RequestBody requestBody);
}

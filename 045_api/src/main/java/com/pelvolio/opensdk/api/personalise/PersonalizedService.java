package com.pelvolio.opensdk.api.personalise;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.KaolaApiConstant;
import com.pelvolio.opensdk.api.personalise.internal.Status;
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
 * PersonalizedService api服务接口
 */
interface PersonalizedService {
    /**
     * 获取热门兴趣标签列表（未登录态）
     */
    @Headers("Domain-Name:open_kaola")
    @GET(KaolaApiConstant.GET_INTEREST_TAG_LIST_UNLOGINED)
    Single<BaseResult<List<InterestTag>>> getInterestTagListUnlogined();

    /**
     * 获取热门兴趣标签列表（登录态）
     */
    @Headers("Domain-Name:open_kaola")
    @GET(KaolaApiConstant.GET_INTEREST_TAG_LIST_LOGINED)
    Single<BaseResult<List<InterestTag>>> getInterestTagListLogined();

    /**
     * 保存用户基本信息
     */
    @Headers("Domain-Name:open_kaola")
    @POST(KaolaApiConstant.SAVE_USER_ATTRIBUTE)
    Single<BaseResult<List<InterestTag>>> saveUserAttribute(@Query("year") String year, @Query("gender") int gender);

    /**
     * 保存兴趣标签
     */
    @Headers("Domain-Name:open_kaola")
    @POST(KaolaApiConstant.SAVE_INTEREST_TAG)
    Single<BaseResult<Status>> saveInterestTag(@Query("interestTag") String interestTag);

    /**
     * 保存用户信息
     *
     * @param body 请求
     */
    @Headers("Domain-Name:open_kaola")
    @POST(KaolaApiConstant.SAVE_THIRD_USER)
    Single<BaseResult<Status>> saveThirdUser(@Body RequestBody body);

    /**
     * 保存车机用户数据，用于计算热门内容
     *
     * @param body 请求
     */
    @Headers("Domain-Name:open_kaola")
    @POST(KaolaApiConstant.SAVE_DEVICE_INFO)
    Single<BaseResult<Status>> saveDeviceInfo(@Body RequestBody body);

}

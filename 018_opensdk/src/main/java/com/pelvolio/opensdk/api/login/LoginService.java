/*
 * Retrofit declaration of the five user account endpoints. Each returns an RxJava Single of
 * BaseResult, which LoginRequest hands to doHttpDeal. Every method carries the header
 * Domain-Name:kradio_user, while the media services use open_kaola.
 */
package com.pelvolio.opensdk.api.login;

import com.pelvolio.opensdk.api.BaseResult;

import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 *
 * 登录服务
 */
interface LoginService {
    String PARAMETER_PHONE_NUMBER = "phoneNumber";
    String PARAMETER_VALIDATE_CODE = "validateCode";

    /**
     * 判断用户是否已注册
     *
     * @param phoneNumber
     * @return
     */
    @GET("/thirdpart/register/isregistered")
    @Headers({"Domain-Name:kradio_user"})
    Single<BaseResult<Success>> checkPhoneIsRegistered(@Query(LoginService.PARAMETER_PHONE_NUMBER) String phoneNumber);

    /**
     * 获取注册验证码
     *
     * @param phoneNumber
     * @return
     */
    @GET("/thirdpart/register/validatecode")
    @Headers({"Domain-Name:kradio_user"})
    Single<BaseResult<Success>> getVerificationCode(@Query(LoginService.PARAMETER_PHONE_NUMBER) String phoneNumber);


    /**
     * 注册
     *
     * @param params
     * @return
     */
    @POST("/thirdpart/register/register")
    @Headers({"Domain-Name:kradio_user"})
    Single<BaseResult<AuthorInfo>> register(@QueryMap HashMap<String, String> params);

    /**
     * 登录
     *
     * @param phoneNumber
     * @param code
     * @return
     */
    @POST("/thirdpart/user/login")
    @Headers({"Domain-Name:kradio_user"})
    Single<BaseResult<AuthorInfo>> login(@Query(LoginService.PARAMETER_PHONE_NUMBER) String phoneNumber,
                            @Query(LoginService.PARAMETER_VALIDATE_CODE) String code);


    /**
     * 登出
     *
     * @return
     */
    @POST("/thirdpart/user/loginout")
    @Headers({"Domain-Name:kradio_user"})
    Single<BaseResult<Success>> logout();
}

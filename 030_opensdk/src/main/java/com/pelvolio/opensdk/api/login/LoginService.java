/*
 * Declares the Retrofit endpoints for phone registration and login, QR-code authorization and
 * K-radio binding; each returns a Single wrapping a BaseResult. Each method carries a Domain-Name
 * header with one of two values, kradio_user or open_kaola. The account calls use kradio_user, and
 * the oauth2 QR endpoints use open_kaola. register and login are POST requests but send their
 * values as query parameters, not a body: register takes a whole map through @QueryMap, and login
 * takes two @Query values.
 */
package com.pelvolio.opensdk.api.login;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.login.model.AuthorInfo;
import com.pelvolio.opensdk.api.login.model.QRCodeInfo;
import com.pelvolio.opensdk.api.login.model.Success;
import com.pelvolio.opensdk.api.login.model.UserInfo;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 登录相关请求方法
 */
interface LoginService {

    /**
     * Shared query key names. LoginRequest.register uses these same constants as map keys, so
     * checkPhoneIsRegistered, getVerificationCode, register and login send the phone number and
     * the code under identical names.
     */
    String PARAMETER_PHONE_NUMBER = "phoneNumber";
    String PARAMETER_VALIDATE_CODE = "validateCode";

    /**
     * 检查手机号是否注册过
     *
     * @param phone 要检查的手机号。
     */
    @GET("/thirdpart/register/isregistered")
    @Headers("Domain-Name:kradio_user")
    Single<BaseResult<Success>> checkPhoneIsRegistered(@Query(PARAMETER_PHONE_NUMBER) String phone);

    /**
     * 获取手机验证码
     */
    @GET("/thirdpart/register/validatecode")
    @Headers("Domain-Name:kradio_user")
    Single<BaseResult<Success>> getVerificationCode(@Query(PARAMETER_PHONE_NUMBER) String phone);

    /**
     * 注册
     */
    @POST("/thirdpart/register/register")
    @Headers("Domain-Name:kradio_user")
    Single<BaseResult<AuthorInfo>> register(@QueryMap HashMap<String, String> options);

    /**
     * 手机登录
     */
    @POST("/thirdpart/user/login")
    @Headers("Domain-Name:kradio_user")
    Single<BaseResult<AuthorInfo>> login(@Query(PARAMETER_PHONE_NUMBER) String phone, @Query
            (PARAMETER_VALIDATE_CODE) String validateCode);

    /**
     * 退出登录
     */
    @POST("/thirdpart/user/loginout")
    @Headers("Domain-Name:kradio_user")
    Single<BaseResult<Success>> logout();

    /**
     * 获取二维码
     */
    @GET("/v2/oauth2/qrcode")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<QRCodeInfo>> getQRCode(@QueryMap Map<String, String> options);

    /**
     * 检查二维码状态
     */
    @GET("/v2/oauth2/qrcheck")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<QRCodeInfo>> checkQRStatus(@Query("uuid") String uuid);

    /**
     * 获取用户code
     */
    @GET("/v2/oauth2/fetchcode")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<QRCodeInfo>> fetchCode(@Query("uuid") String uuid);

    /**
     * 绑定K-radio
     */
    @POST("thirdpart/kaola/bind?")
    @Headers("Domain-Name:kradio_user")
    Single<BaseResult<UserInfo>> bindKradio(@Query("code") String code);

    /**
     * 解绑K-radio
     */
    @POST("thirdpart/kaola/unbind?")
    @Headers("Domain-Name:kradio_user")
    Single<BaseResult<UserInfo>> unbindKradio();

    /**
     * 是否已绑定K-radio
     */
    @POST("thirdpart/kaola/isbind?")
    @Headers("Domain-Name:kradio_user")
    Single<BaseResult<UserInfo>> isBindKradio();
}

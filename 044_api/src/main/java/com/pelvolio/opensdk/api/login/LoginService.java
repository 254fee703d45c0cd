/*
 * Retrofit declaration of the user and OAuth endpoints behind LoginRequest. It is package-private,
 * so only classes in this package can reference it. Methods with the Domain-Name value kradio_user
 * cover phone registration, login, logout and K-radio binding, while those with open_kaola cover
 * QR-code authorization and the account check. Each returns a Single of d parameterized by the
 * payload model, and register and login share the payload type imported as a.
 */
package com.pelvolio.opensdk.api.login;

import com.pelvolio.opensdk.api.d;
import com.pelvolio.opensdk.api.login.a.a;
import com.pelvolio.opensdk.api.login.model.QRCodeInfo;
import com.pelvolio.opensdk.api.login.model.Success;
import com.pelvolio.opensdk.api.login.model.UserInfo;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

interface LoginService {
    //查询验证码时手机号的key
    String PARAMETER_PHONE_NUMBER = "phoneNumber";
    //注册时携带的验证码的key
    String PARAMETER_VALIDATE_CODE = "validateCode";

    /**
     * 查询手机号是否被使用
     *
     * @param phoneNumber 传入的手机号码
     */
    @Headers("Domain-Name:kradio_user")
    @GET("/thirdpart/register/isregistered")
    Single<d<Success>> checkPhoneIsRegistered(@Query(PARAMETER_PHONE_NUMBER) String phoneNumber);

    /**
     * 根据手机号获取验证码
     *
     * @param phoneNumber 传入的手机号码
     */
    @Headers("Domain-Name:kradio_user")
    @GET("/thirdpart/register/validatecode")
    Single<d<Success>> getVerificationCode(@Query(PARAMETER_PHONE_NUMBER) String phoneNumber);

    /**
     * 注册
     *
     * @param queryRegisterMap 注册参数
     */
    @Headers("Domain-Name:kradio_user")
    @POST("/thirdpart/register/register")
    Single<d<a>> register(
            @QueryMap HashMap<String, String> queryRegisterMap
    );

    /**
     * 登录
     *
     * @param phoneNumber 传入的手机号码
     * @param code        传入的验证码
     */
    @Headers("Domain-Name:kradio_user")
    @POST("/thirdpart/user/login")
    Single<d<a>> login(
            @Query(PARAMETER_PHONE_NUMBER) String phoneNumber,
            @Query(PARAMETER_VALIDATE_CODE) String code
    );

    /**
     * 退出登录
     */
    @Headers("Domain-Name:kradio_user")
    @POST("/thirdpart/user/loginout")
    Single<d<Success>> logout();

    /**
     * 获取考拉授权二维码信息
     *
     * @param queryMap 考拉二维码请求参数
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/oauth2/qrcode")
    Single<d<QRCodeInfo>> getQRCode(@QueryMap Map<String, String> queryMap);

    /**
     * 轮询检测二维码状态
     *
     * @param uuid uuid
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/oauth2/qrcheck")
    Single<d<QRCodeInfo>> checkQRStatus(@Query("uuid") String uuid);

    /**
     * 获取authorization_code
     *
     * @param uuid uuid
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/oauth2/fetchcode")
    Single<d<QRCodeInfo>> fetchCode(@Query("uuid") String uuid);

    /**
     * 绑定KRadio
     *
     * @param code code
     */
    @Headers("Domain-Name:kradio_user")
    @POST("thirdpart/kaola/bind?")
    Single<d<UserInfo>> bindKradio(@Query("code") String code);

    /**
     * 解绑定
     */
    @Headers("Domain-Name:kradio_user")
    @POST("thirdpart/kaola/unbind?")
    Single<d<UserInfo>> unbindKradio();

    /**
     * 是否已绑定
     */
    @Headers("Domain-Name:kradio_user")
    @POST("thirdpart/kaola/isbind?")
    Single<d<UserInfo>> isBindKradio();

    /**
     * 校验身份信息
     *
     * @param requestBody
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/api/checkUidAndToken")
    Single<d<Success>> linkAccount(@Body RequestBody requestBody);
}

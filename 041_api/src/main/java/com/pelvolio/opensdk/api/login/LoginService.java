/*
 * Declares a Retrofit interface for login and account requests, where each method maps to one HTTP
 * endpoint and returns an RxJava Single or Observable wrapping a BaseResult. Every request carries
 * a Domain-Name header set to either open_kaola or kradio_user. The QR-code methods link together
 * by their parameters: checkQRStatus and fetchCode take a uuid query value, and authorized takes a
 * code value.
 */
package com.pelvolio.opensdk.api.login;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.login.model.AuthorInfo;
import com.pelvolio.opensdk.api.login.model.QRCodeInfo;
import com.pelvolio.opensdk.api.login.model.Success;
import com.pelvolio.opensdk.api.login.model.UserInfo;

import io.reactivex.Observable;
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

/**
 * 登录网络请求服务定义.
 */
interface LoginService {

    /**
     * Each map entry is sent as one query parameter, and Single emits a single result or an error.
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/oauth2/qrcode")
    Single<BaseResult<QRCodeInfo>> getQRCode(@QueryMap Map<String, String> params);

    /**
     * Unlike getQRCode this returns an Observable, though it carries the same QRCodeInfo payload
     * type.
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/oauth2/qrcheck")
    Observable<BaseResult<QRCodeInfo>> checkQRStatus(@Query("uuid") String uuid);

    @Headers("Domain-Name:open_kaola")
    @GET("/v2/oauth2/fetchcode")
    Observable<BaseResult<QRCodeInfo>> fetchCode(@Query("uuid") String uuid);

    /**
     * Although this is a POST, the code goes in the query string and the request has no body.
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/oauth2/kradio")
    Observable<BaseResult<UserInfo>> authorized(@Query("code") String code);

    /**
     * The RequestBody is passed through unchanged, so the caller sets its content type and
     * encoding.
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/api/checkUidAndToken")
    Single<BaseResult<Success>> linkAccount(@Body RequestBody body);

    /**
     * 检查手机号是否注册
     */
    @Deprecated
    @Headers("Domain-Name:kradio_user")
    @GET("/thirdpart/register/isregistered")
    Single<BaseResult<Success>> checkPhoneIsRegistered(@Query(PARAMETER_PHONE_NUMBER) String phoneNumber);

    /**
     * 获取验证码
     *
     * @param phoneNumber 手机号
     * @return 返回码为20000代表获取成功
     */
    @Deprecated
    @Headers("Domain-Name:kradio_user")
    @GET("/thirdpart/register/validatecode")
    Single<BaseResult<Success>> getVerificationCode(@Query(PARAMETER_PHONE_NUMBER) String phoneNumber);

    /**
     * 手机验证码注册
     */
    @Deprecated
    @Headers("Domain-Name:kradio_user")
    @POST("/thirdpart/register/register")
    Single<BaseResult<AuthorInfo>> register(@QueryMap HashMap<String, String> params);

    /**
     * 登录
     */
    @Deprecated
    @Headers("Domain-Name:kradio_user")
    @POST("/thirdpart/user/login")
    Single<BaseResult<AuthorInfo>> login(@Query(PARAMETER_PHONE_NUMBER) String phoneNumber,
                                                       @Query(PARAMETER_VALIDATE_CODE) String validateCode);

    /**
     * 退出登录
     */
    @Deprecated
    @Headers("Domain-Name:kradio_user")
    @POST("/thirdpart/user/loginout")
    Single<BaseResult<Success>> logout();

    /**
     * 注销听伴
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/thirdpart/access/kradioUnbind")
    Single<BaseResult<UserInfo>> logoutTingban();

    // 绑定、解绑、查询绑定接口

    /**
     * 绑定考拉码
     */
    @Deprecated
    @Headers("Domain-Name:kradio_user")
    @POST("/thirdpart/kaola/bind")
    Single<BaseResult<UserInfo>> bindKradio(@Query("code") String code);

    /**
     * 解绑考拉码
     */
    @Deprecated
    @Headers("Domain-Name:kradio_user")
    @POST("/thirdpart/kaola/unbind")
    Single<BaseResult<UserInfo>> unbindKradio();

    /**
     * 查询是否绑定考拉码
     */
    @Deprecated
    @Headers("Domain-Name:kradio_user")
    @POST("/thirdpart/kaola/isbind")
    Single<BaseResult<UserInfo>> isBindKradio();

    String PARAMETER_PHONE_NUMBER = "phoneNumber";
    /**
     * Names the query parameter that login uses for the validation code.
     */
    String PARAMETER_VALIDATE_CODE = "validateCode";

    /**
     * 获取accessToken
     *
     * @param refreshToken refreshToken
     * @param secretKey    秘钥
     */
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:https"})
    @POST("/v2/oauth2/refreshtoken?grant_type=refresh_token")
    Single<BaseResult<KaolaAccessToken>> refreshToken(
            @Query("secretkey") String secretKey,
            @Query("refresh_token") String refreshToken);
}

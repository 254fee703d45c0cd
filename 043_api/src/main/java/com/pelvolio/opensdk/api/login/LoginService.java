package com.pelvolio.opensdk.api.login;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.login.internal.AuthorInfo;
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
 * 请求后台拿用户在流媒体系统中的信息用于之后的鉴权
 * 用户的信息:
 * 一、{@link UserInfo}
 * 二、accessToken等，用于之后进行其他API服务请求使用。
 */
interface LoginService {

    String PARAMETER_PHONE_NUMBER = "phoneNumber";
    String PARAMETER_VALIDATE_CODE = "validateCode";

    //----------------------废弃接口----------------------//

    /**
     * 判断手机号是否已经注册
     *
     * @param phoneNumber 手机号
     * @return {@link Success}
     */
    @Deprecated
    Single<BaseResult<Success>> checkPhoneIsRegistered(
            @Query(PARAMETER_PHONE_NUMBER) String phoneNumber);

    /**
     * 获取验证码
     *
     * @param phoneNumber 手机号
     * @return {@link Success}
     */
    @Deprecated
    Single<BaseResult<Success>> getVerificationCode(
            @Query(PARAMETER_PHONE_NUMBER) String phoneNumber);

    /**
     * 注册账号
     *
     * @param params 参数
     * @return {@link AuthorInfo}
     */
    @Deprecated
    Single<BaseResult<AuthorInfo>> register(@QueryMap HashMap<String, String> params);

    /**
     * 登录
     *
     * @param phoneNumber  用户名(手机号)
     * @param validateCode 验证码
     * @return {@link AuthorInfo}
     */
    @Deprecated
    Single<BaseResult<AuthorInfo>> login(
            @Query(PARAMETER_PHONE_NUMBER) String phoneNumber,
            @Query(PARAMETER_VALIDATE_CODE) String validateCode);

    /**
     * 登出
     *
     * @return {@link Success}
     */
    @Deprecated
    Single<BaseResult<Success>> logout();

    /**
     * 绑定廷播
     *
     * @param code oauth2中的code
     * @return {@link UserInfo}
     */
    @Deprecated
    Single<BaseResult<UserInfo>> bindKradio(@Query("code") String code);

    /**
     * 解绑廷播
     *
     * @return {@link UserInfo}
     */
    @Deprecated
    Single<BaseResult<UserInfo>> unbindKradio();

    /**
     * 判断用户是否绑定廷播
     *
     * @return {@link UserInfo}
     */
    @Deprecated
    Single<BaseResult<UserInfo>> isBindKradio();

    /**
     * 授权
     *
     * @param code oauth2中的code
     * @return {@link UserInfo}
     */
    @Deprecated
    Observable<BaseResult<UserInfo>> authorized(
            @Query("code") String code);

    /**
     * 退出登录
     *
     * @return {@link UserInfo}
     */
    @Deprecated
    Single<BaseResult<UserInfo>> logoutTingban();

    /**
     * 获取二维码
     *
     * @param params 客户端类型
     * @return {@link QRCodeInfo}
     */
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:http"})
    @GET("/v2/oauth2/qrcode")
    Single<BaseResult<QRCodeInfo>> getQRCode(@QueryMap Map<String, String> params);

    /**
     * 轮询检查二维码状态
     * 2：扫码成功
     * 3：扫码取消
     * 4：扫码失败
     * 5：授权成功
     *
     * @param uuid 为请求二维码接口返回的uuid
     */
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:http"})
    @GET("/v2/oauth2/qrcheck")
    Observable<BaseResult<QRCodeInfo>> checkQRStatus(@Query("uuid") String uuid);

    /**
     * 获取授权码
     *
     * @param uuid 为请求二维码接口返回的uuid
     * @return {@link QRCodeInfo}
     */
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:http"})
    @GET("/v2/oauth2/fetchcode")
    Observable<BaseResult<QRCodeInfo>> fetchCode(@Query("uuid") String uuid);

    /**
     * 授权
     *
     * @param code 授权码
     * @return {@link KaolaAccessToken}
     */
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:https"})
    @POST("/v2/oauth2/token?grant_type=authorization_code")
    Observable<BaseResult<KaolaAccessToken>> authorized(
            @Query("secretkey") String secretKey,
            @Query("code") String code);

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

    /**
     * 获取用户信息
     *
     * @return 用户信息
     */
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:http"})
    @POST("/v2/authuser/userinfo")
    Observable<BaseResult<UserInfo>> getUserInfo();

    /**
     * 退出登录
     *
     * @return {@link Success}
     */
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:https"})
    @POST("/v2/oauth2/revoke")
    Single<BaseResult<Success>> revokeAuthorization(@Query("secretkey") String secretKey);

    /**
     * 账号关联
     * @return {@link Success}
     * request body sample:
     * {"userId":"<user-id>", "accessToken":"<access-token>"}
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/api/checkUidAndToken")
    Single<BaseResult<Success>> linkAccount(@Body RequestBody body);

}

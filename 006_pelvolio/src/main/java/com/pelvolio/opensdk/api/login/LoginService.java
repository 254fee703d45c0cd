/*
 * Declares the Retrofit endpoints for account sign-in; Retrofit turns each annotated method into
 * an HTTP call whose result arrives as an RxJava Single or Observable wrapping a BaseResult. The
 * active calls all send a Domain-Name header of open_kaola, and all but linkAccount also send
 * Protocol-Type:https. They follow the steps their comments name: getQRCode fetches QR code data,
 * checkQRStatus and fetchCode query by uuid, and the two-argument authorized trades a secret key
 * and a code for a KaolaAccessToken. refreshToken renews that token from a refresh token and
 * revokeAuthorization ends the authorization, while getUserInfo and linkAccount complete the set,
 * linkAccount posting a raw RequestBody.
 */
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
 * Package-private, so only classes in this package can obtain a Retrofit implementation of it. The
 * two authorized overloads differ in arity and return type: the deprecated one takes only a code
 * and yields UserInfo, while the active one also takes a secret key and yields KaolaAccessToken.
 */
interface LoginService {

    /**
     * Interface fields are implicitly public static final. This one is the query key that
     * getVerificationCode, checkPhoneIsRegistered and login all bind the phone number to, so
     * changing it renames that parameter in every one of those requests.
     */
    String PARAMETER_PHONE_NUMBER = "phoneNumber";
    /**
     * Query key for the code in login only; as an annotation argument it must stay a compile-time
     * constant.
     */
    String PARAMETER_VALIDATE_CODE = "validateCode";

    /**
     * 获取短信验证码
     *
     * @param phoneNumber 手机号码
     * @return success or fail
     */
    @Deprecated
    Single<BaseResult<Success>> getVerificationCode(@Query(PARAMETER_PHONE_NUMBER) String phoneNumber);

    /**
     * 检查手机号是否已经注册
     *
     * @param phoneNumber 手机号码
     */
    @Deprecated
    Single<BaseResult<Success>> checkPhoneIsRegistered(@Query(PARAMETER_PHONE_NUMBER) String phoneNumber);

    /**
     * 注册接口
     *
     * @param params key为参数的名字value为参数值的map
     */
    @Deprecated
    Single<BaseResult<AuthorInfo>> register(@QueryMap HashMap<String, String> params);

    /**
     * 获取AccessToken
     *
     * @param phoneNumber  手机号
     * @param validateCode 验证码
     * @return AccessToken
     * title: 登录接口，获取用户的AccessToken
     */
    @Deprecated
    Single<BaseResult<AuthorInfo>> login(@Query(PARAMETER_PHONE_NUMBER) String phoneNumber,
                                         @Query(PARAMETER_VALIDATE_CODE) String validateCode);

    /**
     * 退出登录
     */
    @Deprecated
    Single<BaseResult<Success>> logout();

    /**
     * 本地绑定接口
     *
     * @param authorizationCode 动态码
     */
    @Deprecated
    Single<BaseResult<UserInfo>> bindKradio(@Query("code") String authorizationCode);

    /**
     * 解除绑定接口
     *
     * @return 返回解绑结果
     */
    @Deprecated
    Single<BaseResult<UserInfo>> unbindKradio();

    /**
     * 查询绑定接口
     *
     * @return 返回绑定状态
     */
    @Deprecated
    Single<BaseResult<UserInfo>> isBindKradio();

    /**
     * 订阅用户授权结果的接口
     *
     * @param authorizationCode 动态码
     * @return UserInfo
     */
    @Deprecated
    Observable<BaseResult<UserInfo>> authorized(@Query("code") String authorizationCode);

    /**
     * 退出听伴账号接口
     */
    @Deprecated
    Single<BaseResult<UserInfo>> logoutTingban();


    //扫码登录开始
    //获取二维码扫码信息-Single
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:https"})
    @GET("/v2/oauth2/qrcode")
    Single<BaseResult<QRCodeInfo>> getQRCode(@QueryMap Map<String, String> params);

    //查询二维码扫码状态-Observable
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:https"})
    @GET("/v2/oauth2/qrcheck")
    Observable<BaseResult<QRCodeInfo>> checkQRStatus(@Query("uuid") String uuid);

    //获取授权码接口-Observable
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:https"})
    @GET("/v2/oauth2/fetchcode")
    Observable<BaseResult<QRCodeInfo>> fetchCode(@Query("uuid") String uuid);
    //扫码登录结束

    //执行登录操作，使用授权码换取access token-Observable
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:https"})
    @POST("/v2/oauth2/token?grant_type=authorization_code")
    Observable<BaseResult<KaolaAccessToken>> authorized(@Query("secretkey") String secret,
                                                        @Query("code") String code);

    //刷新一个新的access token-single
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:https"})
    @POST("/v2/oauth2/refreshtoken?grant_type=refresh_token")
    Single<BaseResult<KaolaAccessToken>> refreshToken(@Query("secretkey") String secret,
                                                      @Query("refresh_token") String refreshToken);

    //获取用户信息-Observable
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:https"})
    @POST("/v2/authuser/userinfo")
    Observable<BaseResult<UserInfo>> getUserInfo();

    //注销登录-Single
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:https"})
    @POST("/v2/oauth2/revoke")
    Single<BaseResult<Success>> revokeAuthorization(@Query("secretkey") String secretkey);

    //账号关联登录-Single
    @Headers({"Domain-Name:open_kaola"})
    @POST("/v2/api/checkUidAndToken")
    Single<BaseResult<Success>> linkAccount(@Body RequestBody body);


}

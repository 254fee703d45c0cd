package com.pelvolio.opensdk.api.login;

import com.pelvolio.opensdk.api.ApiResult;
import com.pelvolio.opensdk.api.login.auth.AuthorizationInfo;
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

interface LoginService {
    /** 手机号参数 */
    String PARAMETER_PHONE_NUMBER = "phoneNumber";
    /** 验证码参数 */
    String PARAMETER_VALIDATE_CODE = "validateCode";

    /**
     * 获取授权二维码
     *
     * @param map 授权信息
     * @return 授权二维码信息
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/oauth2/qrcode")
    Single<ApiResult<QRCodeInfo>> getQRCode(@QueryMap Map<String, String> map);

    /**
     * 检查授权状态
     *
     * @param uuid 标识券
     * @return 二维码信息
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/oauth2/qrcheck")
    Observable<ApiResult<QRCodeInfo>> checkQRStatus(@Query("uuid") String uuid);

    /**
     * 获取code
     *
     * @param uuid 标识券
     * @return 二维码信息
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/oauth2/fetchcode")
    Observable<ApiResult<QRCodeInfo>> fetchCode(@Query("uuid") String uuid);

    /**
     * 获取用户信息
     *
     * @param code 二维码成功对应的帐号信息
     * @return 用户信息
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/oauth2/kradio")
    Observable<ApiResult<UserInfo>> authorized(@Query("code") String code);

    /**
     * 检查手机号是否注册过考拉帐号
     *
     * @param phoneNum 手机号码
     * @return 检查结果
     */
    Single<ApiResult<Success>> checkPhoneIsRegistered(@Query(PARAMETER_PHONE_NUMBER) String phoneNum);

    /**
     * 获取手机验证码
     *
     * @param phoneNum 手机号码
     * @return 验证码
     */
    Single<ApiResult<Success>> getVerificationCode(@Query(PARAMETER_PHONE_NUMBER) String phoneNum);

    /**
     * 注册考拉帐号
     *
     * @param params 注册考拉帐号相关信息
     * @return 注册考拉帐号的授权信息
     */
    Single<ApiResult<AuthorizationInfo>> register(@QueryMap HashMap<String, String> params);

    /**
     * 登录考拉账号
     *
     * @param phoneNum 手机号
     * @param code     验证码
     * @return 登录考拉账号的授权信息
     */
    Single<ApiResult<AuthorizationInfo>> login(@Query(PARAMETER_PHONE_NUMBER) String phoneNum, @Query(PARAMETER_VALIDATE_CODE) String code);

    /**
     * 退出登录考拉账号
     *
     * @return 退出结果
     */
    Single<ApiResult<Success>> logout();

    /**
     * 绑定K-radio
     *
     * @param kradioId 授权code
     * @return 用户信息
     */
    Single<ApiResult<UserInfo>> bindKradio(@Query("code") String kradioId);

    /**
     * 解绑K-radio
     *
     * @return 用户信息
     */
    Single<ApiResult<UserInfo>> unbindKradio();

    /**
     * 是否绑定K-radio
     *
     * @return 用户信息
     */
    Single<ApiResult<UserInfo>> isBindKradio();

    /**
     * 账号信息联动
     *
     * @param linkAccountRequestBody 联动accessToken请求
     * @return 联动结果
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/api/checkUidAndToken")
    Single<ApiResult<Success>> linkAccount(@Body RequestBody linkAccountRequestBody);

    /**
     * 退出K-radio账号登录
     *
     * @return 退出结果
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/thirdpart/access/kradioUnbind")
    Single<ApiResult<UserInfo>> logoutKaola();

}

package com.pelvolio.opensdk.api.login;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.login.internal.AuthorInfo;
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

/**
 * Retrofit service; each method returns a Single that emits one BaseResult or an error.
 * Package-private, so only this package, such as KaolaLoginApi, can use it.
 */
interface LoginService {
    String PARAMETER_PHONE_NUMBER = "phoneNumber";
    /**
     * Shared in the same way by login and register.
     */
    String PARAMETER_VALIDATE_CODE = "validateCode";

    // 获取用户登录二维码
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/oauth2/qrcode")
    Single<BaseResult<QRCodeInfo>> getQRCode(@QueryMap Map<String, String> maps);

    // 检测二维码状态
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/oauth2/qrcheck")
    Single<BaseResult<QRCodeInfo>> checkQRStatus(@Query("uuid") String uuid);

    // UUID换取Code
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/oauth2/fetchcode")
    Single<BaseResult<QRCodeInfo>> fetchCode(@Query("uuid") String uuid);

    /**
     * 通过Code获取用户信息
     *
     * @param code 通过UUID换取的Code（{@link #fetchCode(String)}）
     * @return 用户信息
     * @see #fetchCode(String)
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/oauth2/kradio")
    Single<BaseResult<UserInfo>> getUserInfo(@Query("code") String code);

    /**
     * 注销考拉账号
     *
     * @return 返回注销结果
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/thirdpart/access/kradioUnbind")
    Single<BaseResult<UserInfo>> logoutKaola();

    /**
     * 检测手机号码，是否已经注册过
     *
     * @param phoneNum 手机号码
     * @return 返回此手机号码是否已经注册
     */
    Single<BaseResult<Success>> checkPhoneIsRegistered(@Query(PARAMETER_PHONE_NUMBER) String phoneNum);

    /**
     * 获取验证码
     *
     * @param phoneNum 手机号码
     * @return 接口返回状态成功，表示获取验证码成功
     */
    Single<BaseResult<Success>> getVerificationCode(@Query(PARAMETER_PHONE_NUMBER) String phoneNum);

    /**
     * 用户注册
     *
     * @param options 传入的参数需包括：注册的手机号码，验证码，性别，年龄
     * @return 包含token的AuthorInfo数据
     */
    Single<BaseResult<AuthorInfo>> register(@QueryMap HashMap<String, String> options);

    /**
     * 登录接口
     *
     * @param phoneNum 手机号码
     * @param code     验证码
     * @return 包含token的AuthorInfo数据
     */
    Single<BaseResult<AuthorInfo>> login(@Query(PARAMETER_PHONE_NUMBER) String phoneNum, @Query(PARAMETER_VALIDATE_CODE) String code);

    /**
     * 登出
     *
     * @return 返回操作成功的代码信息
     */
    Single<BaseResult<Success>> logout();

    /**
     * 绑定Kradio设备和用户
     *
     * @param code 用户Code
     * @return 返回绑定之后的用户信息
     * @see LoginService#fetchCode(String)
     */
    Single<BaseResult<UserInfo>> bindKradio(@Query("code") String code);

    /**
     * 解绑Kradio设备和用户
     *
     * @return 返回解绑结果
     */
    Single<BaseResult<UserInfo>> unbindKradio();

    /**
     * 判断是否已经绑定Kradio设备和用户
     *
     * @return 返回用户信息
     */
    Single<BaseResult<UserInfo>> isBindKradio();

    /**
     * 账号关联接口
     *
     * @return 返回身份验证结果
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/api/checkUidAndToken")
    Single<BaseResult<Success>> linkAccount(@Body RequestBody body);
}

/*
 * Declares the Retrofit endpoints LoginRequest calls, each returning a Single of BaseResult typed
 * by the model the caller unwraps. Phone registration, login, logout and the bind calls share one
 * Domain-Name header value; the QR-code and account-link calls share another. The interface is
 * package-private, so only code in this package can obtain it, as LoginRequest does through the
 * repository manager.
 */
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

interface LoginService {

    /**
     * Shared with LoginRequest, which uses these as keys in the register query map, so register
     * and login send the same parameter names.
     */
    String PARAMETER_PHONE_NUMBER = "phoneNumber";
    /**
     * Key for the verification code, used both by the login query and by the register map.
     */
    String PARAMETER_VALIDATE_CODE = "validateCode";

    /**
     * 检验手机号是否已经注册
     *
     * @param phoneNum 手机号
     * @return BaseResult<Success>
     */
    @Headers({"Domain-Name:kradio_user"})
    @GET("/thirdpart/register/isregistered")
    Single<BaseResult<Success>> checkPhoneIsRegistered(@Query(PARAMETER_PHONE_NUMBER) String phoneNum);

    /**
     * 获取验证码
     *
     * @param phoneNum 手机号
     * @return BaseResult<Success>
     */
    @Headers({"Domain-Name:kradio_user"})
    @GET("/thirdpart/register/validatecode")
    Single<BaseResult<Success>> getVerificationCode(@Query(PARAMETER_PHONE_NUMBER) String phoneNum);

    /**
     * 注册
     *
     * @return BaseResult<AuthorInfo>
     */
    @Headers({"Domain-Name:kradio_user"})
    @POST("/thirdpart/register/register")
    Single<BaseResult<AuthorInfo>> register(@QueryMap HashMap<String, String> map);

    /**
     * 登录
     *
     * @param phoneNum 手机号
     * @param verifyQr 验证码
     * @return BaseResult<AuthorInfo>
     */
    @Headers({"Domain-Name:kradio_user"})
    @POST("/thirdpart/user/login")
    Single<BaseResult<AuthorInfo>> login(@Query(PARAMETER_PHONE_NUMBER) String phoneNum,
                                         @Query(PARAMETER_VALIDATE_CODE) String verifyQr);

    /**
     * 登出
     *
     * @return BaseResult<Success>
     */
    @Headers({"Domain-Name:kradio_user"})
    @POST("/thirdpart/user/loginout")
    Single<BaseResult<Success>> logout();

    /**
     * 获取用户扫描授权二维码
     *
     * @param map KV
     *            redirect_uri： 回调地址
     *            response_type：响应类型
     *            scope：授权范围
     *            state：附加参数
     * @return BaseResult<QRCodeInfo>
     */
    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/oauth2/qrcode")
    Single<BaseResult<QRCodeInfo>> getQRCode(@QueryMap Map<String, String> map);

    /**
     * 检验二维码扫描状态
     *
     * @param uuid 扫码授权后返回二维码对应的uuid
     * @return BaseResult<QRCodeInfo>
     */
    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/oauth2/qrcheck")
    Single<BaseResult<QRCodeInfo>> checkQRStatus(@Query("uuid") String uuid);

    /**
     * 登录认证获取 K-Radio体系下的Code
     *
     * @param uuid 扫码授权后返回二维码对应的uuid
     * @return BaseResult<QRCodeInfo>
     */
    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/oauth2/fetchcode")
    Single<BaseResult<QRCodeInfo>> fetchCode(@Query("uuid") String uuid);

    /**
     * 通过Code绑定Kradio
     *
     * @param code K-Radio体系下的Code，fetchCode 获取
     * @return BaseResult<UserInfo>
     */
    @Headers({"Domain-Name:kradio_user"})
    @POST("thirdpart/kaola/bind?")
    Single<BaseResult<UserInfo>> bindKradio(@Query("code") String code);

    /**
     * 解绑
     *
     * @return BaseResult<UserInfo>
     */
    @Headers({"Domain-Name:kradio_user"})
    @POST("thirdpart/kaola/unbind?")
    Single<BaseResult<UserInfo>> unbindKradio();

    /**
     * 是否绑定成功（考拉FM 跟 开放平台的认证）
     *
     * @return BaseResult<UserInfo>
     */
    @Headers({"Domain-Name:kradio_user"})
    @POST("thirdpart/kaola/isbind?")
    Single<BaseResult<UserInfo>> isBindKradio();

    /**
     * 帐号关联
     *
     * @param requestBody LinkAccountNumberDTO的JSON
     * @return BaseResult<Success>
     */
    @Headers({"Domain-Name:open_kaola"})
    @POST("/v2/api/checkUidAndToken")
    Single<BaseResult<Success>> linkAccount(@Body RequestBody requestBody);
}

/*
 * Client side of login and account binding: phone registration, verification-code login, logout,
 * Kaola QR-code authorization, K-radio binding and OAuth account linking. Each public method picks
 * a LoginService call and hands it to mRepositoryManager.a, together with a lambda or getResult
 * mapping and the caller's HttpCallback. Register and login share saveAccessToken, which writes
 * the returned token and user id into the access-token manager's Kaola token; logout calls
 * logoutKaola on success. The QR flow runs in order: getKaolaQRCode, then checkQRCodeStatus
 * polling, then fetchCode or bindKradioByUuid, which chains fetchCode into bindKradio.
 */
package com.pelvolio.opensdk.api.login;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.a;
import com.pelvolio.opensdk.api.d;
import com.pelvolio.opensdk.api.login.model.QRCodeInfo;
import com.pelvolio.opensdk.api.login.model.Success;
import com.pelvolio.opensdk.api.login.model.UserInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.report.ReportHelper;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginRequest extends a {

    private final LoginService mLoginService = mRepositoryManager.a(LoginService.class);
    /**
     * A register or login response must carry this code for saveAccessToken to treat it as
     * successful; getVerificationCode and logout compare against the same literal.
     */
    private static final String AUTHOR_SUCCESS_CODE = "20000";

    /**
     * 查询手机号是否被使用
     *
     * @param mobilePhone 手机号码
     * @param callback    回调
     */
    public void checkPhoneIsRegistered(String mobilePhone, HttpCallback<Success> callback) {
        // The callback gets the Success payload as returned, whatever its code, because this
        // method does not interpret it.
        mRepositoryManager.a(
                mLoginService.checkPhoneIsRegistered(mobilePhone), d::getResult, callback);
    }

    /**
     * 根据手机号获取验证码
     *
     * @param phoneNumber 传入的手机号码
     * @param callback    回调
     */
    public void getVerificationCode(String phoneNumber, HttpCallback<Boolean> callback) {
        mRepositoryManager.a(
                mLoginService.getVerificationCode(phoneNumber), response -> {
                    // The result is true only when a result exists and its code is "20000". A
                    // missing result or any other code becomes false rather than an error.
                    Success resultData = response.getResult();
                    return resultData != null && "20000".equals(resultData.getCode());
                }, callback);
    }

    /**
     * 注册
     *
     * @param phoneNumber 传入的手机号码
     * @param code        验证码
     * @param gender      性别
     * @param birthday    生日
     * @param callback    回调
     */
    public void register(String phoneNumber, String code, int gender, String birthday,
                         HttpCallback<Boolean> callback) {
        // These are sent as query parameters on a POST. Gender goes as its decimal string, so 1
        // becomes "1", and birthday is sent under the key age. Retrofit rejects null values in a
        // query map, so phoneNumber, code and birthday must be non-null.
        HashMap<String, String> queryRegisterMap = new HashMap<>();
        queryRegisterMap.put(LoginService.PARAMETER_PHONE_NUMBER, phoneNumber);
        queryRegisterMap.put(LoginService.PARAMETER_VALIDATE_CODE, code);
        queryRegisterMap.put("sex", String.valueOf(gender));
        queryRegisterMap.put("age", birthday);
        mRepositoryManager.a(
                mLoginService.register(queryRegisterMap), response -> {
                    // Register and login both pass their result through saveAccessToken, so a
                    // successful call has already stored the new token when the mapped true is
                    // produced.
                    com.pelvolio.opensdk.api.login.a.a authorInfo = response.getResult();
                    return saveAccessToken(authorInfo);
                }, callback);
    }

    /**
     * 登录
     *
     * @param phoneNumber 传入的手机号码
     * @param code        验证码
     * @param callback    回调
     */
    public void login(String phoneNumber, String code, HttpCallback<Boolean> callback) {
        mRepositoryManager.a(
                mLoginService.login(phoneNumber, code), response -> {
                    com.pelvolio.opensdk.api.login.a.a authorInfo = response.getResult();
                    return saveAccessToken(authorInfo);
                }, callback);
    }

    /**
     * 退出
     *
     * @param callback Success.success==true 推出成功
     */
    public void logout(HttpCallback<Boolean> callback) {
        mRepositoryManager.a(mLoginService.logout(), response -> {
            Success resultSucess = response.getResult();
            // logoutKaola is called only for code "20000". Any other code leaves local token state
            // alone and reports false.
            boolean isSuccess = "20000".equals(resultSucess.getCode());
            if (isSuccess) {
                mAccessTokenManagerLazy.get().logoutKaola();
            }
            return isSuccess;
        }, callback);
    }


    /**
     * Returns true only when authorInfo is non-null and its code equals AUTHOR_SUCCESS_CODE. For
     * example, code "20000" with token "t" and user id "u" stores both and returns true, while a
     * null authorInfo returns false without touching the token.
     */
    private Boolean saveAccessToken(com.pelvolio.opensdk.api.login.a.a authorInfo) {
        boolean isSuccess = authorInfo != null && AUTHOR_SUCCESS_CODE
                .equals(authorInfo.getCode());
        if (isSuccess) {
            // The existing KaolaAccessToken object is updated in place and then set as current, so
            // its fields are filled before setCurrentAccessToken runs. The report user id is
            // initialized from the same user id.
            KaolaAccessToken kaolaAccessToken = mAccessTokenManagerLazy.get().getKaolaAccessToken();
            kaolaAccessToken.setToken(authorInfo.getToken());
            kaolaAccessToken.setUserId(authorInfo.getUserId());
            kaolaAccessToken.setWechatDeviceId(authorInfo.getWechatDeviceId());
            ReportHelper.getInstance().initUid(authorInfo.getUserId());
            mAccessTokenManagerLazy.get()
                    .setCurrentAccessToken(kaolaAccessToken);
        }
        return isSuccess;
    }

    /**
     * 获取考拉授权二维码信息
     *
     * @param callback 回调
     */
    public void getKaolaQRCode(HttpCallback<QRCodeInfo> callback) {
        // Fixed OAuth2 parameters. response_type code asks for an authorization code, and the
        // redirect, scope and state values are always the same constants.
        HashMap<String, String> queryLogin = new HashMap<>(4);

        //redirect_uri传固定值
        queryLogin.put("redirect_uri", "http://api.vendor.example/user/callback");

        //oauth2中 response_type为code
        queryLogin.put("response_type", "code");

        //权限为basis
        queryLogin.put("scope", "basis");

        //state固定为0
        queryLogin.put("state", "0");

        mRepositoryManager.a(
                mLoginService.getQRCode(queryLogin), d::getResult, callback
        );
    }

    /**
     * 轮询检测二维码状态
     *
     * @param uuid     uuid
     * @param callback 回调
     */
    public void checkQRCodeStatus(String uuid, HttpCallback<Integer> callback) {

        // The QR result's status goes straight to the callback so the caller can keep polling. Its
        // values are defined by the server, not interpreted here.
        mRepositoryManager.a(
                mLoginService.checkQRStatus(uuid), response -> {
                    QRCodeInfo data = response.getResult();
                    return data.getStatus();
                }, callback
        );
    }

    /**
     * 获取authorization_code
     *
     * @param uuid     uuid
     * @param callback 回调
     */
    public void fetchCode(String uuid, HttpCallback<String> callback) {

        mRepositoryManager.a(
                mLoginService.fetchCode(uuid), response -> {
                    QRCodeInfo data = response.getResult();
                    // A missing result and a missing code both become an empty string, so callers
                    // test for emptiness rather than null, as bindKradioByUuid does.
                    if (data != null) {
                        String code = data.getCode();
                        return code == null ? "" : code;
                    }
                    return "";
                }, callback
        );
    }

    /**
     * 绑定KRadio
     *
     * @param code     code
     * @param callback 回调
     */
    public void bindKradio(String code, HttpCallback<UserInfo> callback) {
        mRepositoryManager.a(
                mLoginService.bindKradio(code), d::getResult, callback
        );
    }

    /**
     * Two-step bind: fetchCode turns the uuid into a code, then bindKradio uses that code. An
     * empty code, for example when the server returned no result, ends the chain with an
     * ApiException instead of a bind request, and errors from fetchCode are forwarded unchanged. A
     * null callback silences error reporting, but a non-empty code is still passed to bindKradio
     * along with that null callback.
     */
    public void bindKradioByUuid(String uuid, HttpCallback<UserInfo> callback) {
        //先用uuid获取code，再用code绑定
        fetchCode(uuid, new HttpCallback<String>() {
            @Override
            public void onSuccess(String code) {
                if (!TextUtils.isEmpty(code)) {
                    bindKradio(code, callback);
                } else if (callback != null) {
                    callback.onError(new ApiException("绑定K-radio失败"));
                }
            }

            @Override
            public void onError(ApiException exception) {
                if (callback != null) {
                    callback.onError(exception);
                }
            }
        });

    }

    /**
     * 解绑KRadio
     *
     * @param callback 回调
     */
    public void unbindKradio(HttpCallback<Boolean> callback) {
        mRepositoryManager.a(mLoginService.unbindKradio(), response -> {
            UserInfo userInfo = response.getResult();

            // Success means a result whose status is 0. Anything else, including a missing result,
            // throws ApiException instead of returning false.
            boolean isSuccess = userInfo != null && userInfo.getStatus() == 0;
            if (isSuccess) {
                return true;
            } else {
                throw new ApiException("解绑失败");
            }
        }, callback);
    }

    /**
     * 是否已绑定KRadio
     *
     * @param callback 回调
     */
    public void isBindKradio(HttpCallback<UserInfo> callback) {
        mRepositoryManager.a(
                mLoginService.isBindKradio(), d::getResult, callback
        );
    }

    /**
     * 校验OAuth用户登录状态
     *
     * @param authUserId 第三方userId
     * @param authToken  第三方token
     * @param expire     失效时间
     * @param callback   回调
     */
    public void linkAccount(String authUserId, String authToken, long expire,
                            HttpCallback<Boolean> callback) {
        // The body carries the third-party user id and token, the app id read from mProfileLazy,
        // and the expiry passed through unchanged as tokenActiveTime.
        com.pelvolio.opensdk.api.login.a.b requestBodyData = new com.pelvolio.opensdk.api.login.a.b();
        requestBodyData.setUserId(authUserId);
        requestBodyData.setUserToken(authToken);
        requestBodyData.setAppId(mProfileLazy.get().b());
        requestBodyData.setTokenActiveTime(expire);

        final String json = mGsonLazy.get().toJson(requestBodyData);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

        mRepositoryManager.a(
                mLoginService.linkAccount(body), response -> {
                    Success success = response.getResult();
                    // This endpoint signals success with code "10000", not the "20000" used by the
                    // user endpoints. Any other code or a missing result throws ApiException with
                    // code 40100.
                    if (success != null && TextUtils.equals(success.getCode(), "10000")) {
                        //已登录成功
                        return true;
                    } else {
                        throw new ApiException(40100, "身份验证未通过");
                    }
                }, callback
        );
    }
}

/*
 * Wraps the login service's calls for phone checks, verification codes, registration, login,
 * logout and QR-code account binding. Each call goes through the inherited repository manager
 * together with a mapping function. That function turns the server's BaseResult into the value
 * handed to the caller's HttpCallback. register and login share saveAccessToken, which stores the
 * returned token and user id in the lazily obtained access-token manager only when the result code
 * equals AUTHOR_SUCCESS_CODE. logout clears that manager under the same check. For binding,
 * fetchCode turns a qrId into the code that bindKradio takes.
 */
package com.pelvolio.opensdk.api.login;

import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.login.model.AuthorInfo;
import com.pelvolio.opensdk.api.login.model.QRCodeInfo;
import com.pelvolio.opensdk.api.login.model.Success;
import com.pelvolio.opensdk.api.login.model.UserInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.HashMap;

public class LoginRequest extends BaseRequest {

    /**
     * Service proxy created once in the constructor from mRepositoryManager; every method below
     * issues its call through it.
     */
    private final LoginService mLoginService;
    /**
     * The one result code every check here treats as success; any other code, including a null
     * one, counts as failure because equals is called on this constant.
     */
    private static final String AUTHOR_SUCCESS_CODE = "20000";

    public LoginRequest() {
        mLoginService = mRepositoryManager.create(LoginService.class);
    }

    /**
     * 验证手机号是否被注册过
     *
     * @param phoneNumber 手机号
     * @param callback    是否注册过
     */
    public void checkPhoneIsRegistered(String phoneNumber, HttpCallback<Success> callback) {
        // Hands the server's Success payload to the callback unchanged, without looking at its
        // code.
        mRepositoryManager.request(mLoginService.checkPhoneIsRegistered(phoneNumber), BaseResult::getResult, callback);
    }

    /**
     * 获取验证码
     *
     * @param phoneNumber 手机号
     * @param callback    是否获取成功
     */
    public void getVerificationCode(String phoneNumber, HttpCallback<Boolean> callback) {
        // The callback gets true only when the payload's code equals AUTHOR_SUCCESS_CODE; any
        // other code yields false.
        mRepositoryManager.request(mLoginService.getVerificationCode(phoneNumber), result -> AUTHOR_SUCCESS_CODE.equals(result
                .getResult().getCode()), callback);
    }

    /**
     * 注册
     *
     * @param phoneNumber  手机号
     * @param validateCode 验证码
     * @param sex          性别
     * @param age          年龄
     * @param callback     是否注册成功
     */
    public void register(String phoneNumber,
            String validateCode,
            int sex,
            String age,
            HttpCallback<Boolean> callback) {
        // Fields go to the service as one string map; sex is converted with String.valueOf, so 1
        // is sent as "1", while age is passed as given.
        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("validateCode", validateCode);
        map.put("sex", String.valueOf(sex));
        map.put("age", age);
        // Registration ends like login: the mapper stores the returned token and user id through
        // saveAccessToken and reports whether that happened.
        mRepositoryManager.request(mLoginService.register(map), result -> saveAccessToken(result.getResult()), callback);
    }

    /**
     * 登录
     *
     * @param phoneNumber  手机号
     * @param validateCode 验证码
     * @param callback     登录是否成功
     */
    public void login(String phoneNumber, String validateCode, HttpCallback<Boolean> callback) {
        // Reports true only after saveAccessToken has stored the token and user id, so the
        // callback never sees success without them saved.
        mRepositoryManager.request(mLoginService.login(phoneNumber, validateCode),
                result -> saveAccessToken(result.getResult()), callback);
    }

    /**
     * 登出
     *
     * @param callback 是否登出成功
     */
    public void logout(HttpCallback<Boolean> callback) {
        mRepositoryManager.request(mLoginService.logout(), result -> {
            // Local session state is cleared only after the server confirms with the success code;
            // on any other code the stored token is kept and false is returned.
            if (AUTHOR_SUCCESS_CODE.equals(result.getResult().getCode())) {
                mKaolaAccessTokenManagerLazy.get().logout();
                return true;
            }
            return false;
        }, callback);
    }

    /**
     * 保存token
     *
     * @param authorInfo authorInfo
     * @return 是否登录成功
     */
    private Boolean saveAccessToken(AuthorInfo authorInfo) {
        // A null AuthorInfo or a non-matching code stores nothing; otherwise the token is set
        // before the user id, both taken from the same AuthorInfo.
        if (authorInfo != null && AUTHOR_SUCCESS_CODE.equals(authorInfo.getCode())) {
            KaolaAccessTokenManager kaolaAccessTokenManager = mKaolaAccessTokenManagerLazy.get();
            kaolaAccessTokenManager.setToken(authorInfo.getToken());
            kaolaAccessTokenManager.setUserId(authorInfo.getUserId());
            return true;
        }
        return false;
    }

    /**
     * 请求二维码
     */
    public void getKaolaQRCode(HttpCallback<QRCodeInfo> callback) {
        // Fixed authorization parameters: a code response type, the basis scope, state "0" and a
        // fixed redirect address, so only the service's answer varies.
        HashMap<String, String> map = new HashMap<>(4);
        map.put("redirect_uri", "http://api.login-service.example/user/oauthcallback");
        map.put("response_type", "code");
        map.put("scope", "basis");
        map.put("state", "0");
        mRepositoryManager.request(mLoginService.getQRCode(map), BaseResult::getResult, callback);
    }

    /**
     * 查询二维码状态
     *
     * @param qrId qrId
     */
    public void checkQRCodeStatus(String qrId, HttpCallback<Integer> callback) {
        // Passes the raw integer status through; what each value means is left to the caller.
        mRepositoryManager.request(mLoginService.checkQRStatus(qrId), result -> result.getResult().getStatus(), callback);
    }

    /**
     * 查询code
     *
     * @param qrId qrId
     */
    public void fetchCode(String qrId, HttpCallback<String> callback) {
        mRepositoryManager.request(mLoginService.fetchCode(qrId), result -> {
            QRCodeInfo qrCodeInfo = result.getResult();
            // Never yields null: a missing QRCodeInfo or a null code both become the empty string,
            // so the callback gets either the code or "".
            String code = "";
            if (qrCodeInfo != null) {
                code = qrCodeInfo.getCode();
                if (code == null) {
                    code = "";
                }
            }
            return code;
        }, callback);
    }

    /**
     * 绑定账号
     *
     * @param code code
     */
    public void bindKradio(String code, HttpCallback<UserInfo> callback) {
        mRepositoryManager.request(mLoginService.bindKradio(code), BaseResult::getResult, callback);

    }

    /**
     * 解除绑定账号
     */
    public void unbindKradio(HttpCallback<Boolean> callback) {
        mRepositoryManager.request(mLoginService.unbindKradio(), result -> {
            UserInfo userInfo = result.getResult();
            // Only a non-null UserInfo with status exactly 0 counts as unbound; anything else is
            // raised as an ApiException instead of returning false as logout does.
            if (userInfo != null && userInfo.getStatus() == 0) {
                return true;
            }
            throw new ApiException("解绑失败");

        }, callback);

    }

    /**
     * 判断是否已绑定账号
     */

    public void isBindKradio(HttpCallback<UserInfo> callback) {
        // Passes the UserInfo through as is; deciding from it whether an account is bound is left
        // to the caller.
        mRepositoryManager
                .request(mLoginService.isBindKradio(), BaseResult::getResult, callback);
    }
}

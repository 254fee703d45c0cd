/*
 * Wraps the user account endpoints in callback-style calls. Each method first records its
 * parameters for signing with putParamsToSign, then builds a Single from LoginService. It passes
 * that Single to mRepositoryManager.doHttpDeal together with a mapper that turns the BaseResult
 * into the callback's value. Register and login store a successful AuthorInfo in the shared token
 * manager, and logout clears that manager on success.
 */
package com.pelvolio.opensdk.api.login;

import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;

/**
 * 用户登陆
 */
public class LoginRequest extends BaseRequest {
    private final LoginService mLoginService = mRepositoryManager.obtainRetrofitService(LoginService.class);
    /**
     * This is the server code that counts as success. The code is compared by calling equals on
     * this constant, so a null code gives false rather than throwing.
     */
    private static final String AUTHOR_SUCCESS_CODE = "20000";


    public LoginRequest() {
    }

    /**
     * 判断用户是否已注册
     *
     * @param phoneNumber
     * @param httpCallback
     */
    public void checkPhoneIsRegistered(String phoneNumber, HttpCallback<Success> httpCallback) {
        putParamsToSign(LoginService.PARAMETER_PHONE_NUMBER, phoneNumber, true);

        mRepositoryManager.doHttpDeal(mLoginService.checkPhoneIsRegistered(phoneNumber),
                BaseResult::getResult, httpCallback);
    }

    /**
     * 获取注册验证码
     *
     * @param phoneNumber
     * @param httpCallback
     */
    public void getVerificationCode(String phoneNumber, HttpCallback<Boolean> httpCallback) {
        putParamsToSign(LoginService.PARAMETER_PHONE_NUMBER, phoneNumber, true);

        mRepositoryManager.doHttpDeal(mLoginService.getVerificationCode(phoneNumber),
                result -> AUTHOR_SUCCESS_CODE.equals(result.getResult().getCode()), httpCallback);
    }

    /**
     * 注册
     *
     * @param phoneNumber
     * @param code
     * @param sex
     * @param age
     * @param httpCallback
     */
    public void register(String phoneNumber, String code, int sex, String age, HttpCallback<Boolean> httpCallback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(LoginService.PARAMETER_PHONE_NUMBER, phoneNumber);
        params.put(LoginService.PARAMETER_VALIDATE_CODE, code);
        params.put("sex", String.valueOf(sex));
        params.put("age", age);
        // The same map is passed both for signing and as the register query map, so the signed and
        // sent parameters come from one object.
        putParamsToSign(params);

        mRepositoryManager.doHttpDeal(mLoginService.register(params),
                result -> saveAccessToken(result.getResult()), httpCallback);
    }

    /**
     * 登录
     *
     * @param phoneNumber
     * @param code
     * @param httpCallback
     */
    public void login(String phoneNumber, String code, HttpCallback<Boolean> httpCallback) {
        putParamsToSign(LoginService.PARAMETER_PHONE_NUMBER, phoneNumber, true);
        putParamsToSign(LoginService.PARAMETER_VALIDATE_CODE, code, false);

        mRepositoryManager.doHttpDeal(mLoginService.login(phoneNumber, code),
                result -> saveAccessToken(result.getResult()), httpCallback);
    }

    /**
     * 登出
     */
    public void logout(HttpCallback<Boolean> httpCallback) {
        // Logout sends no query parameters, so the instance's shared mParams, which may hold
        // values from earlier calls, is emptied before the request.
        mParams.clear();
        mRepositoryManager.doHttpDeal(mLoginService.logout(),
                result -> {
                    if (AUTHOR_SUCCESS_CODE.equals(result.getResult().getCode())) {
                        //登出成功之后需要清除AccessToken
                        mKaolaAccessTokenManagerLazy.get().logout();
                        return true;
                    }
                    return false;
                }, httpCallback);
    }

    /**
     * Returns false and stores nothing when authorInfo is null or its code is not "20000". For
     * example, a code of "40001" leaves the token manager untouched. Otherwise it writes the token
     * and the userId into the lazily obtained manager and returns true.
     */
    private Boolean saveAccessToken(AuthorInfo authorInfo) {
        if (authorInfo == null || !AUTHOR_SUCCESS_CODE.equals(authorInfo.getCode())) {
            return false;
        }
        KaolaAccessTokenManager accessTokenManager = mKaolaAccessTokenManagerLazy.get();
        accessTokenManager.setToken(authorInfo.getToken());
        accessTokenManager.setUserId(authorInfo.getUserId());
        return true;
    }

}

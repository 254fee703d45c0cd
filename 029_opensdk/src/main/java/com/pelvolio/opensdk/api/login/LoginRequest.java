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

    private static final String AUTHOR_SUCCESS_CODE = "20000";

    private final LoginService mLoginService;

    public LoginRequest() {
        mLoginService = mRepositoryManager.obtainRetrofitService(LoginService.class);
    }

    /**
     * 检查手机号是否已注册。
     *
     * @param phoneNumber 手机号
     */
    public void checkPhoneIsRegistered(String phoneNumber, HttpCallback<Success> callback) {
        mRepositoryManager.doHttpDeal(mLoginService.checkPhoneIsRegistered(phoneNumber),
                BaseResult::getResult, callback);
    }

    /**
     * 获取验证码。
     *
     * @param phoneNumber 手机号
     */
    public void getVerificationCode(String phoneNumber, HttpCallback<Boolean> callback) {
        mRepositoryManager.doHttpDeal(mLoginService.getVerificationCode(phoneNumber),
                result -> AUTHOR_SUCCESS_CODE.equals(result.getResult().getCode()), callback);
    }

    /**
     * 注册。
     *
     * @param phoneNumber    手机号
     * @param verificationCode 验证码
     * @param sex            性别
     * @param age            年龄
     */
    public void register(String phoneNumber, String verificationCode,
                                      @Sex int sex, String age,
                                      HttpCallback<Boolean> callback) {
        HashMap<String , String > params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("validateCode", verificationCode);
        params.put("sex", String.valueOf(sex));
        params.put("age", age);
        mRepositoryManager.doHttpDeal(mLoginService.register(params),
                baseResult -> saveAccessToken(baseResult.getResult()), callback);
    }

    /**
     * 登录。
     *
     * @param phoneNumber    手机号
     * @param verificationCode 验证码
     */
    public void login(String phoneNumber, String verificationCode, HttpCallback<Boolean> callback) {
        mRepositoryManager.doHttpDeal(mLoginService.login(phoneNumber, verificationCode),
                baseResult -> saveAccessToken(baseResult.getResult()), callback);
    }

    /**
     * 退出登录。
     */
    public void logout(HttpCallback<Boolean> callback) {
        mRepositoryManager.doHttpDeal(mLoginService.logout(), baseResult -> {
            if (AUTHOR_SUCCESS_CODE.equals(baseResult.getResult().getCode())) {
                mKaolaAccessTokenManagerLazy.get().logout();
                return true;
            } else {
                return false;
            }
        }, callback);
    }

    private Boolean saveAccessToken(AuthorInfo authorInfo) {
        if (authorInfo == null || !AUTHOR_SUCCESS_CODE.equals(authorInfo.getCode())) {
            return false;
        }

        KaolaAccessTokenManager kaolaAccessTokenManager = mKaolaAccessTokenManagerLazy.get();
        kaolaAccessTokenManager.setToken(authorInfo.getToken());
        kaolaAccessTokenManager.setUserId(authorInfo.getUserId());
        return true;
    }

    public void getKaolaQRCode(HttpCallback<QRCodeInfo> callback) {
        HashMap<String, String> qrcodeParams = new HashMap<>(4);
        qrcodeParams.put("redirect_uri", "https://subscribe.example/user/kaolacallback");
        qrcodeParams.put("response_type", "code");
        qrcodeParams.put("scope", "basis");
        qrcodeParams.put("state", "0");
        mRepositoryManager.doHttpDeal(mLoginService.getQRCode(qrcodeParams), BaseResult::getResult, callback);
    }

    public void checkQRCodeStatus(String uuid, HttpCallback<Integer> callback){
        mRepositoryManager.doHttpDeal(mLoginService.checkQRStatus(uuid), data -> data.getResult().getStatus(), callback);
    }

    public void fetchCode(String uuid, HttpCallback<String> callback) {
        mRepositoryManager.doHttpDeal(mLoginService.fetchCode(uuid), data -> {
            QRCodeInfo result = data.getResult();
            if (result != null) {
                String code = result.getCode();
                return code == null ? "" : code;
            }
            return "";
        }, callback);
    }

    public void bindKradio(String code, HttpCallback<UserInfo> callback) {
        mRepositoryManager.doHttpDeal(mLoginService.bindKradio(code), BaseResult::getResult, callback);
    }

    public void unbindKradio(HttpCallback<Boolean> callback) {
        mRepositoryManager.doHttpDeal(mLoginService.unbindKradio(), data -> {
            UserInfo result = data.getResult();
            boolean ret = result != null && result.getStatus() == 0;
            if (ret) {
                return true;
            } else {
                throw new ApiException("解绑失败");
            }
        }, callback);
    }

    public void isBindKradio(HttpCallback<UserInfo> callback) {
        mRepositoryManager.doHttpDeal(mLoginService.isBindKradio(), BaseResult::getResult, callback);
    }


}

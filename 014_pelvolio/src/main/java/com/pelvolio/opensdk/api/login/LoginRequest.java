/*
 * Wraps a login service interface in callback-style calls for phone registration and login,
 * logout, QR-code authorization and binding, unbinding and account linking. Each public method
 * builds the request through the service obtained once in the constructor and hands it to the
 * repository manager's doHttpDeal together with a mapper that turns the BaseResult into the value
 * the HttpCallback receives. Register and login also write the returned token, user id and device
 * id into the shared access-token manager, and logout clears it. bindKradioByUuid chains fetchCode
 * into bindKradio, so fetchCode's empty-string convention decides whether binding is attempted.
 */
package com.pelvolio.opensdk.api.login;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.login.internal.AuthorInfo;
import com.pelvolio.opensdk.api.login.internal.LinkAccountNumberDTO;
import com.pelvolio.opensdk.api.login.model.QRCodeInfo;
import com.pelvolio.opensdk.api.login.model.Success;
import com.pelvolio.opensdk.api.login.model.UserInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.report.ReportHelper;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginRequest extends BaseRequest {

    /**
     * Server result code treated as success by the verification-code, register, login and logout
     * mappers; linkAccount checks a different code.
     */
    private static final String AUTHOR_SUCCESS_CODE = "20000";
    /**
     * Created once per instance and shared by every request method below.
     */
    private final LoginService mLoginService;

    public LoginRequest() {
        mLoginService = mRepositoryManager.obtainRetrofitService(LoginService.class);
    }

    /**
     * 检验手机号是否已经注册
     *
     * @param phoneNum 手机号码
     * @param callback 回调
     */
    public void checkPhoneIsRegistered(String phoneNum, HttpCallback<Success> callback) {
        mRepositoryManager.doHttpDeal(mLoginService.checkPhoneIsRegistered(phoneNum),
                BaseResult::getResult, callback);
    }

    /**
     * 获取验证码
     *
     * @param phoneNum 手机号码
     * @param callback 回调
     */
    public void getVerificationCode(String phoneNum, HttpCallback<Boolean> callback) {
        mRepositoryManager.doHttpDeal(mLoginService.getVerificationCode(phoneNum),
                baseResult -> {
                    // A missing result maps to false rather than an error, so the callback sees
                    // false for both a null body and any code other than the success code.
                    Success result = baseResult.getResult();
                    return result != null && AUTHOR_SUCCESS_CODE.equals(result.getCode());
                }, callback);
    }

    /**
     * 注册(自动保存用户token)
     *
     * @param phoneNum    手机号码
     * @param verifyCode  验证码code
     * @param sex         性别
     * @param age         年龄
     * @param callback        回调
     */
    public void register(String phoneNum, String verifyCode, int sex, String age, HttpCallback<Boolean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(LoginService.PARAMETER_PHONE_NUMBER, phoneNum);
        params.put(LoginService.PARAMETER_VALIDATE_CODE, verifyCode);
        // The service map holds only strings, so sex is sent as its decimal text, e.g. 1 becomes
        // "1"; age is passed through unchanged.
        params.put("sex", String.valueOf(sex));
        params.put("age", age);
        mRepositoryManager.doHttpDeal(mLoginService.register(params),
                result -> saveAccessToken(result.getResult()), callback);
    }

    /**
     * 登录(自动保存用户token)
     *
     * @param phoneNum   手机号码
     * @param verifyCode 验证码
     * @param callback       回调
     */
    public void login(String phoneNum, String verifyCode, HttpCallback<Boolean> callback) {
        mRepositoryManager.doHttpDeal(mLoginService.login(phoneNum, verifyCode),
                baseResult -> saveAccessToken(baseResult.getResult()), callback);
    }

    /**
     * 登出(自动清除用户token)
     *
     * @param callback 回调
     */
    public void logout(HttpCallback<Boolean> callback) {
        mRepositoryManager.doHttpDeal(mLoginService.logout(),
                baseResult -> {
                    // Only the success code clears the stored login; any other code returns false
                    // and leaves the token in place.
                    if (AUTHOR_SUCCESS_CODE.equals(baseResult.getResult().getCode())) {
                        mAccessTokenManagerLazy.get().logoutKaola();
                        return true;
                    }
                    return false;
                }, callback);
    }

    /**
     * Shared by register and login: returns false without touching stored state when the result is
     * null or its code differs from the success code, otherwise copies the credentials and reports
     * true.
     */
    private Boolean saveAccessToken(AuthorInfo authorInfo) {
        if (authorInfo == null || !AUTHOR_SUCCESS_CODE.equals(authorInfo.getCode())) {
            return false;
        }
        // Updates the manager's existing token object in place and then sets it back as current,
        // so fields not set here keep their earlier values.
        KaolaAccessToken kaolaAccessToken = mAccessTokenManagerLazy.get().getKaolaAccessToken();
        kaolaAccessToken.setToken(authorInfo.getToken());
        kaolaAccessToken.setUserId(authorInfo.getUserId());
        kaolaAccessToken.setWechatDeviceId(authorInfo.getWechatDeviceId());
        // The reporting uid is set to the new user id before the token is made current.
        ReportHelper.getInstance().initUid(authorInfo.getUserId());
        mAccessTokenManagerLazy.get().setCurrentAccessToken(kaolaAccessToken);
        return true;
    }

    /**
     * 获取第三方授权登录考拉FM专用二维码
     *
     * @param callback 回调
     */
    public void getKaolaQRCode(HttpCallback<QRCodeInfo> callback) {
        // Four fixed query values, so the map is sized for them.
        HashMap<String, String> params = new HashMap<>(4);
        params.put("redirect_uri", "https://api.vendor.example/user/kaolacallback");
        params.put("response_type", "code");
        params.put("scope", "basis");
        params.put("state", "0");
        mRepositoryManager.doHttpDeal(mLoginService.getQRCode(params),
                BaseResult::getResult, callback);
    }

    /**
     * 检验扫描状态 ，非考拉FM专用
     *
     * @param uuid     getKaolaQRCode获取使用的uuid参数
     * @param callback 回调
     */
    public void checkQRCodeStatus(String uuid, HttpCallback<Integer> callback) {
        mRepositoryManager.doHttpDeal(mLoginService.checkQRStatus(uuid),
                baseResult -> baseResult.getResult().getStatus(), callback);
    }

    /**
     * 登录认证获取 K-Radio体系下的Code ，非考拉FM专用
     *
     * @param uuid     getKaolaQRCode获取使用的uuid参数
     * @param callback 回调
     */
    public void fetchCode(String uuid, HttpCallback<String> callback) {
        mRepositoryManager.doHttpDeal(mLoginService.fetchCode(uuid),
                baseResult -> {
                    QRCodeInfo qrCodeInfo = baseResult.getResult();
                    if (qrCodeInfo != null) {
                        String code = qrCodeInfo.getCode();
                        // Both a missing result and a missing code collapse to "", which
                        // bindKradioByUuid treats as failure.
                        return code == null ? "" : code;
                    }
                    return "";
                }, callback);
    }

    /**
     * 通过Code绑定Kradio ，非考拉FM专用
     *
     * @param code     K-Radio体系下的Code，fetchCode 获取
     * @param callback 回调
     */
    public void bindKradio(String code, HttpCallback<UserInfo> callback) {
        mRepositoryManager.doHttpDeal(mLoginService.bindKradio(code),
                BaseResult::getResult, callback);
    }

    /**
     * 获取Code并通过Code绑定Kradio
     *
     * @param uuid     getKaolaQRCode获取使用的uuid参数
     * @param callback 回调
     */
    public void bindKradioByUuid(String uuid, HttpCallback<UserInfo> callback) {
        fetchCode(uuid, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty code means the fetch yielded nothing usable, so binding is skipped and
                // an ApiException is reported instead.
                if (!TextUtils.isEmpty(result)) {
                    // On success the outer callback is handed directly to bindKradio, so it
                    // receives the bound UserInfo or that request's error.
                    bindKradio(result, callback);
                } else if (callback != null) {
                    callback.onError(new ApiException("绑定K-radio失败"));
                }
            }

            @Override
            public void onError(ApiException apiException) {
                // The callback may be null; errors from the fetch are then dropped.
                if (callback != null) {
                    callback.onError(apiException);
                }
            }
        });
    }

    /**
     * 解绑 非考拉FM专用
     *
     * @param callback 回调
     */
    public void unbindKradio(HttpCallback<Boolean> callback) {
        mRepositoryManager.doHttpDeal(mLoginService.unbindKradio(),
                baseResult -> {
                    UserInfo userInfo = baseResult.getResult();
                    // Status 0 is the only value accepted as unbound; a null result or any other
                    // status counts as failure.
                    boolean success = userInfo != null && userInfo.getStatus() == 0;
                    if (success) {
                        return true;
                    } else {
                        // Unlike logout, failure is signalled by throwing from the mapper rather
                        // than returning false.
                        throw new ApiException("解绑失败");
                    }
                }, callback);
    }

    /**
     * 是否绑定成功（考拉FM 跟 开放平台的认证）,非考拉FM专用
     *
     * @param callback 回调
     */
    public void isBindKradio(HttpCallback<UserInfo> callback) {
        mRepositoryManager.doHttpDeal(mLoginService.isBindKradio(),
                BaseResult::getResult, callback);
    }

    /**
     * 帐号关联
     *
     * @param userId          由其他体系应用方提供的唯一ID
     * @param userToken       用户token
     * @param tokenActiveTime token的过期时间
     * @param callback            回调
     */
    public void linkAccount(String userId, String userToken, long tokenActiveTime,
                            HttpCallback<Boolean> callback) {
        LinkAccountNumberDTO params = new LinkAccountNumberDTO();
        params.setUserId(userId);
        params.setUserToken(userToken);
        // The app id comes from the profile, not from the caller, so every link request carries
        // this app's id.
        params.setAppId(mProfileLazy.get().getAppId());
        params.setTokenActiveTime(tokenActiveTime);
        String body = mGsonLazy.get().toJson(params);
        // The DTO is serialized with Gson and sent as a JSON body rather than as form fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body);
        mRepositoryManager.doHttpDeal(mLoginService.linkAccount(requestBody),
                baseResult -> {
                    Success authorInfo = baseResult.getResult();
                    // Here success is the code "10000"; a null result or any other code throws an
                    // ApiException carrying 40100.
                    if (authorInfo != null && TextUtils.equals(authorInfo.getCode(), "10000")) {
                        return true;
                    } else {
                        throw new ApiException(40100, "身份验证未通过");
                    }
                }, callback);
    }
}

/*
 * Wraps the LoginService endpoints for phone registration and login, QR-code login and K-radio
 * binding. Each method turns a Retrofit Single into a callback result through
 * mRepositoryManager.doHttpDeal, using a mapper written for that method. Register and login store
 * the returned token in the access token manager through saveAccessToken, and logout clears it
 * with logoutKaola once the server confirms. In the QR flow, getKaolaQRCode supplies a uuid and
 * checkQRCodeStatus reports that uuid's status. bindKradioByUuid then chains fetchCode and
 * bindKradio.
 */
package com.pelvolio.opensdk.api.login;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.login.model.AuthorInfo;
import com.pelvolio.opensdk.api.login.model.QRCodeInfo;
import com.pelvolio.opensdk.api.login.model.Success;
import com.pelvolio.opensdk.api.login.model.UserInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录相关请求方法
 */
public class LoginRequest extends BaseRequest {

    /**
     * Created once per instance from the repository manager; every request method in this class
     * calls through this one proxy.
     */
    private final LoginService mLoginService = mRepositoryManager.obtainRetrofitService(LoginService.class);
    /**
     * Server code that counts as success for the verification-code, register, login and logout
     * replies; any other code gives false rather than an error.
     */
    private static final String AUTHOR_SUCCESS_CODE = "20000";

    /**
     * 检查手机号是否注册过
     *
     * @param phone    要检查的手机号
     * @param callback 请求结果。失败返回异常
     */
    public void checkPhoneIsRegistered(String phone, HttpCallback<Success> callback) {
        Single<BaseResult<Success>> single = mLoginService.checkPhoneIsRegistered(phone);
        // The Success body is passed through unchanged, so the caller reads its code itself.
        mRepositoryManager.doHttpDeal(single, BaseResult::getResult, callback);
    }

    /**
     * 获取手机验证码
     *
     * @param phone    手机号
     * @param callback 获取验证码成功返回true，否则返回false
     */
    public void getVerificationCode(String phone, HttpCallback<Boolean> callback) {
        Single<BaseResult<Success>> single = mLoginService.getVerificationCode(phone);
        mRepositoryManager.doHttpDeal(single, success -> {
            Success result = success.getResult();
            // True only when a body is present and its code matches AUTHOR_SUCCESS_CODE; a null
            // result gives false instead of throwing.
            return result != null && AUTHOR_SUCCESS_CODE.equals(result.getCode());
        }, callback);
    }

    /**
     * 注册
     *
     * @param phone    手机号
     * @param captcha  验证码
     * @param sex      性别
     * @param bday     年龄参数
     * @param callback 注册成功返回true，否则返回false
     */
    public void register(String phone, String captcha, int sex, String bday,
                         HttpCallback<Boolean> callback) {
        // register takes a @QueryMap, so the map is built by hand. The phone and captcha keys
        // reuse LoginService's constants so they match the names login sends. sex is sent as its
        // decimal string (1 becomes "1"), and bday is sent under the key "age".
        HashMap<String, String> params = new HashMap<>();
        params.put(LoginService.PARAMETER_PHONE_NUMBER, phone);
        params.put(LoginService.PARAMETER_VALIDATE_CODE, captcha);
        params.put("sex", String.valueOf(sex));
        params.put("age", bday);

        Single<BaseResult<AuthorInfo>> single = mLoginService.register(params);
        mRepositoryManager.doHttpDeal(single, success -> {
            AuthorInfo authorInfo = success.getResult();
            // The outcome depends on saveAccessToken, so a reply whose code is not
            // AUTHOR_SUCCESS_CODE yields false and leaves the stored token unchanged.
            return saveAccessToken(authorInfo);
        }, callback);
    }

    /**
     * 手机登录
     *
     * @param phone    手机号
     * @param captcha  验证码
     * @param callback 登录成功返回true，否则返回false
     */
    public void login(String phone, String captcha, HttpCallback<Boolean> callback) {
        Single<BaseResult<AuthorInfo>> single = mLoginService.login(phone, captcha);
        mRepositoryManager.doHttpDeal(single, success -> {
            AuthorInfo authorInfo = success.getResult();
            return saveAccessToken(authorInfo);
        }, callback);
    }

    /**
     * 退出登录
     *
     * @param callback 退出成功返回true，否则返回false
     */
    public void logout(HttpCallback<Boolean> callback) {
        Single<BaseResult<Success>> single = mLoginService.logout();
        mRepositoryManager.doHttpDeal(single, success -> {
            // The local logoutKaola runs only after the server returns AUTHOR_SUCCESS_CODE; with
            // any other code the local token stays as it is and false is returned.
            if (AUTHOR_SUCCESS_CODE.equals(success.getResult().getCode())) {
                mAccessTokenManagerLazy.get().logoutKaola();
                return true;
            }
            return false;
        }, callback);
    }

    /**
     * 更新当前配置的token信息
     *
     * @param authorInfo 返回的认证信息
     */
    private Boolean saveAccessToken(AuthorInfo authorInfo) {
        // Only token, user id and device id are written onto the manager's KaolaAccessToken, which
        // is then set back as current, so that object's other fields keep their values.
        if (authorInfo != null && AUTHOR_SUCCESS_CODE.equals(authorInfo.getCode())) {
            KaolaAccessToken kaolaAccessToken = mAccessTokenManagerLazy.get().getKaolaAccessToken();
            kaolaAccessToken.setToken(authorInfo.getToken());
            kaolaAccessToken.setUserId(authorInfo.getUserId());
            kaolaAccessToken.setWechatDeviceId(authorInfo.getWechatDeviceId());
            mAccessTokenManagerLazy.get().setCurrentAccessToken(kaolaAccessToken);
            return true;
        }
        return false;
    }

    /**
     * 获取登录UUID
     *
     * @param callback 请求结果。结果中包含获取到的UUID
     */
    public void getKaolaQRCode(HttpCallback<QRCodeInfo> callback) {
        // The four query values are fixed and do not depend on the caller; the map is sized for
        // exactly these four entries.
        Map<String, String> params = new HashMap<>(4);
        params.put("redirect_uri", "http://api.service.example/user/callback");
        params.put("response_type", "code");
        params.put("scope", "basis");
        params.put("state", "0");
        Single<BaseResult<QRCodeInfo>> single = mLoginService.getQRCode(params);
        mRepositoryManager.doHttpDeal(single, BaseResult::getResult, callback);
    }

    /**
     * 检查UUID状态
     *
     * @param uuid     通过接口获取到的UUID
     * @param callback 请求结果。结果参考{@link QRCodeInfo}
     */
    public void checkQRCodeStatus(String uuid, HttpCallback<Integer> callback) {
        Single<BaseResult<QRCodeInfo>> single = mLoginService.checkQRStatus(uuid);
        // Only the integer status is taken out of QRCodeInfo; what each value means is defined
        // there.
        mRepositoryManager.doHttpDeal(single, baseResult -> baseResult.getResult().getStatus(), callback);
    }

    /**
     * 获取{@code code}，获取不到时返回空字符串
     */
    public void fetchCode(String uuid, HttpCallback<String> callback) {
        Single<BaseResult<QRCodeInfo>> single = mLoginService.fetchCode(uuid);
        // A null result and a null code both become "", so callers test for emptiness rather than
        // null; bindKradioByUuid relies on this.
        mRepositoryManager.doHttpDeal(single, baseResult -> {
            QRCodeInfo qrCodeInfo = baseResult.getResult();
            if (qrCodeInfo != null) {
                String code = qrCodeInfo.getCode();
                return code == null ? "" : code;
            }
            return "";
        }, callback);
    }

    /**
     * 绑定K-radio
     *
     * @param code     调用接口获取到的code
     * @param callback 请求结果。绑定成功返回用户信息
     */
    public void bindKradio(String code, HttpCallback<UserInfo> callback) {
        Single<BaseResult<UserInfo>> single = mLoginService.bindKradio(code);
        mRepositoryManager.doHttpDeal(single, BaseResult::getResult, callback);
    }

    /**
     * 通过UUID绑定K-radio
     *
     * @param uuid     uuid
     * @param callback 请求结果。绑定成功返回用户信息
     */
    public void bindKradioByUuid(String uuid, HttpCallback<UserInfo> callback) {
        // fetchCode turns the uuid into a code, and the caller's callback is then handed straight
        // to bindKradio, so that call reports its results and errors to the caller directly.
        fetchCode(uuid, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // An empty string means no code was returned, so binding is skipped and an
                // ApiException reports the failure; callback may be null, and it is checked before
                // each use.
                if (!TextUtils.isEmpty(data)) {
                    // 获取到code后绑定
                    bindKradio(data, callback);
                } else {
                    // 无法获取code则绑定失败
                    if (callback != null) {
                        callback.onError(new ApiException("绑定K-radio失败"));
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    // Errors from fetchCode are forwarded to the caller unchanged.
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 解绑K-radio
     *
     * @param callback 请求结果。解绑成功返回true 失败返回异常
     */
    public void unbindKradio(HttpCallback<Boolean> callback) {
        Single<BaseResult<UserInfo>> single = mLoginService.unbindKradio();
        mRepositoryManager.doHttpDeal(single, baseResult -> {
            UserInfo userInfo = baseResult.getResult();
            // Only status 0 counts as a successful unbind. Otherwise the mapper throws
            // ApiException instead of returning false, so a failed unbind never arrives as a false
            // value.
            boolean result = userInfo != null && userInfo.getStatus() == 0;
            if (result) {
                return true;
            } else {
                throw new ApiException("解绑失败");
            }
        }, callback);
    }

    /**
     * 判断是否已绑定
     *
     * @param callback 绑定成功返回用户信息
     */
    public void isBindKradio(HttpCallback<UserInfo> callback) {
        Single<BaseResult<UserInfo>> single = mLoginService.isBindKradio();
        mRepositoryManager.doHttpDeal(single, BaseResult::getResult, callback);
    }
}

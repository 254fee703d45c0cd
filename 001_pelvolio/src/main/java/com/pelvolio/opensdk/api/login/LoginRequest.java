/*
 * Wraps the account endpoints: phone registration and login, logout, QR-code authorization and
 * binding, and account linking. Each method hands a LoginService call and a mapper to the
 * inherited repository manager, and the mapper turns the raw ApiResult into the value the
 * HttpCallback receives. That value is usually a Boolean decided by comparing a server code with a
 * fixed string. Register and login both go through saveAccessToken, which writes the returned
 * credentials into the shared access-token manager. bindKradioByUuid chains fetchCode and
 * bindKradio, so the bind request is only made after the code fetch succeeds.
 */
package com.pelvolio.opensdk.api.login;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.ApiResult;
import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.login.model.QRCodeInfo;
import com.pelvolio.opensdk.api.login.model.Success;
import com.pelvolio.opensdk.api.login.model.UserInfo;
import com.pelvolio.opensdk.api.login.internal.AuthorInfo;
import com.pelvolio.opensdk.api.login.internal.LinkAccountInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.report.ReportHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginRequest extends BaseApi {

    /**
     * Code compared on success for verification codes, register, login and logout; linkAccount
     * compares against a different value.
     */
    private static final String AUTHOR_SUCCESS_CODE = "20000";

    private final LoginService mLoginService;

    public LoginRequest() {
        mLoginService = mRepositoryManager.create(LoginService.class);
    }

    /**
     * 判断手机号是否已经注册
     */
    public void checkPhoneIsRegistered(String phoneNum, HttpCallback<Success> callback) {
        mRepositoryManager.request(mLoginService.checkPhoneIsRegistered(phoneNum), ApiResult::getResult, callback);
    }

    /**
     * 获取验证码
     */
    public void getVerificationCode(String phoneNum, HttpCallback<Boolean> callback) {
        mRepositoryManager.request(mLoginService.getVerificationCode(phoneNum), result -> {
            Success res = result.getResult();
            // Result is true only when the payload exists and its code equals AUTHOR_SUCCESS_CODE.
            // A null payload or any other code yields false rather than an error.
            return res != null && AUTHOR_SUCCESS_CODE.equals(res.getCode());
        }, callback);
    }

    /**
     * 注册
     */
    public void register(String phoneNum, String verificationCode, int sex, String age,
            HttpCallback<Boolean> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNum);
        map.put("validateCode", verificationCode);
        map.put("sex", String.valueOf(sex));
        map.put("age", age);
        // Sex is sent as its decimal string, so 1 becomes "1". The response goes through
        // saveAccessToken, so a successful registration also installs the returned token as the
        // current one.
        mRepositoryManager.request(mLoginService.register(map), result -> saveAccessToken(result.getResult()), callback);
    }

    /**
     * 登录
     */
    public void login(String phoneNum, String verificationCode, HttpCallback<Boolean> callback) {
        mRepositoryManager.request(mLoginService.login(phoneNum, verificationCode),
                result -> saveAccessToken(result.getResult()), callback);
    }

    /**
     * 考拉帐号退出登录
     */
    public void logout(HttpCallback<Boolean> callback) {
        mRepositoryManager.request(mLoginService.logout(), result -> {
            if (AUTHOR_SUCCESS_CODE.equals(result.getResult().getCode())) {
                mAccessTokenManagerLazy.get().logoutKaola();
                return true;
            }
            return false;
        }, callback);
    }

    /**
     * Returns false and leaves the stored token untouched when the payload is null or its code
     * differs. Otherwise it fills the existing KaolaAccessToken from the manager with token, user
     * id and WeChat device id, passes the user id to ReportHelper, and then makes that token
     * current.
     */
    private Boolean saveAccessToken(AuthorInfo authorInfo) {
        if (authorInfo != null && AUTHOR_SUCCESS_CODE.equals(authorInfo.getCode())) {
            KaolaAccessToken token = mAccessTokenManagerLazy.get().getKaolaAccessToken();
            token.setToken(authorInfo.getToken());
            token.setUserId(authorInfo.getUserId());
            token.setWechatDeviceId(authorInfo.getWechatDeviceId());
            ReportHelper.getInstance().initUid(authorInfo.getUserId());
            mAccessTokenManagerLazy.get().setCurrentAccessToken(token);
            return true;
        }
        return false;
    }

    /**
     * 获取考拉的二维码
     */
    public void getKaolaQRCode(HttpCallback<QRCodeInfo> callback) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("redirect_uri", "http://api.example/user/callback");
        map.put("response_type", "code");
        map.put("scope", "basis");
        map.put("state", "0");
        mRepositoryManager.request(mLoginService.getQRCode(map), ApiResult::getResult, callback);
    }

    /**
     * 检查二维码的扫描状态
     */
    public void checkQRCodeStatus(String uuid, HttpCallback<Integer> callback) {
        mRepositoryManager.request(mLoginService.checkQRStatus(uuid), result -> result.getResult().getStatus(), callback);
    }

    /**
     * 根据 uuid 获取授权 code，没有时返回空字符串
     */
    public void fetchCode(String uuid, HttpCallback<String> callback) {
        mRepositoryManager.request(mLoginService.fetchCode(uuid), result -> {
            QRCodeInfo qrCodeInfo = result.getResult();
            if (qrCodeInfo != null) {
                String code = qrCodeInfo.getCode();
                // A missing payload and a missing code both map to an empty string, so callers
                // test for emptiness instead of null, as bindKradioByUuid does.
                return code == null ? "" : code;
            }
            return "";
        }, callback);
    }

    /**
     * 用户绑定K-radio
     */
    public void bindKradio(String code, HttpCallback<UserInfo> callback) {
        mRepositoryManager.request(mLoginService.bindKradio(code), ApiResult::getResult, callback);
    }

    /**
     * 通过 uuid 获取 code 后绑定K-radio
     */
    public void bindKradioByUuid(String uuid, HttpCallback<UserInfo> callback) {
        fetchCode(uuid, new HttpCallback<String>() {
            @Override
            public void onSuccess(String code) {
                // TextUtils.isEmpty catches the empty string fetchCode returns when there is no
                // code. In that case the bind request is never sent and the caller gets an
                // ApiException.
                if (!TextUtils.isEmpty(code)) {
                    bindKradio(code, callback);
                } else if (callback != null) {
                    callback.onError(new ApiException("绑定K-radio失败"));
                }
            }

            @Override
            public void onError(ApiException ex) {
                // Errors from fetchCode are forwarded unchanged; the null checks here let a caller
                // pass no callback.
                if (callback != null) {
                    callback.onError(ex);
                }
            }
        });
    }

    /**
     * 用户解绑K-radio
     */
    public void unbindKradio(HttpCallback<Boolean> callback) {
        mRepositoryManager.request(mLoginService.unbindKradio(), result -> {
            UserInfo res = result.getResult();
            // Status 0 is the only value treated as success. A null payload or any other status
            // throws ApiException instead of returning false.
            boolean isBind = res != null && res.getStatus() == 0;
            if (isBind) {
                return Boolean.TRUE;
            }
            throw new ApiException("解绑失败");
        }, callback);
    }

    /**
     * 查询用户K-radio绑定状态
     */
    public void isBindKradio(HttpCallback<UserInfo> callback) {
        mRepositoryManager.request(mLoginService.isBindKradio(), ApiResult::getResult, callback);
    }

    /**
     * 关联账号
     *
     * @param userId          用户ID
     * @param userToken       用户token
     * @param tokenActiveTime token 有效时间
     * @param callback        回调
     */
    public void linkAccount(String userId, String userToken, long tokenActiveTime, HttpCallback<Boolean> callback) {
        LinkAccountInfo info = new LinkAccountInfo();
        info.setUserId(userId);
        info.setUserToken(userToken);
        // The app id comes from the lazily loaded profile rather than from the caller, and the
        // whole info object is sent as a JSON body.
        info.setAppId(mProfileLazy.get().getAppId());
        info.setTokenActiveTime(tokenActiveTime);
        String linkJson = mGsonLazy.get().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), linkJson);
        mRepositoryManager.request(mLoginService.linkAccount(body), result -> {
            Success link = result.getResult();
            // Success here means code "10000", not AUTHOR_SUCCESS_CODE. Every other outcome,
            // including a null payload, throws ApiException with code 40100.
            if (link != null && TextUtils.equals(link.getCode(), "10000")) {
                return true;
            }
            throw new ApiException(40100, "身份验证未通过");
        }, callback);
    }

}

/*
 * Wraps the Kaola login endpoints of LoginService for QR-code sign-in, phone-number login and
 * registration, device binding and account linking. Each method builds a request Single from
 * mLoginService and passes it to doHttpDeal with a function that turns the BaseResult into the
 * callback's value, plus the caller's HttpCallback. A QR sign-in starts with getKaolaQRCode,
 * checks the code's state with checkQRCodeStatus using its uuid, then calls fetchCode and
 * getUserInfoByCode, or getUserInfoByUuid, which chains those two. Several result functions also
 * write to the shared KaolaAccessToken held by mAccessTokenManagerLazy and to ReportHelper's uid,
 * so a successful response changes local login state.
 */
package com.pelvolio.opensdk.api.login;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.login.internal.AuthorInfo;
import com.pelvolio.opensdk.api.login.internal.LinkAccountRequest;
import com.pelvolio.opensdk.api.login.model.QRCodeInfo;
import com.pelvolio.opensdk.api.login.model.Success;
import com.pelvolio.opensdk.api.login.model.UserInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.report.ReportHelper;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 考拉FM登录API，目前支持的考拉账号登录
 */
public class KaolaLoginApi extends BaseApi {
    /**
     * Compared with the code field of results in saveAccessToken, getVerificationCode and logout;
     * because equals is called on the constant, a null code simply counts as failure.
     */
    private static final String AUTHOR_SUCCESS_CODE = "20000";

    /**
     * Created once per instance by the field initializer, so every method of this object sends its
     * requests through the same service.
     */
    private final LoginService mLoginService = obtainRetrofitService(LoginService.class);

    /**
     * 获取AccessToken的二维码信息
     *
     * @param callback 回调接口，包含正确或错误结果
     */
    public void getKaolaQRCode(HttpCallback<QRCodeInfo> callback) {
        // The query values are fixed, so every call sends the same four parameters, and the
        // QRCodeInfo from the result goes straight to the callback.
        HashMap<String, String> params = new HashMap<>(4);
        params.put("redirect_uri", "");
        params.put("response_type", "code");
        params.put("scope", "basis");
        params.put("state", "0");
        doHttpDeal(mLoginService.getQRCode(params), BaseResult::getResult, callback);
    }

    /**
     * 检测二维码状态
     *
     * @param uuid     二维码的uuid
     * @param callback 返回二维码状态结果
     */
    public void checkQRCodeStatus(String uuid, HttpCallback<Integer> callback) {
        // Only the integer status field of the returned QRCodeInfo reaches the callback, not the
        // whole info object.
        doHttpDeal(mLoginService.checkQRStatus(uuid),
                qrCodeInfoBaseResult -> qrCodeInfoBaseResult.getResult().getStatus(), callback);
    }

    /**
     * 通过UUID获取用户Code，没有获取到时返回空字符串
     *
     * @param uuid     二维码UUID
     * @param callback 回调返回的信息包含正确或错误结果
     */
    public void fetchCode(String uuid, HttpCallback<String> callback) {
        // A missing result and a missing code both map to an empty string rather than null, which
        // is why bindKradioByUuid tests with TextUtils.isEmpty.
        doHttpDeal(mLoginService.fetchCode(uuid), qrCodeInfoBaseResult -> {
            QRCodeInfo qrCodeInfo = qrCodeInfoBaseResult.getResult();
            if (qrCodeInfo != null) {
                String code = qrCodeInfo.getCode();
                return code == null ? "" : code;
            } else {
                return "";
            }
        }, callback);
    }

    /**
     * 通过给定Code获取用户信息，并保存用户id
     *
     * @param code     {@link #fetchCode(String, HttpCallback)}中获取的Code
     * @param callback 回调返回的信息包含正确或错误结果
     */
    public void getUserInfoByCode(String code, HttpCallback<UserInfo> callback) {
        doHttpDeal(mLoginService.getUserInfo(code), result -> {
            UserInfo userInfo = result.getResult();
            if (userInfo != null) {
                // Stores the uid on the shared KaolaAccessToken; unlike getUserInfoByUuid, this
                // path does not pass the uid to ReportHelper.
                mAccessTokenManagerLazy.get().getKaolaAccessToken().setUserId(userInfo.getUid());
            }
            return userInfo;
        }, callback);
    }

    /**
     * 通过UUID获取用户信息
     * 先通过UUID换取Code，再通过Code获取用户信息
     *
     * @param uuid     获取二维码请求中获取到的UUID
     * @param callback 回调方法中包含返回的用户信息或者错误信息
     * @see #getUserInfoByCode(String, HttpCallback)
     */
    public void getUserInfoByUuid(String uuid, HttpCallback<UserInfo> callback) {
        // flatMap chains the requests, so getUserInfo starts only after fetchCode succeeds and
        // uses the code it returned; if fetchCode fails, the second request is never made.
        doHttpDeal(mLoginService.fetchCode(uuid).flatMap(qrCodeInfoBaseResult -> mLoginService.getUserInfo(qrCodeInfoBaseResult.getResult().getCode())), result -> {
            UserInfo userInfo = result.getResult();
            if (userInfo != null) {
                KaolaAccessToken kaolaAccessToken = mAccessTokenManagerLazy.get().getKaolaAccessToken();
                String uid = userInfo.getUid();
                kaolaAccessToken.setUserId(uid);
                // Also registers the uid with ReportHelper, so reporting uses the same user id as
                // the token.
                ReportHelper.getInstance().initUid(uid);
            }
            return userInfo;
        }, callback);
    }

    /**
     * 注销考拉账号，成功后同时注销本地的考拉AccessToken
     *
     * @param callback 回调返回注销结果
     */
    public void logoutKaola(HttpCallback<Boolean> callback) {
        doHttpDeal(mLoginService.logoutKaola(), userInfoBaseResult -> {
            UserInfo userInfo = userInfoBaseResult.getResult();
            // Success needs a non-null UserInfo with status 0; for example, status 1 or a null
            // result yields false and leaves the local token logged in.
            boolean isSuccess = (userInfo != null) && (userInfo.getStatus() == 0);
            if (isSuccess) {
                // 注销本地考拉AccessToken
                mAccessTokenManagerLazy.get().getKaolaAccessToken().logout();
            }
            return isSuccess;
        }, callback);
    }

    /**
     * 判断返回状态，并存储AccessToken
     *
     * @param author 考拉返回的用户token数据
     * @return 是否有效
     */
    private Boolean saveAccessToken(AuthorInfo author) {
        // A null author or any code other than AUTHOR_SUCCESS_CODE returns false before any token
        // field is written, so a failed login keeps the previous token state.
        if (author == null || !AUTHOR_SUCCESS_CODE.equals(author.getCode())) {
            return false;
        }
        KaolaAccessToken kaolaAccessToken = mAccessTokenManagerLazy.get().getKaolaAccessToken();
        kaolaAccessToken.setToken(author.getToken());
        kaolaAccessToken.setUserId(author.getUserId());
        kaolaAccessToken.setWechatDeviceId(author.getWechatDeviceId());
        ReportHelper.getInstance().initUid(author.getUserId());

        // The token is made current only after its token, user id and device id have all been
        // written.
        mAccessTokenManagerLazy.get().setCurrentAccessToken(kaolaAccessToken);
        return true;
    }

    /**
     * 根据手机号码，检测该号码是否已经被注册
     *
     * @param phoneNum 手机号码
     * @param callback 回调返回检测结果
     */
    private void checkPhoneIsRegistered(String phoneNum, HttpCallback<Success> callback) {
        doHttpDeal(mLoginService.checkPhoneIsRegistered(phoneNum), BaseResult::getResult, callback);
    }

    /**
     * 获取验证码
     *
     * @param phoneNum 手机号码
     * @param callback 回调返回是否获取成功
     */
    private void getVerificationCode(String phoneNum, HttpCallback<Boolean> callback) {
        doHttpDeal(mLoginService.getVerificationCode(phoneNum), successBaseResult -> {
            Success verifyInfo = successBaseResult.getResult();
            // True only when a result exists and its code equals AUTHOR_SUCCESS_CODE; a null
            // result gives false rather than an error.
            return verifyInfo != null && AUTHOR_SUCCESS_CODE.equals(verifyInfo.getCode());
        }, callback);
    }

    /**
     * 用户注册，在此之前应该调用接口判断手机号码是否存在（{@link #checkPhoneIsRegistered(String, HttpCallback)} )，
     * 以及是否获取过验证码（{@link #getVerificationCode(String, HttpCallback)}）
     *
     * @param phoneNumber  手机号码
     * @param validateCode 验证码
     * @param sex          用户性别
     * @param birthday     用户年龄
     * @param callback     回调返回是否注册成功并保存了token
     * @see #getVerificationCode(String, HttpCallback)
     * @see #checkPhoneIsRegistered(String, HttpCallback)
     */
    private void register(String phoneNumber, String validateCode, int sex, String birthday, HttpCallback<Boolean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(LoginService.PARAMETER_PHONE_NUMBER, phoneNumber);
        params.put(LoginService.PARAMETER_VALIDATE_CODE, validateCode);
        // sex is sent as its decimal string, e.g. 2 becomes "2".
        params.put("sex", String.valueOf(sex));
        params.put("age", birthday);

        // The result function both saves the token and supplies the Boolean, so a true result
        // means the token has already been stored and made current.
        doHttpDeal(mLoginService.register(params), authorInfoBaseResult -> saveAccessToken(authorInfoBaseResult.getResult()), callback);
    }

    /**
     * 根据手机号码登录
     *
     * @param userName 手机号码
     * @param code     验证码
     * @param callback 回调返回是否登录成功并保存了token
     */
    private void login(String userName, String code, HttpCallback<Boolean> callback) {
        // Uses saveAccessToken just as register does, so login success and token storage follow
        // the same code check.
        doHttpDeal(mLoginService.login(userName, code), authorInfoBaseResult -> saveAccessToken(authorInfoBaseResult.getResult()), callback);
    }

    /**
     * 注销已登录的用户
     *
     * @param callback 返回注销结果
     */
    private void logout(HttpCallback<Boolean> callback) {
        doHttpDeal(mLoginService.logout(), successBaseResult -> {
            // Local Kaola login is cleared through the manager only when the code matches;
            // otherwise local state stays as it was.
            boolean success = AUTHOR_SUCCESS_CODE.equals(successBaseResult.getResult().getCode());
            if (success) {
                // 注销考拉FM登录
                mAccessTokenManagerLazy.get().logoutKaola();
            }
            return success;
        }, callback);
    }

    /**
     * 通过Code绑定Kradio账号
     *
     * @param code     {@link #fetchCode(String, HttpCallback)}获取到的Code
     * @param callback 返回绑定后的用户信息
     * @see #bindKradioByUuid(String, HttpCallback)
     */
    private void bindKradio(String code, HttpCallback<UserInfo> callback) {
        doHttpDeal(mLoginService.bindKradio(code), BaseResult::getResult, callback);
    }

    /**
     * 通过UUID绑定Kradio账号
     *
     * @param uuid     {@link #getKaolaQRCode(HttpCallback)} 获取到的UUID
     * @param callback 返回绑定后的用户信息
     * @see #bindKradio(String, HttpCallback)
     */
    private void bindKradioByUuid(String uuid, HttpCallback<UserInfo> callback) {
        // bindKradio is called from inside fetchCode's onSuccess, so the two requests always run
        // one after the other.
        fetchCode(uuid, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // An empty code, which fetchCode returns when the result or its code is missing,
                // becomes an ApiException instead of being sent to bindKradio.
                if (!TextUtils.isEmpty(s)) {
                    bindKradio(s, callback);
                } else {
                    // Both error branches check the callback for null before reporting to it.
                    if (callback != null) {
                        callback.onError(new ApiException("绑定K-radio失败"));
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                // Errors from fetchCode are passed to the caller unchanged.
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 解绑已经登录的用户信息
     *
     * @param callback 返回解绑结果
     */
    private void unbindKradio(HttpCallback<Boolean> callback) {
        doHttpDeal(mLoginService.unbindKradio(), userInfo -> {
            UserInfo result = userInfo.getResult();
            boolean success = result != null && result.getStatus() == 0;
            if (success) {
                return true;
            } else {
                // Failure is thrown rather than returned as false, so this result function only
                // ever returns true.
                throw new ApiException("解绑失败");
            }
        }, callback);
    }

    /**
     * 已绑定的状态
     *
     * @param callback 返回用户信息
     */
    private void isBindKradio(HttpCallback<UserInfo> callback) {
        doHttpDeal(mLoginService.isBindKradio(), BaseResult::getResult, callback);
    }

    /**
     * 账号关联接口
     * <p>
     * code为10000表示身份验证通过，否则回调身份验证未通过的错误
     *
     * @param userId          用户id
     * @param userToken       用户token
     * @param tokenActiveTime token的有效时间
     * @param callback        回调返回true表示身份验证通过
     */
    public void linkAccount(String userId, String userToken, long tokenActiveTime, HttpCallback<Boolean> callback) {
        LinkAccountRequest request = new LinkAccountRequest();
        request.setUserId(userId);
        request.setUserToken(userToken);
        // The appId is taken from mProfileLazy rather than from the caller, so each link request
        // carries this profile's app id.
        request.setAppId(mProfileLazy.get().getAppId());
        request.setTokenActiveTime(tokenActiveTime);
        // Gson turns the request into JSON, which is sent as the request body with an
        // application/json media type, unlike the query-parameter calls above.
        String json = mGsonLazy.get().toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        doHttpDeal(mLoginService.linkAccount(body), userInfo -> {
            Success info = userInfo.getResult();
            // TextUtils.equals treats a null code as not equal to "10000", so a missing code also
            // ends in the error below.
            if (info != null && TextUtils.equals(info.getCode(), "10000")) {
                return true;
            }
            // Error code 40100 with the identity-check message is thrown for a null result or for
            // any code other than "10000".
            throw new ApiException(40100, "身份验证未通过");
        }, callback);
    }
}

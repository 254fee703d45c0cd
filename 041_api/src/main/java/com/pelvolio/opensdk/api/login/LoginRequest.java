/*
 * Wraps LoginService calls for QR-code authorization, account linking, logout and the older
 * phone-number and binding flows. Each public method builds a request and hands it to doHttpDeal
 * together with a mapping lambda, which turns the response into the callback's type, and the
 * callback. The QR flow runs getQRCode, then checkQRCodeStatus or the polling loginWhenAuthorized,
 * then fetchCode and authorizedByCode; authorizedByUuid and loginWhenAuthorized chain these steps
 * into one stream. Mappings that complete a login, saveUserId and saveAccessToken, write the user
 * id into the current access token and into ReportHelper, while the logout mappings clear the
 * token through logoutKaola.
 */
package com.pelvolio.opensdk.api.login;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.a;
import com.pelvolio.opensdk.api.c;
import com.pelvolio.opensdk.api.login.model.QRCodeInfo;
import com.pelvolio.opensdk.api.login.model.Success;
import com.pelvolio.opensdk.api.login.model.UserInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.report.ReportHelper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 登录请求操作类.
 */
public class LoginRequest extends a {

    /**
     * Service proxy created once per instance; every request in this class goes through it.
     */
    private final LoginService mLoginService = obtainRetrofitService(LoginService.class);

    /**
     * String code that getVerificationCode, logout and saveAccessToken treat as success;
     * linkAccount compares against "10000" instead.
     */
    private static final String AUTHOR_SUCCESS_CODE = "20000";

    /**
     * 获取二维码
     *
     * @param callback http回调函数
     */
    public void getQRCode(HttpCallback<QRCodeInfo> callback) {
        // Fixed query parameters that the caller cannot change: redirect_uri is sent empty,
        // response_type is code, scope is basis and state is 0.
        Map<String, String> params = new HashMap<>(4);
        params.put("redirect_uri", "");
        params.put("response_type", "code");
        params.put("scope", "basis");
        params.put("state", "0");
        doHttpDeal(mLoginService.getQRCode(params), c::getResult, callback);
    }

    /**
     * 检查二维码的状态
     *
     * @param uuid     uuid
     * @param callback http回调函数
     */
    public void checkQRCodeStatus(String uuid, HttpCallback<Integer> callback) {
        // loginWhenAuthorized reads the same status field, keeps polling while it is 0 and
        // proceeds when it is 2.
        doHttpDeal(mLoginService.checkQRStatus(uuid),
                baseResult -> {
                    QRCodeInfo codeInfo = baseResult.getResult();
                    // 没有返回数据时按状态1处理
                    return codeInfo != null ? codeInfo.getStatus() : 1;
                },
                callback);
    }

    /**
     * 获取code信息
     *
     * @param uuid     uuid
     * @param callback http回调函数
     */
    public void fetchCode(String uuid, HttpCallback<String> callback) {
        // Yields an empty string, never null, when the result or its code is missing.
        // bindKradioByUuid relies on this and treats an empty value as failure.
        doHttpDeal(mLoginService.fetchCode(uuid),
                baseResult -> {
                    QRCodeInfo codeInfo = baseResult.getResult();
                    if (codeInfo != null) {
                        String code = codeInfo.getCode();
                        return code == null ? "" : code;
                    }
                    return "";
                },
                callback);
    }

    /**
     * 用户授权,根据code
     *
     * @param code     fetchcode接口获取到的code
     * @param callback http回调函数 返回的用户信息数据{@link UserInfo}
     */
    public void authorizedByCode(String code, HttpCallback<UserInfo> callback) {
        // saveUserId runs as the mapping, so the returned user id is written into the current
        // access token while the callback value is produced.
        doHttpDeal(mLoginService.authorized(code), this::saveUserId, callback);
    }

    /**
     * 用户授权,根据UUID
     *
     * @param uuid     二维码的uuid
     * @param callback http回调函数 返回的用户信息数据{@link UserInfo}
     */
    public void authorizedByUuid(String uuid, HttpCallback<UserInfo> callback) {
        // Chains fetchCode and authorized in one stream: the code from the first response is fed
        // straight into the authorize request and never reaches the caller.
        doHttpDeal(mLoginService.fetchCode(uuid)
                        .flatMap(baseResult -> {
                            QRCodeInfo codeInfo = baseResult.getResult();
                            return codeInfo != null ? mLoginService.authorized(codeInfo.getCode()) : null;
                        }),
                this::saveUserId, callback);
    }

    /**
     * 轮询二维码状态并完成授权
     *
     * @param uuid      uuid
     * @param intervals 轮询间隔，整数类型，单位：毫秒
     * @param callback  http回调函数 返回的用户信息数据{@link UserInfo}
     */
    public void loginWhenAuthorized(String uuid, long intervals, HttpCallback<UserInfo> callback) {
        // One-slot array that lets the status recorded in takeWhile be read later inside
        // repeatWhen. Each call gets its own slot, and null there means the last check returned no
        // result.
        final Integer[] lastStatus = new Integer[1];
        // Each poll works in three steps. takeWhile records the status and drops status 0 or a
        // missing result, which ends that pass with no item. repeatWhen then waits intervals
        // milliseconds and resubscribes on 0, or signals the expired error on null, and a non-zero
        // status passes downstream and stops the repeats. Example with intervals 1000 and statuses
        // 0, 0, 2: after two 1000 ms waits the third check emits 2, and fetchCode runs.
        doHttpDeal(mLoginService.checkQRStatus(uuid)
                        .takeWhile(codeInfoResponse -> {
                            QRCodeInfo codeInfo = codeInfoResponse.getResult();
                            lastStatus[0] = codeInfo != null ? Integer.valueOf(codeInfo.getStatus()) : null;
                            return codeInfo != null && codeInfo.getStatus() != 0;
                        })
                        .repeatWhen(notificationHandler -> notificationHandler
                                .takeWhile(o -> lastStatus[0] == null || lastStatus[0] == 0)
                                .flatMap(o -> {
                            // Read at resubscription time, after takeWhile has stored the status
                            // of the pass that just completed.
                            Integer status = lastStatus[0];
                            if (status != null && status == 0) {
                                return Observable.just(1)
                                        .delay(intervals, TimeUnit.MILLISECONDS);
                            } else {
                                // Reached when the last check had no result; this error ends
                                // polling and travels down the stream's error path.
                                return Observable.error(new ApiException(1, "二维码已过期"));
                            }
                        }))
                        .concatMap(codeInfoResponse -> {
                            // Only a non-zero status gets here. Any value other than 2 ends the
                            // flow with the same expired error that a missing result produces.
                            QRCodeInfo codeInfo = codeInfoResponse.getResult();
                            // 状态2表示已同意授权
                            if (codeInfo.getStatus() == 2) {
                                return mLoginService.fetchCode(uuid);
                            }
                            throw new ApiException(1, "二维码已过期");
                        })
                        .concatMap(baseResult -> {
                            // Second step: the code fetched after approval is exchanged for user
                            // info, which saveUserId then stores.
                            QRCodeInfo codeInfo = baseResult.getResult();
                            return codeInfo != null ? mLoginService.authorized(codeInfo.getCode()) : null;
                        }),
                this::saveUserId, callback);
    }

    /**
     * 轮询二维码状态并完成授权，轮询间隔：1s
     *
     * @param uuid     uuid
     * @param callback http回调函数 返回的用户信息数据{@link UserInfo}
     */
    public void loginWhenAuthorized(String uuid, HttpCallback<UserInfo> callback) {
        // Default polling interval of 1000 ms.
        loginWhenAuthorized(uuid, 1000L, callback);
    }

    /**
     * 保存返回的userId
     *
     * @param userInfoResponse 返回的用户信息
     * @return 用户信息数据
     */
    private UserInfo saveUserId(c<UserInfo> userInfoResponse) {
        // Reads the current token from the manager, changes only its user id and stores it back as
        // current, so its other fields keep their values; the same id goes to ReportHelper. A null
        // result skips all of this and is returned as is.
        UserInfo info = userInfoResponse.getResult();
        if (info != null) {
            KaolaAccessToken accessToken = mAccessTokenManagerLazy.get().getKaolaAccessToken();
            String userId = info.getUid();
            accessToken.setUserId(userId);
            mAccessTokenManagerLazy.get().setCurrentAccessToken(accessToken);
            ReportHelper.getInstance().initUid(userId);
        }
        return info;
    }

    /**
     * 注销听伴
     *
     * @param callback http回调函数
     */
    public void logoutTingban(HttpCallback<Boolean> callback) {
        // Success means a result with status 0. Only then is the local login cleared through
        // logoutKaola and the report uid reset to an empty string, so a failed request leaves the
        // local session as it was.
        doHttpDeal(mLoginService.logoutTingban(),
                baseResult -> {
                    UserInfo userInfo = baseResult.getResult();
                    boolean success = userInfo != null && userInfo.getStatus() == 0;
                    if (success) {
                        mAccessTokenManagerLazy.get().logoutKaola();
                        ReportHelper.getInstance().initUid("");
                    }
                    return success;
                },
                callback);
    }

    /**
     * 账号关联
     *
     * @param userId          userId
     * @param userToken       userToken
     * @param tokenActiveTime tokenActiveTime
     * @param callback        http回调函数
     */
    public void linkAccount(String userId, String userToken, long tokenActiveTime, HttpCallback<Boolean> callback) {
        // The body is built as an object and serialized with the Gson instance, then sent as
        // application/json rather than as query parameters like the other calls.
        com.pelvolio.opensdk.api.login.a.b linkInfo = new com.pelvolio.opensdk.api.login.a.b();
        linkInfo.setUserId(userId);
        linkInfo.setUserToken(userToken);
        // The caller supplies only user id, token and active time; the value passed to setAppId
        // comes from the profile.
        com.pelvolio.opensdk.account.a.a profile = mProfileLazy.get();
        linkInfo.setAppId(profile.b());
        linkInfo.setTokenActiveTime(tokenActiveTime);
        String jsonStr = mGsonLazy.get().toJson(linkInfo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonStr);
        doHttpDeal(mLoginService.linkAccount(body),
                successBaseResult -> {
                    Success success = successBaseResult.getResult();
                    // Only code 10000 counts as success. A missing result or any other code throws
                    // ApiException 40100, so this mapping never yields false.
                    if (success == null || !TextUtils.equals(success.getCode(), "10000")) {
                        throw new ApiException(40100, "身份验证未通过");
                    } else {
                        return true;
                    }
                },
                callback);
    }

    /**
     * 获取考拉二维码
     *
     * @param callback http回调函数
     */
    @Deprecated
    public void getKaolaQRCode(HttpCallback<QRCodeInfo> callback) {
        // Delegates to getQRCode with the same callback.
        getQRCode(callback);
    }

    /**
     * 检查手机号是否注册
     *
     * @param phoneNumber 手机号
     * @param callback    http回调函数，返回{@link Success}对象
     */
    @Deprecated
    public void checkPhoneIsRegistered(String phoneNumber, HttpCallback<Success> callback) {
        doHttpDeal(mLoginService.checkPhoneIsRegistered(phoneNumber),
                c::getResult,
                callback);
    }

    /**
     * 获取验证码
     *
     * @param phoneNum 手机号
     * @param callback http回调函数，返回码为20000代表获取成功
     */
    @Deprecated
    public void getVerificationCode(String phoneNum, HttpCallback<Boolean> callback) {
        doHttpDeal(mLoginService.getVerificationCode(phoneNum),
                successBaseResult -> {
                    Success success = successBaseResult.getResult();
                    // A missing result maps to false, and so does any code other than 20000.
                    return success != null && AUTHOR_SUCCESS_CODE.equals(success.getCode());
                },
                callback);
    }

    /**
     * 手机验证码注册
     *
     * @param phoneNumber      手机号
     * @param validateCode     验证码
     * @param sex              性别
     * @param age              年龄
     * @param authorInfoHttpCallback http回调函数，返回是否注册成功
     */
    @Deprecated
    public void register(String phoneNumber, String validateCode, int sex, String age,
                         HttpCallback<Boolean> authorInfoHttpCallback) {
        // The phone-number and validation-code keys come from the LoginService constants, which
        // keeps them in step with the query names there.
        HashMap<String, String> params = new HashMap<>();
        params.put(LoginService.PARAMETER_PHONE_NUMBER, phoneNumber);
        params.put(LoginService.PARAMETER_VALIDATE_CODE, validateCode);

        // sex is sent as its decimal string, and age is passed through unchanged.
        params.put("sex", String.valueOf(sex));
        params.put("age", age);

        // saveAccessToken stores the returned token and user id only when the response code is
        // 20000, and its boolean becomes the callback value.
        doHttpDeal(mLoginService.register(params),
                authorInfoBaseResult -> saveAccessToken(authorInfoBaseResult.getResult()),
                authorInfoHttpCallback);
    }

    /**
     * 登录
     *
     * @param phoneNumber  手机号
     * @param validateCode 验证码
     * @param callback     http回调函数，返回是否登录成功
     */
    @Deprecated
    public void login(String phoneNumber, String validateCode, HttpCallback<Boolean> callback) {
        // Same mapping as register, so a successful login updates the current token in the same
        // way.
        doHttpDeal(mLoginService.login(phoneNumber, validateCode),
                authorInfoBaseResult -> saveAccessToken(authorInfoBaseResult.getResult()),
                callback);

    }

    /**
     * 退出登录
     *
     * @param callback http回调函数
     */
    @Deprecated
    public void logout(HttpCallback<Boolean> callback) {
        doHttpDeal(mLoginService.logout(),
                successBaseResult -> {
                    // On code 20000 the local login is cleared through logoutKaola and true is
                    // returned; any other code returns false and keeps the session.
                    if (AUTHOR_SUCCESS_CODE.equals(successBaseResult.getResult().getCode())) {
                        mAccessTokenManagerLazy.get().logoutKaola();
                        return true;
                    }
                    return false;
                },
                callback);
    }

    /**
     * 绑定考拉码
     *
     * @param qrCode   二维码
     * @param callback http回调函数
     */
    @Deprecated
    public void bindKradio(String qrCode, HttpCallback<UserInfo> callback) {
        doHttpDeal(mLoginService.bindKradio(qrCode), c::getResult, callback);
    }

    /**
     * 绑定K-radio
     *
     * @param uuid     二维码的uuid
     * @param callback http回调函数 返回的用户信息数据{@link UserInfo}
     */
    @Deprecated
    public void bindKradioByUuid(String uuid, HttpCallback<UserInfo> callback) {
        // Two requests in sequence: fetchCode yields a code, or an empty string, and a non-empty
        // code is passed to bindKradio. The outer callback receives either bindKradio's outcome or
        // an error.
        fetchCode(uuid, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // An empty code produces an ApiException instead of calling bindKradio.
                if (!TextUtils.isEmpty(data)) {
                    bindKradio(data, callback);
                } else {
                    // The caller's callback may be null, so both failure paths check it before
                    // reporting.
                    if (callback != null) {
                        callback.onError(new ApiException("绑定K-radio失败"));
                    }
                }
            }

            @Override
            public void onError(ApiException apiException) {
                if (callback != null) {
                    callback.onError(apiException);
                }
            }
        });
    }

    /**
     * 解绑考拉码
     *
     * @param callback http回调函数
     */
    @Deprecated
    public void unbindKradio(HttpCallback<Boolean> callback) {
        doHttpDeal(mLoginService.unbindKradio(),
                baseResult -> {
                    UserInfo userInfo = baseResult.getResult();
                    // Status 0 is success. Anything else, including a missing result, throws
                    // ApiException, so this mapping never returns false.
                    boolean success = userInfo != null && userInfo.getStatus() == 0;
                    if (success) {
                        return true;
                    }
                    throw new ApiException("解绑失败");
                },
                callback);
    }

    /**
     * 查询是否绑定考拉码
     *
     * @param callback http回调函数
     */
    @Deprecated
    public void isBindKradio(HttpCallback<UserInfo> callback) {
        doHttpDeal(mLoginService.isBindKradio(), c::getResult, callback);
    }

    /**
     * Shared by register and login. Only a result with code 20000 updates the current token: it
     * copies token, user id and wechat device id, reports the user id, then stores the token. Any
     * other result returns false and leaves the token as it was.
     */
    private Boolean saveAccessToken(com.pelvolio.opensdk.api.login.a.a
                                            userInfo) {
        if (userInfo != null && AUTHOR_SUCCESS_CODE.equals(userInfo.getCode())) {
            KaolaAccessToken accessToken = mAccessTokenManagerLazy.get().getKaolaAccessToken();
            accessToken.setToken(userInfo.getToken());
            accessToken.setUserId(userInfo.getUserId());
            accessToken.setWechatDeviceId(userInfo.getWechatDeviceId());
            ReportHelper.getInstance().initUid(userInfo.getUserId());
            mAccessTokenManagerLazy.get().setCurrentAccessToken(accessToken);
            return true;
        }
        return false;
    }
}

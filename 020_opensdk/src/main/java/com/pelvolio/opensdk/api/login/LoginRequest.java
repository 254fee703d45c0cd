/*
 * Wraps the account endpoints: QR-code authorization, phone-number registration and login, logout,
 * K-radio binding and account linking. Each public method gets an RxJava Single or Observable from
 * LoginService and passes it to the inherited doHttpDeal with a mapping function. That function
 * turns the ApiResult into the value the HttpCallback receives; some mappers throw ApiException
 * instead of returning. Several mappers also write the user id or token into the access token held
 * by mAccessTokenManagerLazy, and some reset the report uid, so these calls change shared session
 * state. The QR methods share a uuid: its status is polled, the uuid is traded for a code, and the
 * code for user info.
 */
package com.pelvolio.opensdk.api.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.ApiRequest;
import com.pelvolio.opensdk.api.ApiResult;
import com.pelvolio.opensdk.api.login.auth.AuthorizationInfo;
import com.pelvolio.opensdk.api.login.auth.LinkAccountRequest;
import com.pelvolio.opensdk.api.login.model.QRCodeInfo;
import com.pelvolio.opensdk.api.login.model.Success;
import com.pelvolio.opensdk.api.login.model.UserInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.report.ReportHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginRequest extends ApiRequest {

    private final LoginService mLoginService;
    /**
     * Compared as a string with the code of Success and AuthorizationInfo payloads by
     * getVerificationCode, logout and saveAccessToken. linkAccount checks for "10000" instead.
     */
    private static final String AUTHOR_SUCCESS_CODE = "20000";

    public LoginRequest() {
        mLoginService = obtainRetrofitService(LoginService.class);
    }

    /**
     * 获取授权二维码
     *
     * @param callback 回调
     */
    public void getKaolaQRCode(final HttpCallback<QRCodeInfo> callback) {
        // The four fixed parameters use the OAuth2 request names of the /v2/oauth2/qrcode
        // endpoint: redirect_uri is sent empty and state is fixed at "0".
        Map<String, String> params = new HashMap<>(4);
        params.put("redirect_uri", "");
        params.put("response_type", "code");
        params.put("scope", "basis");
        params.put("state", "0");

        Single<ApiResult<QRCodeInfo>> call = mLoginService.getQRCode(params);
        doHttpDeal(call, ApiResult::getResult, callback);
    }

    /**
     * 检查授权状态
     *
     * @param uuid     标识券
     * @param callback 回调
     */
    public void checkQRCodeStatus(String uuid, final HttpCallback<Integer> callback) {
        Observable<ApiResult<QRCodeInfo>> call = mLoginService.checkQRStatus(uuid);
        // A missing payload maps to 1 instead of null, so the callback always receives an Integer.
        // When a payload is present, the server's status passes through unchanged.
        doHttpDeal(call, result -> {
            QRCodeInfo info = result.getResult();
            if (info != null) {
                return info.getStatus();
            }

            return 1;
        }, callback);
    }

    /**
     * 获取code
     *
     * @param uuid     标识券
     * @param callback 回调
     */
    public void fetchCode(String uuid, final HttpCallback<String> callback) {
        Observable<ApiResult<QRCodeInfo>> call = mLoginService.fetchCode(uuid);
        // A missing payload and a null code both become "". Callers therefore test with
        // TextUtils.isEmpty, as bindKradioByUuid does, rather than checking for null.
        doHttpDeal(call, result -> {
            QRCodeInfo info = result.getResult();
            if (info != null) {
                String code = info.getCode();
                if (code == null) {
                    code = "";
                }
                return code;
            }
            return "";
        }, callback);
    }

    /**
     * 获取用户信息（二维码扫描成功调用）
     *
     * @param code     二维码成功后对应的帐号信息
     * @param callback 回调
     */
    public void authorizedByCode(String code, final HttpCallback<UserInfo> callback) {

        Observable<ApiResult<UserInfo>> call = mLoginService.authorized(code);
        // Only the cached token's user id is updated here. Unlike saveUserId, this path does not
        // initialise the report uid. A null payload reaches the callback as null.
        doHttpDeal(call, result -> {
            UserInfo userInfo = result.getResult();
            if (userInfo != null) {
                mAccessTokenManagerLazy.get().getKaolaAccessToken().setUserId(userInfo.getUid());
            }
            return userInfo;
        }, callback);
    }

    /**
     * 获取用户信息（传入uuid）
     *
     * @param uuid     标识券
     * @param callback 回调
     */
    public void authorizedByUuid(String uuid, final HttpCallback<UserInfo> callback) {
        // Chains fetchCode into authorized, so one call turns a uuid into user info. When
        // fetchCode has no payload, the function returns null; RxJava 2 flatMap rejects that with
        // a NullPointerException, so the stream ends in an error rather than completing empty.
        final Observable<ApiResult<UserInfo>> call = mLoginService.fetchCode(uuid).flatMap(new Function<ApiResult<QRCodeInfo>, ObservableSource<ApiResult<UserInfo>>>() {
            @Override
            public ObservableSource<ApiResult<UserInfo>> apply(ApiResult<QRCodeInfo> result) throws Exception {
                QRCodeInfo info = result.getResult();
                if (info != null) {
                    return mLoginService.authorized(info.getCode());
                } else {
                    return null;
                }
            }
        });
        // saveUserId stores the uid in the cached token and also initialises the report uid.
        doHttpDeal(call, result -> saveUserId(result), callback);
    }

    /**
     * 扫描二维码成功并返回登录信息_获取并保存kradio配置的userId
     *
     * @param uuid     标识券
     * @param delay    每次轮询请求时间间隔，单位毫秒
     * @param callback 回调
     */
    public void loginWhenAuthorized(String uuid, final long delay, final HttpCallback<UserInfo> callback) {
        // Polls the QR status. A checkQRStatus response passes takeWhile only if it has a payload
        // with a non-zero status. Otherwise that attempt completes empty, and repeatWhen decides
        // whether to subscribe again, which sends a fresh request.
        final Observable<ApiResult<UserInfo>> call = mLoginService.checkQRStatus(uuid).
                takeWhile(new Predicate<ApiResult<QRCodeInfo>>() {
                    @Override
                    public boolean test(ApiResult<QRCodeInfo> qrCodeApiResult) throws Exception {
                        final QRCodeInfo qrCodeInfo = qrCodeApiResult.getResult();
                        return qrCodeInfo != null && qrCodeInfo.getStatus() != 0;
                    }
                }).repeatWhen(new Function<Observable<Object>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Object> objectObservable) throws Exception {
                        return objectObservable.flatMap(new Function<Object, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Object o) throws Exception {
                                // A signal of 0 resubscribes after delay milliseconds. Any other
                                // value ends polling with the expired-QR ApiException.
                                int status = (int) o;
                                // status 0: keep polling after the delay
                                if (status == 0) {
                                    return Observable.just(1).delay(delay, TimeUnit.MILLISECONDS);
                                } else {
                                    return Observable.error(new ApiException(1, "二维码已过期"));
                                }
                            }
                        });
                    }
                }).take(1).concatMap(new Function<ApiResult<QRCodeInfo>, ObservableSource<ApiResult<QRCodeInfo>>>() {
                    @Override
                    public ObservableSource<ApiResult<QRCodeInfo>> apply(ApiResult<QRCodeInfo> result) throws Exception {
                        // take(1) upstream lets only the first non-zero status reach this point.
                        // Status 2 moves on to fetchCode; any other value fails the chain. Example
                        // with delay 1000: responses 0, 0, 2 give two waits of about one second
                        // each, then a fetchCode request. A first response of 1 fails at once.
                        final QRCodeInfo qrCodeInfo = result.getResult();
                        int status = qrCodeInfo.getStatus();
                        if (status == 2) {
                            return mLoginService.fetchCode(uuid);
                        } else {
                            throw new ApiException(1, "二维码已过期");
                        }
                    }
                }).concatMap(new Function<ApiResult<QRCodeInfo>, ObservableSource<ApiResult<UserInfo>>>() {
                    @Override
                    public ObservableSource<ApiResult<UserInfo>> apply(ApiResult<QRCodeInfo> result) throws Exception {
                        final QRCodeInfo qrCodeInfo = result.getResult();
                        // A missing payload makes this function return null, which concatMap
                        // rejects, so the chain ends in an error.
                        if (qrCodeInfo != null) {
                            return mLoginService.authorized(qrCodeInfo.getCode());
                        }
                        return null;
                    }
                });
        // Unlike authorizedByUuid, the user info is passed on without saveUserId. Neither the
        // cached token nor the report uid is updated on this path.
        doHttpDeal(call, ApiResult::getResult, callback);
    }

    /**
     * 扫描二维码成功并返回登录信息_获取并保存kradio配置的userId
     *
     * @param uuid     标识券
     * @param callback 回调
     */
    public void loginWhenAuthorized(String uuid, final HttpCallback<UserInfo> callback) {
        // Uses a poll interval of 1000 ms, so the status is checked once per second.
        loginWhenAuthorized(uuid, 1000, callback);
    }

    /**
     * The mapper used by authorizedByUuid. With a payload, it writes the uid into the cached token
     * and initialises the report uid. A null payload is returned as null and changes no state.
     */
    private UserInfo saveUserId(ApiResult<UserInfo> result) {
        UserInfo userInfo = result.getResult();
        if (userInfo != null) {
            KaolaAccessToken accessToken = mAccessTokenManagerLazy.get().getKaolaAccessToken();
            String uid = userInfo.getUid();
            accessToken.setUserId(uid);

            //扫码登录的时候，初始化uid
            ReportHelper.getInstance().initUid(uid);
        }
        return userInfo;
    }


    /**
     * 退出考拉账号
     *
     * @param callback 回调
     */
    public void logoutKaola(HttpCallback<Boolean> callback) {
        Single<ApiResult<UserInfo>> call = mLoginService.logoutKaola();
        doHttpDeal(call, result -> {
            boolean isLogout = false;
            final UserInfo userInfo = result.getResult();
            // Logout counts as successful only when the payload exists and its status is 0. Only
            // then is the cached token logged out and the report uid reset to "". Otherwise false
            // is delivered and session state stays as it was.
            if (userInfo != null && userInfo.getStatus() == 0)
            {
                isLogout = true;
            }

            if (isLogout)
            {
                mAccessTokenManagerLazy.get().getKaolaAccessToken().logout();

                ReportHelper.getInstance().initUid("");
            }
            return isLogout;
        }, callback);
    }

    /**
     * 保存token信息
     *
     * @param authorInfo 登录或注册成功后返回的信息
     */
    private Boolean saveAccessToken(AuthorizationInfo authorInfo) {
        // Returns true only for a payload whose code is "20000". The token, user id and WeChat
        // device id are copied onto the cached token before it is made the current token, and the
        // report uid is set to the same user id. Any other code changes no state and gives false
        // rather than an error.
        boolean isSuccess = false;
        if (authorInfo != null && AUTHOR_SUCCESS_CODE.equals(authorInfo.getCode())) {
            final KaolaAccessToken accessToken = mAccessTokenManagerLazy.get().getKaolaAccessToken();
            accessToken.setToken(authorInfo.getToken());
            accessToken.setUserId(authorInfo.getUserId());
            accessToken.setWechatDeviceId(authorInfo.getWechatDeviceId());
            //初始化uid
            ReportHelper.getInstance().initUid(authorInfo.getUserId());

            mAccessTokenManagerLazy.get().setCurrentAccessToken(accessToken);
            isSuccess = true;
        }

        return isSuccess;
    }

    /**
     * 检查手机号是否注册过考拉帐号
     *
     * @param phoneNum 手机号码
     * @param callback 回调
     */
    public void checkPhoneIsRegistered(String phoneNum, HttpCallback<Success> callback) {
        Single<ApiResult<Success>> call = mLoginService.checkPhoneIsRegistered(phoneNum);
        doHttpDeal(call, ApiResult::getResult, callback);
    }

    /**
     * 获取手机验证码
     *
     * @param phoneNum 手机号码
     * @param callback 回调
     */
    public void getVerificationCode(String phoneNum, HttpCallback<Boolean> callback) {
        Single<ApiResult<Success>> call = mLoginService.getVerificationCode(phoneNum);
        doHttpDeal(call, result -> {
            Success success = result.getResult();
            // A null payload, or any code other than "20000", gives false rather than an error.
            return success != null && AUTHOR_SUCCESS_CODE.equals(success.getCode());
        }, callback);
    }

    /**
     * 注册考拉帐号
     *
     * @param phoneNum 手机号
     * @param code 验证码
     * @param sex 性别
     * @param age 年龄
     * @param callback 回调
     */
    public void register(String phoneNum, String code, int sex, String age, HttpCallback<Boolean> callback) {
        // sex is sent as its decimal string, so 1 becomes "1". age is passed through as given.
        final HashMap<String, String> params = new HashMap<>();
        params.put(LoginService.PARAMETER_PHONE_NUMBER, phoneNum);
        params.put(LoginService.PARAMETER_VALIDATE_CODE, code);
        params.put("sex", String.valueOf(sex));
        params.put("age", age);

        final Single<ApiResult<AuthorizationInfo>> call = mLoginService.register(params);
        // register and login share saveAccessToken. Both therefore report a Boolean and store the
        // session only when the code is "20000".
        doHttpDeal(call, result -> saveAccessToken(result.getResult()), callback);
    }

    /**
     * 登录
     *
     * @param phoneNum 手机号
     * @param code 验证码
     * @param callback 回调
     */
    public void login(String phoneNum, String code, HttpCallback<Boolean> callback) {
        final Single<ApiResult<AuthorizationInfo>> call = mLoginService.login(phoneNum, code);
        doHttpDeal(call, result -> saveAccessToken(result.getResult()), callback);
    }

    /**
     * 退出登录
     *
     * @param callback 回调
     */
    public void logout(HttpCallback<Boolean> callback) {
        Single<ApiResult<Success>> call = mLoginService.logout();
        doHttpDeal(call, result -> {
            Success success = result.getResult();
            // Code "20000" makes the token manager clear the session through logoutKaola and
            // yields true. Any other code yields false and leaves state unchanged.
            if (AUTHOR_SUCCESS_CODE.equals(success.getCode())) {
                mAccessTokenManagerLazy.get().logoutKaola();
                return true;
            }
            return false;
        }, callback);
    }

    /**
     * 绑定K-radio
     *
     * @param kradioId 授权code
     * @param callback 回调
     */
    public void bindKradio(String kradioId, HttpCallback<UserInfo> callback) {
        Single<ApiResult<UserInfo>> call = mLoginService.bindKradio(kradioId);
        doHttpDeal(call, ApiResult::getResult, callback);
    }

    /**
     * 绑定K-radio（传入uuid）
     *
     * @param uuid     标识券
     * @param callback 回调
     */
    public void bindKradioByUuid(String uuid, final HttpCallback<UserInfo> callback) {
        // Runs two requests in sequence through callbacks: the code fetched for the uuid becomes
        // the K-radio id passed to bindKradio. An empty code, which fetchCode also returns for a
        // missing payload, becomes an error instead of a bind request. callback may be null on
        // both error paths.
        fetchCode(uuid, new HttpCallback<String>() {
            @Override
            public void onSuccess(String kradioId) {
                if (!TextUtils.isEmpty(kradioId)) {
                    bindKradio(kradioId, callback);
                } else {
                    if (callback != null) {
                        callback.onError(new ApiException("绑定K-radio失败"));
                    }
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
     * 解绑K-radio
     *
     * @param callback 回调
     */
    public void unbindKradio(HttpCallback<Boolean> callback) {
        Single<ApiResult<UserInfo>> call = mLoginService.unbindKradio();
        // Failure is signalled by throwing ApiException, so a call that succeeds only ever yields
        // true.
        doHttpDeal(call, result -> {
            final UserInfo userInfo = result.getResult();
            final boolean isSuccess = (userInfo != null && userInfo.getStatus() == 0);
            if (!isSuccess) {
                throw new ApiException("解绑失败");
            }
            return true;
        }, callback);
    }

    /**
     * 是否绑定K-radio
     *
     * @param callback 回调
     */
    public void isBindKradio(HttpCallback<UserInfo> callback) {
        Single<ApiResult<UserInfo>> call = mLoginService.isBindKradio();
        doHttpDeal(call, ApiResult::getResult, callback);
    }

    /**
     * 账号信息联动
     *
     * @param userId          userId
     * @param userToken       userToken
     * @param tokenActiveTime token过期时间戳
     * @param callback        回调
     */
    public void linkAccount(final String userId, final String userToken, final long tokenActiveTime, final HttpCallback<Boolean> callback) {
        // The app id comes from the profile, not from the caller. Gson serializes the request
        // object into an application/json body.
        LinkAccountRequest request = new LinkAccountRequest();
        request.setUserId(userId);
        request.setUserToken(userToken);
        request.setAppId(mProfileLazy.get().getAppId());
        request.setTokenActiveTime(tokenActiveTime);
        Gson gson = mGsonLazy.get();
        String requestStr = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestStr);
        Single<ApiResult<Success>> call = mLoginService.linkAccount(requestBody);
        doHttpDeal(call, successApiResult -> {
            Success success = successApiResult.getResult();
            // This endpoint signals success with "10000", not AUTHOR_SUCCESS_CODE. A null payload
            // or any other code throws ApiException 40100.
            if (success != null && TextUtils.equals(success.getCode(), "10000")) {
                return true;
            }

            throw new ApiException(40100, "身份验证未通过");
        }, callback);
    }
}

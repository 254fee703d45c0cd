/*
 * Wraps the login service's HTTP endpoints for QR-code authorization, token saving and refresh,
 * account linking and logout, plus older phone and K-radio calls. Most methods follow one pattern:
 * build a request from mLoginService, pair it with a Function that turns the BaseResult into the
 * callback's type, and pass both to doHttpDeal. The multi-step flows use concatMap so that each
 * request starts only after the previous one answers: QR status, then fetchCode, then authorized,
 * then saveToken, then getUserInfo. The shared state is the current KaolaAccessToken in the access
 * token manager, which saveToken and saveAccessToken replace and the logout paths clear.
 */
package com.pelvolio.opensdk.api.login;

import android.text.TextUtils;

import com.pelvolio.base.utils.DateUtil;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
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
import com.pelvolio.report.ReportManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginRequest extends BaseApi {

    /**
     * Code the server returns in a result when a phone-login, registration or logout step
     * succeeds; linkAccount and logoutTingban check other codes instead.
     */
    private static final String AUTHOR_SUCCESS_CODE = "20000";

    /**
     * One service proxy per instance, created when the instance is built and used for every
     * request in this class.
     */
    private final LoginService mLoginService = obtainRetrofitService(LoginService.class);

    @Deprecated
    private void checkPhoneIsRegistered(final String phoneNum, final HttpCallback<Success> httpCallback) {
        // Raw Observable type, so the mapping function below is not type-checked against the
        // service's return type.
        final Observable observable = mLoginService.checkPhoneIsRegistered(phoneNum);
        Function<BaseResult<Success>, Success> function = new Function<BaseResult<Success>, Success>() {
            @Override
            public Success apply(@NonNull BaseResult<Success> result) throws Exception {
                return result.getResult();
            }
        };
        doHttpDeal(observable, function, httpCallback);
    }

    @Deprecated
    private void getVerificationCode(final String phoneNum, final HttpCallback<Boolean> httpCallback) {
        final Observable<BaseResult<Success>> observable = mLoginService.getVerificationCode(phoneNum);
        Function<BaseResult<Success>, Boolean> function = new Function<BaseResult<Success>, Boolean>() {
            @Override
            public Boolean apply(@NonNull BaseResult<Success> result) throws Exception {
                Success success = result.getResult();
                // Returns false both when the body has no result and when the result's code is
                // anything other than "20000", so the callback cannot tell those two cases apart.
                return (success != null && AUTHOR_SUCCESS_CODE.equals(success.getCode()));
            }
        };
        doHttpDeal(observable, function, httpCallback);
    }

    @Deprecated
    private void register(String phoneNum, String verifyCode, int gender, String age, HttpCallback<Boolean> httpCallback) {
        // Form fields for registration; gender goes as its decimal string, so 1 becomes "1".
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNum);
        map.put("validateCode", verifyCode);
        map.put("sex", String.valueOf(gender));
        map.put("age", age);
        Observable<BaseResult<AuthorInfo>> observable = mLoginService.register(map);
        Function<BaseResult<AuthorInfo>, Boolean> function = new Function<BaseResult<AuthorInfo>, Boolean>() {
            @Override
            public Boolean apply(@NonNull BaseResult<AuthorInfo> authorInfoBaseResult) throws Exception {
                // The Boolean reaching the callback is whatever saveAccessToken returns, so a
                // response without the success code gives false instead of an error.
                return saveAccessToken(authorInfoBaseResult.getResult());
            }
        };
        doHttpDeal(observable, function, httpCallback);
    }

    @Deprecated
    private void login(String phoneNum, String verifyCode, HttpCallback<Boolean> httpCallback) {
        Observable<BaseResult<AuthorInfo>> observable = mLoginService.login(phoneNum, verifyCode);
        Function<BaseResult<AuthorInfo>, Boolean> function = new Function<BaseResult<AuthorInfo>, Boolean>() {
            @Override
            public Boolean apply(@NonNull BaseResult<AuthorInfo> result) throws Exception {
                return saveAccessToken(result.getResult());
            }
        };
        doHttpDeal(observable, function, httpCallback);
    }

    @Deprecated
    private void logout(HttpCallback<Boolean> httpCallback) {
        Observable<BaseResult<Success>> observable = mLoginService.logout();
        Function<BaseResult<Success>, Boolean> function = new Function<BaseResult<Success>, Boolean>() {
            @Override
            public Boolean apply(BaseResult<Success> successBaseResult) throws Exception {
                // Compares the result's code with "20000"; the local token is dropped only on a
                // match, so a failed logout leaves the user signed in.
                boolean logout = AUTHOR_SUCCESS_CODE.equals(successBaseResult.getResult().getCode());
                if (logout) {
                    mAccessTokenManagerLazy.get().logoutKaola();
                }
                return logout;
            }
        };
        doHttpDeal(observable, function, httpCallback);
    }
    
    @Deprecated
    private void bindKradio(String code, HttpCallback<UserInfo> httpCallback){
        Observable<BaseResult<UserInfo>> observable = mLoginService.bindKradio(code);
        Function<BaseResult<UserInfo>, UserInfo> function = new Function<BaseResult<UserInfo>, UserInfo>() {
            @Override
            public UserInfo apply(BaseResult<UserInfo> successBaseResult) throws Exception {
                return successBaseResult.getResult();
            }
        };
        doHttpDeal(observable, function, httpCallback);
    }

    @Deprecated
    private void bindKradioByUuid(String uuid, final HttpCallback<UserInfo> httpCallback){
        // Two steps: exchange the uuid for a code, then bind with it; the bind request is sent
        // only after fetchCode reports success.
        fetchCode(uuid, new HttpCallback<String>() {
            @Override
            public void onSuccess(String code) {
                // fetchCode turns a missing result or code into "", so an empty string here means
                // no code was issued, and the callback gets an ApiException instead of a bind
                // attempt.
                if(!TextUtils.isEmpty(code)){
                    bindKradio(code, httpCallback);
                }else if(httpCallback != null){
                    httpCallback.onError(new ApiException("绑定K-radio失败"));
                }
            }

            @Override
            public void onError(ApiException exception) {
                // A null callback is allowed; errors are then dropped without notice.
                if(httpCallback != null){
                    httpCallback.onError(exception);
                }
            }
        });
    }

    @Deprecated
    private void unbindKradio(HttpCallback<Boolean> httpCallback){
        Observable<BaseResult<UserInfo>> observable = mLoginService.unbindKradio();
        Function<BaseResult<UserInfo>, Boolean> function = new Function<BaseResult<UserInfo>, Boolean>() {
            @Override
            public Boolean apply(BaseResult<UserInfo> successBaseResult) throws Exception {
                // Any non-null result counts as a successful unbind; a null result is turned into
                // an ApiException so it reaches the callback's error path, not a false.
                boolean bindResult = successBaseResult.getResult() != null;
                if(bindResult){
                    return true;
                }else {
                    throw new ApiException("解绑失败");
                }
            }
        };
        doHttpDeal(observable, function, httpCallback);
    }

    @Deprecated
    private void isBindKradio(HttpCallback<UserInfo> httpCallback){
        Observable<BaseResult<UserInfo>> observable = mLoginService.isBindKradio();
        Function<BaseResult<UserInfo>, UserInfo> function = new Function<BaseResult<UserInfo>, UserInfo>() {
            @Override
            public UserInfo apply(BaseResult<UserInfo> successBaseResult) throws Exception {

                return successBaseResult.getResult();
            }
        };
        doHttpDeal(observable, function, httpCallback);
    }

    /**
     * Stores the login result in the current access token when the server reports success.
     */
    private Boolean saveAccessToken(AuthorInfo authorInfo) {
        // Saves nothing unless the code equals "20000"; otherwise returns false and the current
        // token is left as it was.
        if (authorInfo != null && AUTHOR_SUCCESS_CODE.equals(authorInfo.getCode())) {
            // Updates the manager's current token object in place and then sets it again as
            // current, so the new values are applied through the manager.
            KaolaAccessToken token = mAccessTokenManagerLazy.get().getKaolaAccessToken();
            token.setAccessToken(authorInfo.getToken());
            token.setUserId(authorInfo.getUserId());
            // The refresh token field is filled from the WeChat device id that comes with this
            // login result.
            token.setRefreshToken(authorInfo.getWechatDeviceId());
            // The report user id is kept the same as the token's user id so that reports name the
            // signed-in user.
            ReportManager.getInstance().setUserId(authorInfo.getUserId());
            mAccessTokenManagerLazy.get().setCurrentAccessToken(token);
            return true;
        }
        return false;
    }

    public void getQRCode(HttpCallback<QRCodeInfo> httpCallback) {
        // Asks for a QR code with an empty redirect URI.
        getQRCode("", httpCallback);
    }

    public void getQRCode(String redirectUri, HttpCallback<QRCodeInfo> httpCallback) {
        // Fixed OAuth-style query: response_type "code", scope "basis" and state "0"; only the
        // redirect URI is up to the caller.
        Map<String, String> map = new HashMap<>(4);
        map.put("redirect_uri", redirectUri);
        map.put("response_type", "code");
        map.put("scope", "basis");
        map.put("state", "0");
        Observable<BaseResult<QRCodeInfo>> observable = mLoginService.getQRCode(map);
        Function<BaseResult<QRCodeInfo>, QRCodeInfo> function = new Function<BaseResult<QRCodeInfo>, QRCodeInfo>() {
            @Override
            public QRCodeInfo apply(BaseResult<QRCodeInfo> qrCodeInfoBaseResult) throws Exception {
                return qrCodeInfoBaseResult.getResult();
            }
        };
        doHttpDeal(observable, function, httpCallback);
    }

    public void checkQRCodeStatus(String uuid, HttpCallback<Integer> httpCallback) {
        Observable<BaseResult<QRCodeInfo>> observable = mLoginService.checkQRStatus(uuid);
        Function<BaseResult<QRCodeInfo>, Integer> function = new Function<BaseResult<QRCodeInfo>, Integer>() {
            @Override
            public Integer apply(BaseResult<QRCodeInfo> qrCodeInfoBaseResult) throws Exception {
                QRCodeInfo result = qrCodeInfoBaseResult.getResult();
                // A response without a result is reported as status 1. Elsewhere in this class
                // status 0 means keep polling and status 2 means a code can be fetched.
                return result != null ? result.getStatus() : 1;
            }
        };
        doHttpDeal(observable, function, httpCallback);
    }

    public void fetchCode(String uuid, HttpCallback<String> httpCallback) {
        Observable<BaseResult<QRCodeInfo>> observable = mLoginService.fetchCode(uuid);
        Function<BaseResult<QRCodeInfo>, String> function = new Function<BaseResult<QRCodeInfo>, String>() {
            @Override
            public String apply(BaseResult<QRCodeInfo> qrCodeInfoBaseResult) throws Exception {
                QRCodeInfo result = qrCodeInfoBaseResult.getResult();
                // Never returns null: a missing result or a null code both become "", which
                // callers test with TextUtils.isEmpty.
                String code = "";
                if (result != null) {
                    code = result.getCode();
                    if (code == null) {
                        code = "";
                    }
                }
                return code;
            }
        };
        doHttpDeal(observable, function, httpCallback);
    }

    public void authorized(final String code, HttpCallback<Boolean> httpCallback) {
        // Authorizes with the app profile's user id and the code from fetchCode, and reports
        // whether saveToken stored a token.
        Observable<BaseResult<KaolaAccessToken>> observable = mLoginService.authorized(mProfileLazy.get().getUserId(), code);
        Function<BaseResult<KaolaAccessToken>, Boolean> function = new Function<BaseResult<KaolaAccessToken>, Boolean>() {
            @Override
            public Boolean apply(BaseResult<KaolaAccessToken> authorInfoBaseResult) throws Exception {
                return saveToken(authorInfoBaseResult);
            }
        };
        doHttpDeal(observable, function, httpCallback);
    }

    public void getUserInfo(HttpCallback<UserInfo> httpCallback) {
        Observable<BaseResult<UserInfo>> observable = mLoginService.getUserInfo();
        Function<BaseResult<UserInfo>, UserInfo> function = new Function<BaseResult<UserInfo>, UserInfo>() {
            @Override
            public UserInfo apply(BaseResult<UserInfo> userInfoBaseResult) throws Exception {
                return userInfoBaseResult.getResult();
            }
        };
        doHttpDeal(observable, function, httpCallback);
    }

    public void authorizedByCode(String code, HttpCallback<UserInfo> httpCallback) {
        // Authorizes the code first; only when saveToken stores the returned token does concatMap
        // go on to request the user info, which then needs the new token.
        Observable<BaseResult<UserInfo>> observable = mLoginService.authorized(mProfileLazy.get().getUserId(), code)
                .concatMap(new Function<BaseResult<KaolaAccessToken>, ObservableSource<BaseResult<UserInfo>>>() {
                    @Override
                    public ObservableSource<BaseResult<UserInfo>> apply(@NonNull BaseResult<KaolaAccessToken> authorInfoBaseResult) throws Exception {
                        return saveToken(authorInfoBaseResult) ? mLoginService.getUserInfo() : null;
                    }
                });

        Function<BaseResult<UserInfo>, UserInfo> function = new Function<BaseResult<UserInfo>, UserInfo>() {
            @Override
            public UserInfo apply(BaseResult<UserInfo> userInfoBaseResult) throws Exception {
                // saveUserId returns the result unchanged, so the callback gets the server's
                // UserInfo or null.
                return saveUserId(userInfoBaseResult);
            }
        };

        doHttpDeal(observable, function, httpCallback);
    }

    public void authorizedByUuid(String uuid, HttpCallback<UserInfo> httpCallback) {
        // Three requests in sequence: uuid to code, code to token, then token to user info. Each
        // step runs only after the one before has emitted.
        Observable<BaseResult<UserInfo>> observable = mLoginService.fetchCode(uuid)
                .concatMap(new Function<BaseResult<QRCodeInfo>, ObservableSource<BaseResult<KaolaAccessToken>>>() {
                    @Override
                    public ObservableSource<BaseResult<KaolaAccessToken>> apply(@NonNull BaseResult<QRCodeInfo> qrCodeInfoBaseResult) throws Exception {
                        QRCodeInfo qrCodeInfo = qrCodeInfoBaseResult.getResult();
                        return qrCodeInfo != null
                                ? mLoginService.authorized(mProfileLazy.get().getUserId(), qrCodeInfo.getCode())
                                : null;
                    }
                }).concatMap(new Function<BaseResult<KaolaAccessToken>, ObservableSource<BaseResult<UserInfo>>>() {
                    @Override
                    public ObservableSource<BaseResult<UserInfo>> apply(@NonNull BaseResult<KaolaAccessToken> authorInfoBaseResult) throws Exception {
                        return saveToken(authorInfoBaseResult) ? mLoginService.getUserInfo() : null;
                    }
                });

        Function<BaseResult<UserInfo>, UserInfo> function = new Function<BaseResult<UserInfo>, UserInfo>() {
            @Override
            public UserInfo apply(BaseResult<UserInfo> userInfoBaseResult) throws Exception {
                return saveUserId(userInfoBaseResult);
            }
        };

        doHttpDeal(observable, function, httpCallback);
    }

    /**
     * Polls the QR status until it leaves the waiting state, then runs the same fetch-code,
     * authorize and user-info chain as authorizedByUuid. With the default period of 1000 ms,
     * statuses 0, 0, 2 mean two waits of about one second before fetchCode is called.
     */
    public void loginWhenAuthorized(String uuid, long pollPeriod, HttpCallback<UserInfo> httpCallback) {
        Observable<BaseResult<UserInfo>> observable = mLoginService.checkQRStatus(uuid)
                .takeWhile(new Predicate<BaseResult<QRCodeInfo>>() {
                    @Override
                    public boolean test(BaseResult<QRCodeInfo> qrCodeInfoBaseResult) throws Exception {
                        QRCodeInfo qrCodeInfo = qrCodeInfoBaseResult.getResult();
                        // A status of 0, or a missing result, fails the test, so takeWhile ends
                        // this pass without emitting; the completion then reaches repeatWhen,
                        // which decides whether to check again.
                        return qrCodeInfo != null && qrCodeInfo.getStatus() != 0;
                    }
                }).repeatWhen(new Function<Observable<Object>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@NonNull Observable<Object> objectObservable) throws Exception {
                        return objectObservable.flatMap(new Function<Object, Observable<Integer>>() {
                            @Override
                            public Observable<Integer> apply(@NonNull Object o) throws Exception {
                                // Each completion signal equal to 0 subscribes to the status check
                                // again after pollPeriod milliseconds; any other signal ends the
                                // stream with ApiException code 1.
                                if ((int) o == 0) {
                                    return Observable.just(1).delay(pollPeriod, TimeUnit.MILLISECONDS);
                                }
                                throw new ApiException(1, "二维码已过期");
                            }
                        });
                    }
                }).concatMap(new Function<BaseResult<QRCodeInfo>, ObservableSource<BaseResult<QRCodeInfo>>>() {
                    @Override
                    public ObservableSource<BaseResult<QRCodeInfo>> apply(@NonNull BaseResult<QRCodeInfo> qrCodeInfoBaseResult) throws Exception {
                        // Only status 2 goes on to fetch the code; every other non-zero status
                        // fails the stream with ApiException code 1.
                        if (qrCodeInfoBaseResult.getResult().getStatus() == 2) {
                            return mLoginService.fetchCode(uuid);
                        }
                        throw new ApiException(1, "二维码已过期");
                    }
                }).concatMap(new Function<BaseResult<QRCodeInfo>, ObservableSource<BaseResult<KaolaAccessToken>>>() {
                    @Override
                    public ObservableSource<BaseResult<KaolaAccessToken>> apply(@NonNull BaseResult<QRCodeInfo> qrCodeInfoBaseResult) throws Exception {
                        QRCodeInfo qrCodeInfo = qrCodeInfoBaseResult.getResult();
                        return qrCodeInfo != null
                                ? mLoginService.authorized(mProfileLazy.get().getUserId(), qrCodeInfo.getCode())
                                : null;
                    }
                }).concatMap(new Function<BaseResult<KaolaAccessToken>, ObservableSource<BaseResult<UserInfo>>>() {
                    @Override
                    public ObservableSource<BaseResult<UserInfo>> apply(@NonNull BaseResult<KaolaAccessToken> authorInfoBaseResult) throws Exception {
                        // Stores the new token before asking for user info; the user-info request
                        // is made only when saveToken returns true.
                        return saveToken(authorInfoBaseResult) ? mLoginService.getUserInfo() : null;
                    }
                });

        Function<BaseResult<UserInfo>, UserInfo> function = new Function<BaseResult<UserInfo>, UserInfo>() {
            @Override
            public UserInfo apply(BaseResult<UserInfo> userInfoBaseResult) throws Exception {
                // Unlike authorizedByUuid this maps straight to the result without calling
                // saveUserId; both give the same UserInfo.
                return userInfoBaseResult.getResult();
            }
        };
        doHttpDeal(observable, function, httpCallback);
    }

    public void loginWhenAuthorized(String uuid, HttpCallback<UserInfo> httpCallback) {
        // Polls once per second (1000 ms).
        loginWhenAuthorized(uuid, 1000, httpCallback);
    }


    public void refreshToken(HttpCallback<Boolean> httpCallback) {
        // Reads the refresh token from the current token, so a valid token must already be saved;
        // the user id comes from the app profile.
        KaolaAccessToken token = mAccessTokenManagerLazy.get().getKaolaAccessToken();
        Single<BaseResult<KaolaAccessToken>> observable = mLoginService.refreshToken(mProfileLazy.get().getUserId(), token.getRefreshToken());

        Function<BaseResult<KaolaAccessToken>, Boolean> function = new Function<BaseResult<KaolaAccessToken>, Boolean>() {

            @Override
            public Boolean apply(@NonNull BaseResult<KaolaAccessToken> authorInfoBaseResult) throws Exception {
                // The callback's Boolean only tells whether the response carried a token; a body
                // without one gives false, not an error.
                return saveToken(authorInfoBaseResult);
            }
        };
        doHttpDeal(observable, function, httpCallback);
    }

    /**
     * Runs the refresh on the io scheduler and gives the caller the server's raw BaseResult, after
     * the token has been saved as a side effect.
     */
    public Single<BaseResult<KaolaAccessToken>> refreshToken() {
        KaolaAccessToken token = mAccessTokenManagerLazy.get().getKaolaAccessToken();
        return mLoginService.refreshToken(mProfileLazy.get().getUserId(), token.getRefreshToken())
                .subscribeOn(Schedulers.io())
                .flatMap(authorInfoBaseResult -> {
                    // Saves first; a result with no token leaves the current token as it was.
                    saveToken(authorInfoBaseResult);
                    // Response code 40431 clears the local sign-in through the AccessTokenManager
                    // singleton and not through the lazy reference used elsewhere; the result is
                    // still passed on to the subscriber.
                    if(authorInfoBaseResult.getCode() == 40431) {
                        AccessTokenManager.getInstance().logoutKaola();
                    }
                    return Single.just(authorInfoBaseResult);
                });
    }

    public void logoutTingban(HttpCallback<Boolean> httpCallback) {
        // Revokes the authorization for the profile's user id. On success the local token is
        // cleared and the report user id is reset to "".
        Observable<BaseResult<Success>> observable = mLoginService.revokeAuthorization(mProfileLazy.get().getUserId());
        Function<BaseResult<Success>, Boolean> function = new Function<BaseResult<Success>, Boolean>() {
            @Override
            public Boolean apply(BaseResult<Success> successBaseResult) throws Exception {
                Success success = successBaseResult.getResult();
                // Success here is code 1, read as an integer; a code that is not a number makes
                // Integer.valueOf throw inside the function, and that failure goes on through
                // doHttpDeal.
                boolean logout = success != null && Integer.valueOf(success.getCode()) == 1;
                if (logout) {
                    mAccessTokenManagerLazy.get().logoutKaola();
                    ReportManager.getInstance().setUserId("");
                }
                return logout;
            }
        };
        doHttpDeal(observable, function, httpCallback);
    }

    /**
     * Replaces the current token with the one in the response. Returns false and changes nothing
     * when the response has no token.
     */
    private boolean saveToken(BaseResult<KaolaAccessToken> authorInfoBaseResult) {
        KaolaAccessToken token = authorInfoBaseResult.getResult();
        if (token != null) {
            KaolaAccessToken oldToken = mAccessTokenManagerLazy.get().getKaolaAccessToken();
            // The new token keeps the open id of the previous token.
            token.setOpenId(oldToken.getOpenId());
            // Expiry is the server time plus the old token's refresh time less 10000. For example,
            // a refresh time of 3600000 sets the expiry to server time plus 3590000, so the token
            // counts as expired a little before the full period ends.
            token.setExpireTime(DateUtil.getServerTime() + (oldToken.getRefreshTime() - 10000L));
            mAccessTokenManagerLazy.get().setCurrentAccessToken(token);
            return true;
        }
        return false;
    }

    public void linkAccount(@NonNull String userId, @NonNull String userToken, long tokenActiveTime,
                            HttpCallback<Boolean> callback) {
        LinkAccountRequest link = new LinkAccountRequest();
        link.setUserId(userId);
        link.setUserToken(userToken);
        // The app id comes from the profile, not from the caller; the rest of the request is
        // filled from the parameters.
        link.setAppId(mProfileLazy.get().getAppId());
        link.setTokenActiveTime(tokenActiveTime);

        // Serialized with Gson and sent as an application/json body, not as form or query fields.
        String content = mGsonLazy.get().toJson(link);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);

        Observable<BaseResult<Success>> observable = mLoginService.linkAccount(body);
        Function<BaseResult<Success>, Boolean> function = baseResult -> {
            Success result = baseResult.getResult();
            // Only code "10000" counts as linked. A missing result or any other code becomes
            // ApiException 40100, so failures reach onError and the callback never gets false.
            if (result != null && TextUtils.equals(result.getCode(), "10000")) {
                return true;
            } else {
                throw new ApiException(40100, "身份验证未通过");
            }
        };
        doHttpDeal(observable, function, callback);
    }

    /**
     * Returns the UserInfo from the response unchanged, including null; it only reads the current
     * token and stores nothing.
     */
    private UserInfo saveUserId(BaseResult<UserInfo> userInfoBaseResult) {
        UserInfo result = userInfoBaseResult.getResult();
        if (result != null) {
            KaolaAccessToken token = mAccessTokenManagerLazy.get().getKaolaAccessToken();
        }
        return result;
    }

    @Deprecated
    public void getKaolaQRCode(HttpCallback<QRCodeInfo> httpCallback){
        // Same as getQRCode with an empty redirect URI.
        getQRCode(httpCallback);
    }
}

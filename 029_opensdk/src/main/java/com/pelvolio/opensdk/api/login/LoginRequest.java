/*
 * Drives account flows against LoginService: phone checks, verification codes, registration, login
 * and logout, Kaola QR-code authorization, Kradio binding, account linking and token refresh.
 * Several methods first call putParamsToSign with the request's parameters. Each method then
 * passes the service call to doHttpDeal with a mapper that converts the BaseResult into the
 * callback's type. Successful registration, login and authorization write tokens or the user id
 * into the lazily obtained KaolaAccessTokenManager and pass the user id to ReportHelper. Logout,
 * and a refresh answer of 40431, call the manager's logout.
 */
package com.pelvolio.opensdk.api.login;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.login.model.AuthorInfo;
import com.pelvolio.opensdk.api.login.model.LinkAccountNumberDTO;
import com.pelvolio.opensdk.api.login.model.QRCodeInfo;
import com.pelvolio.opensdk.api.login.model.Success;
import com.pelvolio.opensdk.api.login.model.UserInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.utils.DateUtil;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginRequest extends BaseRequest {

    /**
     * Success code compared with getCode() in verification, registration, login and logout
     * responses. Any other code maps to false.
     */
    private static final String AUTHOR_SUCCESS_CODE = "20000";

    private final LoginService mLoginService;

    /**
     * No injection call is needed here, because the base constructor has already filled
     * mRepositoryManager before this line runs.
     */
    public LoginRequest() {
        mLoginService = mRepositoryManager.obtainRetrofitService(LoginService.class);
    }

    /**
     * 检查手机号是否已注册。
     *
     * @param phoneNumber 手机号
     */
    public void checkPhoneIsRegistered(String phoneNumber, HttpCallback<Success> callback) {
        putParamsToSign(LoginService.PARAMETER_PHONE_NUMBER, phoneNumber, true);
        mRepositoryManager.doHttpDeal(mLoginService.checkPhoneIsRegistered(phoneNumber),
                BaseResult::getResult, callback);
    }

    /**
     * 获取验证码。
     *
     * @param phoneNumber 手机号
     */
    public void getVerificationCode(String phoneNumber, HttpCallback<Boolean> callback) {
        putParamsToSign(LoginService.PARAMETER_PHONE_NUMBER, phoneNumber, true);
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
        // All four fields go in one map, which is passed both to putParamsToSign and as the
        // service arguments. Sex goes through String.valueOf, so 1 becomes "1".
        HashMap<String , String > params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("validateCode", verificationCode);
        params.put("sex", String.valueOf(sex));
        params.put("age", age);
        putParamsToSign(params);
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
        putParamsToSign(LoginService.PARAMETER_PHONE_NUMBER, phoneNumber, true);
        // Unlike the phone number, the validate code is passed to putParamsToSign with the flag
        // false.
        putParamsToSign(LoginService.PARAMETER_VALIDATE_CODE, verificationCode, false);
        mRepositoryManager.doHttpDeal(mLoginService.login(phoneNumber, verificationCode),
                baseResult -> saveAccessToken(baseResult.getResult()), callback);
    }

    /**
     * 退出登录。
     */
    public void logout(HttpCallback<Boolean> callback) {
        // Calls that carry no parameters of their own (logout, unbind and the bind check) pass an
        // empty map to putParamsToSign.
        putParamsToSign(new HashMap<String, String>());
        mRepositoryManager.doHttpDeal(mLoginService.logout(), baseResult -> {
            // Only on the success code does the token manager log out and the report uid get reset
            // to an empty string. Otherwise nothing local changes and false is returned.
            if (AUTHOR_SUCCESS_CODE.equals(baseResult.getResult().getCode())) {
                mKaolaAccessTokenManagerLazy.get().logout();
                ReportHelper.getInstance().initUid("");
                return true;
            } else {
                return false;
            }
        }, callback);
    }

    /**
     * Returns false without touching stored state when the info is null or its code differs from
     * "20000". On success it stores the refresh token, the token and the user id in that order,
     * and sets the same id as the report uid.
     */
    private Boolean saveAccessToken(AuthorInfo authorInfo) {
        if (authorInfo == null || !AUTHOR_SUCCESS_CODE.equals(authorInfo.getCode())) {
            return false;
        }

        KaolaAccessTokenManager kaolaAccessTokenManager = mKaolaAccessTokenManagerLazy.get();
        kaolaAccessTokenManager.setRefreshToken(authorInfo.getRefreshToken());
        kaolaAccessTokenManager.setToken(authorInfo.getToken());
        kaolaAccessTokenManager.setUserId(authorInfo.getUserId());
        ReportHelper.getInstance().initUid(authorInfo.getUserId());
        return true;
    }

    public void getKaolaQRCode(HttpCallback<QRCodeInfo> callback) {
        // Fixed authorization parameters for the Kaola QR code. The initial capacity of 4 matches
        // the four entries.
        HashMap<String, String> qrcodeParams = new HashMap<>(4);
        qrcodeParams.put("redirect_uri", "https://subscribe.example/user/kaolacallback");
        qrcodeParams.put("response_type", "code");
        qrcodeParams.put("scope", "basis");
        qrcodeParams.put("state", "0");
        mRepositoryManager.doHttpDeal(mLoginService.getQRCode(qrcodeParams), BaseResult::getResult, callback);
    }

    public void checkQRCodeStatus(String uuid, HttpCallback<Integer> callback){
        // Delivers the raw status. loginWhenAuthorized reads 0 as not yet scanned and 2 as
        // confirmed.
        mRepositoryManager.doHttpDeal(mLoginService.checkQRStatus(uuid), data -> data.getResult().getStatus(), callback);
    }

    public void fetchCode(String uuid, HttpCallback<String> callback) {
        // Maps a missing result or a missing code to "", so callers such as bindKradioByUuid can
        // test the value with isEmpty.
        mRepositoryManager.doHttpDeal(mLoginService.fetchCode(uuid), data -> {
            QRCodeInfo result = data.getResult();
            if (result != null) {
                String code = result.getCode();
                return code == null ? "" : code;
            }
            return "";
        }, callback);
    }

    /**
     * 根据授权码进行授权
     *
     * @param code     授权码
     * @param callback 回调
     */
    public void authorizedByCode(String code, HttpCallback<UserInfo> callback) {
        // saveUserId stores the uid as a side effect and passes the UserInfo through unchanged.
        mRepositoryManager.doHttpDeal(mLoginService.authorized(code), this::saveUserId, callback);
    }

    /**
     * 根据二维码uuid进行授权
     *
     * @param uuid     二维码uuid
     * @param callback 回调
     */
    public void authorizedByUuid(String uuid, HttpCallback<UserInfo> callback) {

        // Fetches the code for the uuid and chains straight into authorized with it, so both
        // requests run as one observable under doHttpDeal.
        mRepositoryManager.doHttpDeal(mLoginService.fetchCode(uuid).flatMap(baseResult -> {
            QRCodeInfo info = baseResult.getResult();
            if (info != null) {
                return mLoginService.authorized(info.getCode());
            } else {
                return null;
            }
        }), this::saveUserId, callback);
    }

    /**
     * 在二维码授权成功时进行登录
     *
     * @param uuid     二维码对应的uuid
     * @param duration 重新查询二维码状态的间隔,单位毫秒
     * @param callback 结果回调
     */
    public void loginWhenAuthorized(String uuid, long duration, HttpCallback<UserInfo> callback) {
        // The filter drops status-0 responses, so an unscanned code lets the single status request
        // complete with no item, and repeatWhen then decides whether to poll again.
        mRepositoryManager.doHttpDeal(mLoginService.checkQRStatus(uuid).filter(baseResult -> {
            //二维码状态变更为扫码成功或者二维码过期.
            QRCodeInfo info = baseResult.getResult();
            // Any nonzero status passes, so both a confirmed scan and an expired code stop the
            // polling and reach the next step.
            return info != null && info.getStatus() != 0;
        }).repeatWhen(objectObservable -> objectObservable.flatMap(integer -> {
            //未扫描二维码时由于filter会继续请求,此时需要有所等待.条件二维码当前未超时
            if (((Integer) integer).intValue() == 0) {
                // A notification value of 0 resubscribes after duration milliseconds. With 1000,
                // for example, the status is requested about once per second. Any other value ends
                // the stream with an expiry ApiException.
                return Observable.just(1).delay(duration, TimeUnit.MILLISECONDS);
            }

            return Observable.error(new ApiException(1, "二维码已过期"));
        })).take(1).concatMap(baseResult -> {
            // Status 2 is the only one that goes on to fetch the code. Every other nonzero status
            // is thrown as an expiry error.
            if (baseResult.getResult().getStatus() == 2) {
                return mLoginService.fetchCode(uuid);
            }

            //如果二维码已过期,直接异常
            throw new ApiException(1, "二维码已过期");
        }).concatMap(baseResult -> {
            // The fetched code goes directly into authorized, and the resulting UserInfo then
            // passes through saveUserId.
            QRCodeInfo info = baseResult.getResult();
            //       当前最新的QRCode的请求结束,使用得到 Code 进行登录.
            if (info != null) {
                return mLoginService.authorized(info.getCode());
            }

            return null;
        }), this::saveUserId, callback);
    }

    /**
     * 在二维码授权成功时进行登录
     * 默认间隔1000毫秒再次请求
     * {@link #loginWhenAuthorized(String, long, HttpCallback)}
     *
     * @param uuid     二维码对应的uuid
     * @param callback 结果回调
     */
    public void loginWhenAuthorized(String uuid, HttpCallback<UserInfo> callback) {
        loginWhenAuthorized(uuid, 1000, callback);
    }

    /**
     * 保存用户id
     *
     * @param baseResult 结果
     * @return 结果
     */
    private UserInfo saveUserId(BaseResult<UserInfo> baseResult) {
        UserInfo userInfo = baseResult.getResult();
        // A null result is returned as is, without storing a uid or touching the report helper.
        if (userInfo != null) {
            mKaolaAccessTokenManagerLazy.get().setUserId(userInfo.getUid());
            ReportHelper.getInstance().initUid(userInfo.getUid());
        }

        return userInfo;
    }

    /**
     * 帐号关联
     *
     * @param userId          用户id
     * @param accessToken     用户token
     * @param tokenActiveTime 此token的有效期,绝对时间，精确到毫秒
     * @param callback        结果回调
     */
    public void linkAccount(String userId, String accessToken, long tokenActiveTime, HttpCallback<Boolean> callback) {
        // The body combines the caller's user data with the app id from the injected profile. Gson
        // serialises it, and it is sent as a JSON request body.
        LinkAccountNumberDTO body = new LinkAccountNumberDTO();
        body.setUserId(userId);
        body.setUserToken(accessToken);
        body.setAppId(mProfileLazy.get().getAppId());
        body.setTokenActiveTime(tokenActiveTime);

        String jsonStr = mGsonLazy.get().toJson(body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);

        mRepositoryManager.doHttpDeal(mLoginService.linkAccount(requestBody),
                baseResult -> {
                    Success success = baseResult.getResult();
                    // Success here is "10000", not the "20000" used elsewhere. Anything else,
                    // including a null result, is thrown as an ApiException with code 40100
                    // instead of returning false.
                    if (success != null && TextUtils.equals(success.getCode(), "10000")) {
                        return true;
                    }
                    throw new ApiException(40100, "身份验证未通过");
                }, callback);
    }

    public void bindKradio(String code, HttpCallback<UserInfo> callback) {
        // The authorization code is registered with putParamsToSign under the key "code" before
        // the bind call.
        putParamsToSign("code", code, true);
        mRepositoryManager.doHttpDeal(mLoginService.bindKradio(code), BaseResult::getResult, callback);
    }

    /**
     * 告诉k台绑定的uuid,进行绑定k台
     *
     * @param uuid     二维码里面的uuid
     * @param callback 结果回调
     */
    public void bindKradioByUuid(String uuid, HttpCallback<UserInfo> callback) {
        // Two-step bind: fetchCode turns the uuid into a code, then bindKradio runs with that code
        // and reports to the same callback. An empty code ends in an error without a bind call.
        fetchCode(uuid, new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    bindKradio(response, callback);
                } else {
                    if (callback != null) {
                        callback.onError(new ApiException("绑定K-radio失败"));
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    public void unbindKradio(HttpCallback<Boolean> callback) {
        putParamsToSign(new HashMap<String, String>());
        mRepositoryManager.doHttpDeal(mLoginService.unbindKradio(), data -> {
            UserInfo result = data.getResult();
            // Status 0 is the only unbind success. A null result or any other status throws.
            boolean ret = result != null && result.getStatus() == 0;
            if (ret) {
                return true;
            } else {
                throw new ApiException("解绑失败");
            }
        }, callback);
    }

    public void isBindKradio(HttpCallback<UserInfo> callback) {
        putParamsToSign(new HashMap<String, String>());
        mRepositoryManager.doHttpDeal(mLoginService.isBindKradio(), BaseResult::getResult, callback);
    }



    /**
     * Reads the stored refresh token and the profile's app key, then issues the refresh on the io
     * scheduler. The result is re-emitted unchanged after the token is saved and the 40431 check
     * has run.
     */
    public Single<BaseResult<KaolaAccessToken>> refreshToken() {
        KaolaAccessToken token = mKaolaAccessTokenManagerLazy.get().getAccessToken();
        return mLoginService.refreshToken(mProfileLazy.get().getAppKey(), token.getRefreshToken())
                .subscribeOn(Schedulers.io())
                .flatMap(authorInfoBaseResult -> {
                    // saveToken runs before the 40431 check, so a response that carries both a
                    // token and that code is stored first and then logged out.
                    saveToken(authorInfoBaseResult);
                    if(authorInfoBaseResult.getCode() == 40431) {
                        mKaolaAccessTokenManagerLazy.get().logout();
                    }
                    return Single.just(authorInfoBaseResult);
                });
    }

    private boolean saveToken(BaseResult<KaolaAccessToken> authorInfoBaseResult) {
        KaolaAccessToken token = authorInfoBaseResult.getResult();
        if (token != null) {
            KaolaAccessToken oldToken = mKaolaAccessTokenManagerLazy.get().getAccessToken();
            token.setOpenId(oldToken.getOpenId());
            // The new token keeps the old openId. Its expiry is server time plus the old refresh
            // time minus 10000; for example, a refresh time of 7200000 gives server time plus
            // 7190000.
            token.setExpireTime(DateUtil.getServerTime() + (oldToken.getRefreshTime() - 10000L));
            mKaolaAccessTokenManagerLazy.get().setCurrentAccessToken(token);
            return true;
        }
        // With no token in the result, the stored token stays as it was.
        return false;
    }
}

/*
 * Wraps the login endpoints of LoginService. Each public method sends one request, or a chain of
 * them, through the inherited doHttpDeal together with a mapper that turns the BaseResult into the
 * callback's type. The QR-code flow runs getQRCode, then status polling, then fetchCode to turn
 * the uuid into a code, then authorized to exchange that code for a UserInfo. loginWhenAuthorized
 * chains all of these into one stream. Successful authorization writes the uid into the shared
 * access token and into ReportHelper, and logout clears both. The deprecated phone-number methods
 * store a full token through saveAccessToken instead.
 */
package com.pelvolio.opensdk.api.login;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.login.internal.AuthorInfo;
import com.pelvolio.opensdk.api.login.internal.LinkAccountBody;
import com.pelvolio.opensdk.api.login.model.QRCodeInfo;
import com.pelvolio.opensdk.api.login.model.Success;
import com.pelvolio.opensdk.api.login.model.UserInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.report.ReportHelper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 登录API
 */
public class LoginRequest extends BaseApi {

    /**
     * Success code for Success and AuthorInfo results in the deprecated phone methods and in
     * saveAccessToken; linkAccount checks a different code, "10000".
     */
    private static final String AUTHOR_SUCCESS_CODE = "20000";

    /**
     * Created once in the constructor and shared by every request this instance makes.
     */
    private final LoginService mLoginService;

    public LoginRequest() {
        // obtainRetrofitService is inherited from BaseApi, so the service depends on whatever
        // Retrofit setup the base class holds.
        mLoginService = obtainRetrofitService(LoginService.class);
    }

    /**
     * 获取登录二维码信息
     *
     * @param callback 结果回调
     */
    public void getQRCode(HttpCallback<QRCodeInfo> callback) {
        // Fixed query parameters; none of them come from the caller, so every QR request is
        // identical.
        HashMap<String, String> map = new HashMap<>(4);
        map.put("redirect_uri", "");
        map.put("response_type", "code");
        map.put("scope", "basis");
        map.put("state", "0");

        // The result is handed to the callback unchanged and may be null.
        doHttpDeal(mLoginService.getQRCode(map), BaseResult::getResult, callback);
    }

    /**
     * 获取二维码状态
     *
     * @param uuid     二维码对应的uuid
     * @param callback 结果回调
     */
    public void checkQRCodeStatus(String uuid, HttpCallback<Integer> callback) {

        // A response with no result is reported as status 1 rather than as an error, so the caller
        // cannot tell it apart from a real status 1.
        doHttpDeal(mLoginService.checkQRStatus(uuid), baseResult -> {
            QRCodeInfo info = baseResult.getResult();
            return info != null ? info.getStatus() : 1;
        }, callback);
    }

    /**
     * 获取授权码
     *
     * @param uuid     二维码对应的uuid
     * @param callback 结果回调
     */
    public void fetchCode(String uuid, HttpCallback<String> callback) {
        // The callback never receives null here: a missing result and a missing code both become
        // "", which bindKradioByUuid treats as failure.
        doHttpDeal(mLoginService.fetchCode(uuid), baseResult -> {
            QRCodeInfo info = baseResult.getResult();
            if (info != null) {
                String code = info.getCode();
                return code == null ? "" : code;
            } else {
                return "";
            }
        }, callback);
    }

    /**
     * 根据授权码进行授权
     *
     * @param code     授权码
     * @param callback 回调
     */
    public void authorizedByCode(String code, HttpCallback<UserInfo> callback) {
        // saveUserId records the uid before returning the UserInfo that reaches the callback.
        doHttpDeal(mLoginService.authorized(code), this::saveUserId, callback);
    }

    /**
     * 根据二维码uuid进行授权
     *
     * @param uuid     二维码uuid
     * @param callback 回调
     */
    public void authorizedByUuid(String uuid, HttpCallback<UserInfo> callback) {

        // Two requests in sequence: the code from fetchCode feeds authorized, and only the
        // authorized response reaches saveUserId.
        doHttpDeal(mLoginService.fetchCode(uuid).flatMap(baseResult -> {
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
        // Polling chain: filter drops responses whose status is 0, so the source completes empty
        // and repeatWhen resubscribes to checkQRStatus after duration ms. take(1) stops polling at
        // the first non-zero status. For example, with duration 1000 and statuses 0, 0, 2, the
        // chain waits twice for 1000 ms, passes the third response, then fetches the code and
        // authorizes.
        doHttpDeal(mLoginService.checkQRStatus(uuid).filter(baseResult -> {
            //二维码状态变更为扫码成功或者二维码过期.
            QRCodeInfo info = baseResult.getResult();
            return info != null && info.getStatus() != 0;
        }).repeatWhen(objectObservable -> objectObservable.flatMap(integer -> {
            //未扫描二维码时由于filter会继续请求,此时需要有所等待.条件二维码当前未超时
            if (((Integer) integer).intValue() == 0) {
                // Each completion signal equal to 0 schedules one more poll after the delay; any
                // other signal ends the chain with the expired error below.
                return Observable.just(1).delay(duration, TimeUnit.MILLISECONDS);
            }

            return Observable.error(new ApiException(1, "二维码已过期"));
        })).take(1).concatMap(baseResult -> {
            // Only status 2 moves on to fetching the code; any other non-zero status that got
            // through the filter ends the stream with an expired ApiException.
            if (baseResult.getResult().getStatus() == 2) {
                return mLoginService.fetchCode(uuid);
            }

            //如果二维码已过期,直接异常
            throw new ApiException(1, "二维码已过期");
        }).concatMap(baseResult -> {
            // Uses the code from this latest fetchCode response, and the resulting UserInfo goes
            // through saveUserId.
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
        // Polls once per second.
        loginWhenAuthorized(uuid, 1000, callback);
    }

    /**
     * 保存用户id
     *
     * @param baseResult 结果
     * @return 结果
     */
    private UserInfo saveUserId(BaseResult<UserInfo> baseResult) {
        // A null result passes through as null and leaves the token untouched.
        UserInfo userInfo = baseResult.getResult();
        if (userInfo != null) {
            // Mutates the shared token object in place; unlike saveAccessToken, it does not call
            // setCurrentAccessToken.
            KaolaAccessToken accessToken = mAccessTokenManagerLazy.get().getKaolaAccessToken();
            String uid = userInfo.getUid();
            accessToken.setUserId(uid);
            // Gives reporting the same uid so that later reports carry this user.
            ReportHelper.getInstance().initUid(uid);
        }

        return userInfo;
    }

    /**
     * 注销登录
     *
     * @param callback 结果回调
     */
    public void logoutTingban(HttpCallback<Boolean> callback) {
        // Only a result with status 0 counts as logged out; only then are the local token and the
        // reporting uid ("") cleared.
        doHttpDeal(mLoginService.logoutTingban(), baseResult -> {
            UserInfo userInfo = baseResult.getResult();
            boolean isLogout = userInfo != null && userInfo.getStatus() == 0;
            if (isLogout) {
                mAccessTokenManagerLazy.get().logoutKaola();
                ReportHelper.getInstance().initUid("");
            }
            return isLogout;
        }, callback);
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
        // The body combines the caller's user id, token and expiry with the app id from the shared
        // profile.
        LinkAccountBody body = new LinkAccountBody();
        body.setUserId(userId);
        body.setUserToken(accessToken);
        body.setAppId(mProfileLazy.get().getAppId());
        body.setTokenActiveTime(tokenActiveTime);

        // Serialized with Gson and sent as a JSON request body.
        String jsonStr = mGsonLazy.get().toJson(body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);

        doHttpDeal(mLoginService.linkAccount(requestBody),
                baseResult -> {
                    Success success = baseResult.getResult();
                    // Only code "10000" maps to true; every other outcome throws ApiException
                    // 40100, so failure is reported on the error path rather than as false.
                    if (success != null && TextUtils.equals(success.getCode(), "10000")) {
                        return true;
                    }
                    throw new ApiException(40100, "身份验证未通过");
                }, callback);
    }

    /**
     * 获取登录二维码信息
     * 已弃用,请使用 {@link #getQRCode(HttpCallback)}
     *
     * @param callback 结果回调
     */
    @Deprecated
    public void getKaolaQRCode(HttpCallback<QRCodeInfo> callback) {
        // Kept only as an alias; it behaves exactly like getQRCode.
        getQRCode(callback);
    }

    /**
     * 检查手机号是否已被注册
     *
     * @param phoneNum 手机号
     * @param callback 结果回调
     */
    @Deprecated
    public void checkPhoneIsRegistered(String phoneNum, HttpCallback<Success> callback) {
        doHttpDeal(mLoginService.checkPhoneIsRegistered(phoneNum), BaseResult::getResult, callback);
    }

    /**
     * 获取验证码
     *
     * @param phoneNum 手机号
     * @param callback 结果回调
     */
    @Deprecated
    public void getVerificationCode(String phoneNum, HttpCallback<Boolean> callback) {
        doHttpDeal(mLoginService.getVerificationCode(phoneNum), baseResult -> {
            Success success = baseResult.getResult();
            // True only for code 20000; a null result gives false.
            return success != null && AUTHOR_SUCCESS_CODE.equals(success.getCode());
        }, callback);
    }

    /**
     * 注册接口
     *
     * @param phoneNum 手机号
     * @param code     验证码
     * @param gender   性别
     * @param age      年龄
     * @param callback 结果回调
     */
    @Deprecated
    public void register(String phoneNum, String code, int gender, String age, HttpCallback<Boolean> callback) {
        // Form fields for registration; gender is sent as its decimal text, so 1 becomes "1".
        HashMap<String, String> body = new HashMap<>();
        body.put("phoneNumber", phoneNum);
        body.put("validateCode", code);
        body.put("sex", String.valueOf(gender));
        body.put("age", age);
        // saveAccessToken both stores the token and decides the boolean given to the callback.
        doHttpDeal(mLoginService.register(body), baseResult ->
                saveAccessToken(baseResult.getResult()), callback);
    }

    /**
     * 登入接口
     *
     * @param phoneNum 手机号
     * @param code     验证码
     * @param callback 结果回调
     */
    @Deprecated
    public void login(String phoneNum, String code, HttpCallback<Boolean> callback) {
        doHttpDeal(mLoginService.login(phoneNum, code), baseResult ->
                saveAccessToken(baseResult.getResult()), callback);
    }

    /**
     * 注销接口
     *
     * @param callback 结果回调
     */
    @Deprecated
    public void logout(HttpCallback<Boolean> callback) {
        // The token is cleared only for code 20000; any other code reports false and keeps the
        // current login.
        doHttpDeal(mLoginService.logout(), baseResult -> {
            Success success = baseResult.getResult();
            if (AUTHOR_SUCCESS_CODE.equals(success.getCode())) {
                mAccessTokenManagerLazy.get().logoutKaola();
                return true;
            } else {
                return false;
            }
        }, callback);
    }
    //--------绑定K-radio------------------//

    /**
     * 告诉k台绑定的code,进行绑定k台
     * 已经弃用
     *
     * @param code     二维码里面的code
     * @param callback 结果回调
     */
    @Deprecated
    public void bindKradio(String code, HttpCallback<UserInfo> callback) {
        doHttpDeal(mLoginService.bindKradio(code), BaseResult::getResult, callback);
    }

    /**
     * 告诉k台绑定的uuid,进行绑定k台
     * 已经弃用
     *
     * @param uuid     二维码里面的uuid
     * @param callback 结果回调
     */
    @Deprecated
    public void bindKradioByUuid(String uuid, HttpCallback<UserInfo> callback) {
        // Two steps using the same outer callback: fetchCode first, then bindKradio with the code.
        // An empty code becomes an error, and a null callback is tolerated on both paths.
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

    /**
     * 给k台发送解除绑定请求,进行解绑
     * 已经弃用
     *
     * @param callback 结果回调
     */
    @Deprecated
    public void unbindKradio(HttpCallback<Boolean> callback) {
        // Status 0 gives true; every other case throws ApiException, so the callback never
        // receives false.
        doHttpDeal(mLoginService.unbindKradio(), baseResult -> {
            UserInfo userInfo = baseResult.getResult();
            boolean isUnbindKradio = userInfo != null && userInfo.getStatus() == 0;

            if (isUnbindKradio) {
                return true;
            } else {
                throw new ApiException("解绑失败");
            }
        }, callback);
    }

    /**
     * 检查是否绑定了Kradio
     * 已经弃用
     *
     * @param callback 结果回调
     */
    @Deprecated
    public void isBindKradio(HttpCallback<UserInfo> callback) {
        doHttpDeal(mLoginService.isBindKradio(), BaseResult::getResult, callback);
    }

    /**
     * 保存accessToken
     */
    private Boolean saveAccessToken(AuthorInfo authorInfo) {
        // Requires code 20000. Token, user id and device id are copied into the shared token, the
        // uid goes to reporting, and the token is then registered as current.
        if (authorInfo != null && AUTHOR_SUCCESS_CODE.equals(authorInfo.getCode())) {
            KaolaAccessToken accessToken = mAccessTokenManagerLazy.get().getKaolaAccessToken();
            accessToken.setToken(authorInfo.getToken());
            accessToken.setUserId(authorInfo.getUserId());
            accessToken.setWechatDeviceId(authorInfo.getWechatDeviceId());
            ReportHelper.getInstance().initUid(authorInfo.getUserId());
            mAccessTokenManagerLazy.get().setCurrentAccessToken(accessToken);
            return true;
        } else {
            return false;
        }
    }
}

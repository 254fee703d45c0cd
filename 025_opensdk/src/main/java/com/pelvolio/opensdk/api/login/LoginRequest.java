/*
 * Covers the account calls of LoginService: registration, verification codes, login and logout,
 * QR-code binding and account linking. Every call goes through mRepositoryManager.request with a
 * mapper lambda that reduces the response envelope to the value the callback receives. Register
 * and login store the returned token, user id and device id in the shared access-token manager on
 * success code "20000", and logout clears that session. QR binding is a chain in which fetchCode
 * turns a uuid into a code and bindKradioByUuid feeds that code to bindKradio. unbindKradio and
 * linkAccount signal failure by throwing ApiException from the mapper instead of returning false.
 */
package com.pelvolio.opensdk.api.login;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.login.model.AuthorInfo;
import com.pelvolio.opensdk.api.login.model.LinkAccountNumberDTO;
import com.pelvolio.opensdk.api.login.model.QRCodeInfo;
import com.pelvolio.opensdk.api.login.model.Success;
import com.pelvolio.opensdk.api.login.model.UserInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginRequest extends  BaseRequest{

    /**
     * Built once in the constructor from mRepositoryManager and used by every request method.
     */
    private final LoginService mLoginService;
    /**
     * Compared by string equality with the server's code field in getVerificationCode,
     * saveAccessToken and logout; linkAccount checks "10000" instead.
     */
    private static final String AUTHOR_SUCCESS_CODE = "20000";

    public LoginRequest(){
        mLoginService = mRepositoryManager.create(LoginService.class);
    }

    /**
     * 检查手机号码是否已经注册
     *
     * @param phone    注册的手机号码
     * @param callback http请求回调接口
     */
    public void checkPhoneIsRegistered(String phone, HttpCallback<Success> callback) {
        mRepositoryManager.request(mLoginService.checkPhoneIsRegistered(phone),
                BaseResult::getResult, callback);
    }

    /**
     * 根据用户输入的手机号发送验证码到用户手机上去
     *
     * @param phone    手机号
     * @param callback http请求回调接口
     */
    public void getVerificationCode(String phone, HttpCallback<Boolean> callback) {
        // The mapper yields true only when a result exists and its code equals "20000"; a null
        // result or any other code, e.g. "40100", yields false rather than an error.
        mRepositoryManager.request(mLoginService.getVerificationCode(phone),
                baseResult -> {
                    boolean flag = false;
                    Success success = baseResult.getResult();
                    if (null != success) {
                        String code = success.getCode();
                        if (AUTHOR_SUCCESS_CODE.equals(code)) {
                            flag = true;
                        }
                    }
                    return flag;
                }, callback);
    }

    /**
     * 注册处理
     *
     * @param phone              用户要注册的手机号
     * @param verificationCode   验证码
     * @param sex                用户的性别
     * @param age                用户的年龄
     * @param callback           http请求回调接口
     */
    public void register(String phone, String verificationCode, int sex, String age
            , HttpCallback<Boolean> callback) {
        // sex is sent as its decimal text, e.g. 1 becomes "1"; age is passed as given.
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("validateCode", verificationCode);
        params.put("sex", String.valueOf(sex));
        params.put("age", age);

        mRepositoryManager.request(mLoginService.register(params),
                baseResult -> {
                    // The callback gets true only after saveAccessToken has stored the new token.
                    AuthorInfo authorInfo = baseResult.getResult();
                    return saveAccessToken(authorInfo);
        }, callback);
    }

    /**
     * 登陆处理
     *
     * @param phone             手机号
     * @param verificationCode  验证码
     */
    public void login(String phone, String verificationCode, HttpCallback<Boolean> callback) {
        mRepositoryManager.request(mLoginService.login(phone, verificationCode),
                baseResult -> {
                    AuthorInfo authorInfo = baseResult.getResult();
                    return saveAccessToken(authorInfo);
                }, callback);

    }

    /**
     * 退出登陆
     *
     * @param callback http请求回调
     */
    public void logout(HttpCallback<Boolean> callback) {
        mRepositoryManager.request(mLoginService.logout(),
                successBaseResult -> {
                    Success success = successBaseResult.getResult();
                    // The local session is cleared only on "20000"; with any other code the stored
                    // token stays and the callback gets false.
                    if (AUTHOR_SUCCESS_CODE.equals(success.getCode())) {
                        mAccessTokenManagerLazy.get().logoutKaola();
                        return true;
                    }
                    return false;
                }, callback);
    }

    /**
     * 转存 AccessToken 信息
     *
     * @param authorInfo http 请求返回的用户信息
     * @return 状态
     */
    private Boolean saveAccessToken(AuthorInfo authorInfo) {
        // Fetches the current token object from the manager, overwrites its token, user id and
        // device id, and then passes that same object back through setCurrentAccessToken. A null
        // result or a non-"20000" code leaves the stored token untouched and returns false.
        if (null != authorInfo) {
            String code = authorInfo.getCode();
            if (AUTHOR_SUCCESS_CODE.equals(code)) {
                KaolaAccessToken token = mAccessTokenManagerLazy.get().getKaolaAccessToken();
                token.setToken(authorInfo.getToken());
                token.setUserId(authorInfo.getUserId());
                token.setWechatDeviceId(authorInfo.getWechatDeviceId());
                mAccessTokenManagerLazy.get().setCurrentAccessToken(token);
                return true;
            }
        }
        return false;
    }

    /**
     * 获取二维码信息
     *
     * @param callback http请求回调接口
     */
    public void getKaolaQRCode(HttpCallback<QRCodeInfo> callback) {
        // Capacity 4 matches the four fixed query values; state is always sent as "0".
        Map<String, String> params = new HashMap<>(4);
        String redirectUri ="http://api.sample.example/user/callback";
        params.put("redirect_uri", redirectUri);
        params.put("response_type", "code");
        params.put("scope", "basis");
        params.put("state", "0");

        mRepositoryManager.request(mLoginService.getQRCode(params),
                BaseResult::getResult, callback);
    }

    /**
     * 检查二维码扫描状态
     *
     * @param uuid     UUID 标识
     * @param callback http请求回调接口
     */
    public void checkQRCodeStatus(String uuid, HttpCallback<Integer> callback) {
        // The mapper reads the status straight from the result object and passes that integer to
        // the callback.
        mRepositoryManager.request(mLoginService.checkQRStatus(uuid),
                baseResult -> baseResult.getResult().getStatus(), callback);
    }

    /**
     * 获取 Code
     *
     * @param uuid     二维码中标识
     * @param callback http请求回调接口
     */
    public void fetchCode(String uuid, HttpCallback<String> callback) {
        mRepositoryManager.request(mLoginService.fetchCode(uuid),
                baseResult -> {
                    // A null result and a null code both become "", so the callback always
                    // receives a non-null string; bindKradioByUuid treats "" as failure.
                    QRCodeInfo qrCodeInfo = baseResult.getResult();
                    if (null != qrCodeInfo) {
                        String code = qrCodeInfo.getCode();
                        if(null == code){
                           return "";
                        }else {
                            return code;
                        }
                    }
                    return "";
                }, callback);
    }

    /**
     * 绑定K-Radio
     *
     * @param code     获取到的 Code
     * @param callback http请求回调接口
     */
    public void bindKradio(String code, HttpCallback<UserInfo> callback){
        mRepositoryManager.request(mLoginService.bindKradio(code),
                BaseResult::getResult, callback);
    }

    /**
     * 扫码绑定K-Radio
     *
     * @param uuid     二维码中标识
     * @param callback http请求回调接口
     */
    public void bindKradioByUuid(String uuid, final HttpCallback<UserInfo> callback){
        // Runs two requests in sequence. bindKradio starts only after fetchCode succeeds with a
        // non-empty code, and an error from fetchCode is forwarded unchanged.
        fetchCode(uuid, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // TextUtils.isEmpty is true for both null and "".
                if(!TextUtils.isEmpty(s) ){
                    bindKradio(s, callback);
                } else {
                    // A null callback is skipped on the failure paths, but on success it is passed
                    // on to bindKradio as is.
                    if(callback != null){
                        callback.onError(new ApiException("绑定K-radio失败"));
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                if(callback != null){
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 解绑K-Radio
     *
     * @param callback http请求回调接口
     */
    public void unbindKradio(HttpCallback<Boolean> callback){
        mRepositoryManager.request(mLoginService.unbindKradio(),
                baseResult -> {
                    // Status 0 is the only success. A null result or any other status throws
                    // ApiException with the message "解绑失败".
                    boolean result = false;
                    UserInfo userInfo = baseResult.getResult();
                    if(userInfo != null && userInfo.getStatus() == 0){
                        result = true;
                    }
                    if(result){
                        return true;
                    } else {
                        throw new ApiException("解绑失败");
                    }
                }, callback);
    }

    /**
     * 是否是绑定K-Radio
     *
     * @param callback http请求回调接口
     */
    public void isBindKradio(HttpCallback<UserInfo> callback){
        mRepositoryManager.request(mLoginService.isBindKradio(),
                BaseResult::getResult, callback);
    }

    /**
     * 关联账号
     *
     * @param callback http请求回调接口
     */
    public void linkAccount(String userId, String userToken,long expireIn, HttpCallback<Boolean> callback){
        // The JSON body carries the user id, the user token, the app id read from the profile, and
        // expireIn as tokenActiveTime.
        LinkAccountNumberDTO linkAccountVO = new LinkAccountNumberDTO();
        linkAccountVO.setUserId(userId);
        linkAccountVO.setUserToken(userToken);
        String appId = mProfileLazy.get().getAppId();
        linkAccountVO.setAppId(appId);
        linkAccountVO.setTokenActiveTime(expireIn);
        String json = mGsonLazy.get().toJson(linkAccountVO);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        mRepositoryManager.request(mLoginService.linkAccount(body),
                baseResult -> {
                    Success success = baseResult.getResult();
                    //成功返回code:10000,验证失败返回40100
                    if (null != success && TextUtils.equals(success.getCode(),"10000")) {
                        return true;
                    } else {
                        throw new ApiException(40100,"身份验证未通过");
                    }
        }, callback);
    }
}

/*
 * Wraps the init service's endpoints that return an access token or an openid. Each method hands
 * the service call and a function that maps a BaseResult to a String to
 * mRepositoryManager.doHttpDeal, which then reports to the HttpCallback. The constructor first
 * calls mRequestComponent.inject(this) and only then reads mRepositoryManager, so it relies on
 * that injection having set the manager. activateOrInit chains two calls: it activates, and falls
 * back to init when activation returns an empty token or fails with the repeat-activation code.
 */
package com.pelvolio.opensdk.api.init;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.AccessToken;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.di.qualifier.KaolaInitParam;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * 鉴权 接口
 */
public class InitRequest extends BaseRequest {

    /**
     * activateOrInit compares this value with ApiException.getCode() to decide whether a failed
     * activation should fall back to init.
     */
    private static final int ERROR_CODE_REPEAT_ACTIVATION = 50500;//设备重复激活
    /**
     * The field keeps the provider, not a map. activeKaola calls get() each time it runs.
     */
    @Inject
    @KaolaInitParam
    Provider<Map<String, String>> mKaolaInitParams;

    private InitService mInitService;

    @Inject
    public InitRequest() {
        mRequestComponent.inject(this);
        mInitService = mRepositoryManager.obtainRetrofitService(InitService.class);
    }

    /**
     * 用户初始化
     *
     * @param callback 返回 accessToken
     */
    public void init(HttpCallback<String> callback) {
        // A missing result or an empty token is mapped to "" rather than null. In those cases the
        // callback's onSuccess receives "".
        mRepositoryManager.doHttpDeal(mInitService.init(), (BaseResult<AccessToken> response) -> {
            AccessToken token = response.getResult();
            if (token == null) {
                return "";
            }
            String accessToken = token.getAccessToken();
            if (TextUtils.isEmpty(accessToken)) {
                return "";
            }
            return accessToken;
        }, callback);
    }

    /**
     * 设备激活
     *
     * @param callback 返回 accessToken
     */
    public void activate(HttpCallback<String> callback) {
        // Maps the result the same way as init: a missing result or empty token becomes "".
        mRepositoryManager.doHttpDeal(mInitService.activate(), (BaseResult<AccessToken> response) -> {
            AccessToken token = response.getResult();
            if (token == null) {
                return "";
            }
            String accessToken = token.getAccessToken();
            if (TextUtils.isEmpty(accessToken)) {
                return "";
            }
            return accessToken;
        }, callback);
    }

    /**
     * 设备激活，如果激活失败，激活失败且重复激活则调用初始化接口
     *
     * @param callback 返回 accessToken
     */
    public void activateOrInit(HttpCallback<String> callback) {
        // Unlike init and activate, this function reads getResult().getAccessToken() directly,
        // with no null checks.
        mRepositoryManager.doHttpDeal(mInitService.activate(), (BaseResult<AccessToken> response) ->
                response.getResult().getAccessToken(), new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // An empty token from activation, whether null or "", runs init with the same
                // callback, so the caller gets init's token instead. A null callback also routes
                // through init.
                if (TextUtils.isEmpty(data) || callback == null) {
                    init(callback);
                } else {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(ApiException error) {
                // Only the code 50500 falls back to init. Any other error, or a null error, goes
                // to the callback's onError if a callback exists; otherwise it is dropped.
                if (error != null && error.getCode() == ERROR_CODE_REPEAT_ACTIVATION) {
                    init(callback);
                } else if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * 获取考拉 openid
     *
     * @param callback 返回 openid
     */
    public void initKaola(HttpCallback<String> callback) {
        mRepositoryManager.doHttpDeal(mInitService.initKaola(),
                (BaseResult<KaoLaInitData> response) -> response.getResult().getOpenid(), callback);
    }

    /**
     * 设备激活，获取考拉 openid
     *
     * @param callback 返回 openid
     */
    public void activeKaola(HttpCallback<String> callback) {
        // The parameter map is fetched from the provider at call time, so each activation sends
        // the values current at that moment.
        Map<String, String> params = mKaolaInitParams.get();
        mRepositoryManager.doHttpDeal(mInitService.activeKaola(params),
                (BaseResult<KaoLaInitData> response) -> response.getResult().getOpenid(), callback);
    }
}

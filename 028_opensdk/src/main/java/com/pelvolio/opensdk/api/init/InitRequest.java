/*
 * Runs the SDK's account setup by calling init and activation endpoints through the repository
 * manager and reducing each response to one identifier string for an HttpCallback. The constructor
 * calls mRequestComponent.a(this) and then creates mInitService, so the service exists before any
 * request method runs. init and activate yield the kradio uid taken from autoId, initKaola and
 * activeKaola yield the openid, and activateOrInit chains activation with init as a fallback.
 */
package com.pelvolio.opensdk.api.init;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.di.b.c;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * 初始化请求
 *
 */
public class InitRequest extends BaseRequest {

    // 考拉重复激活错误
    private static final int ERROR_CODE_REPEAT_ACTIVATION = 50500;

    /**
     * get() is called on every activeKaola call, so each activation sends the map the provider
     * yields at that moment rather than one captured at construction.
     */
    @Inject
    @c
    Provider<Map<String, String>> mKaolaInitParams;

    private a mInitService;

    @Inject
    public InitRequest() {
        mRequestComponent.a(this);
        mInitService = mRepositoryManager.a(a.class);
    }


    /**
     * kradio初始化应用，获取账号uid
     */
    public void init(HttpCallback<String> callback) {

        // Reduces the response to autoId and falls back to an empty string when the result is null
        // or its autoId is empty, so the callback gets a non-null string on success.
        mRepositoryManager.a(mInitService.a(), baseResult -> {
                    KaolaAccessToken kaolaAccessToken = baseResult.getResult();
                    String uid = "";
                    if (kaolaAccessToken != null) {
                        String autoId = kaolaAccessToken.getAutoId();
                        if (!TextUtils.isEmpty(autoId)) {
                            uid = autoId;
                        }
                    }
                    return uid;
                },
                callback);
    }

    /**
     * kradio激活应用，获取账号uid
     */
    public void activate(HttpCallback<String> callback) {
        mRepositoryManager.a(mInitService.b(), baseResult -> {
                    KaolaAccessToken kaolaAccessToken = baseResult.getResult();
                    String uid = "";
                    if (kaolaAccessToken != null) {
                        String autoId = kaolaAccessToken.getAutoId();
                        if (!TextUtils.isEmpty(autoId)) {
                            uid = autoId;
                        }
                    }
                    return uid;
                },
                callback);
    }


    /**
     * 如果kradio激活失败，则进行kradio初始化
     */
    public void activateOrInit(HttpCallback<String> callback) {
        // Activation runs first, and a non-empty autoId goes straight to callback while an empty
        // one falls through to init. On failure only code 50500 (repeat activation) switches to
        // init. For example, an already activated device gets 50500, init runs, and callback
        // receives a uid or the empty string from init's mapping. Any other error is forwarded
        // unchanged.
        mRepositoryManager.a(mInitService.b(),
                baseResult -> baseResult.getResult().getAutoId(),
                new HttpCallback<String>() {

                    @Override
                    public void onSuccess(String autoId) {
                        if (!TextUtils.isEmpty(autoId) && callback != null) {
                            callback.onSuccess(autoId);
                        } else {
                            init(callback);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (e != null && e.getCode() == ERROR_CODE_REPEAT_ACTIVATION) {
                            init(callback);
                        } else {
                            callback.onError(e);
                        }
                    }
                });
    }


    /**
     * 考拉初始化应用，获取账号openId
     */
    public void initKaola(HttpCallback<String> callback) {
        // Maps the result directly to its openid, with no empty-string fallback like the one init
        // uses.
        mRepositoryManager.a(mInitService.c(), baseResult -> baseResult.getResult().getOpenid(), callback);
    }

    /**
     * 考拉激活应用，获取账号openId
     */
    public void activeKaola(HttpCallback<String> callback) {

        // Parameters are fetched fresh here, just before the activation call is built.
        Map<String, String> params = mKaolaInitParams.get();
        mRepositoryManager.a(mInitService.a(params),
                baseResult -> baseResult.getResult().getOpenid(), callback);
    }
}

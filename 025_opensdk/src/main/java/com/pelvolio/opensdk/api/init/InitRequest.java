/*
 * Obtains the two ids the SDK needs at start-up: an autoId from the activate and init endpoints,
 * and an openid from the Kaola activate and init endpoints. Each endpoint call goes through
 * mRepositoryManager.request with a mapper that reduces the response to one string, using an empty
 * string when the result or the id is missing. For each id, activation is tried first, and init is
 * called when activation returns an empty id or fails with ERROR_CODE_REPEAT_ACTIVATION.
 * activateAll wraps both chains in Singles and zips them into one KaolaAccessToken, so it emits
 * only when both ids are non-empty.
 */
package com.pelvolio.opensdk.api.init;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.di.qualifier.DeviceParamsQualifier;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * 初始化Sdk，获取游客的token及相关接口的信息
 */
public class InitRequest extends BaseRequest {
    /**
     * Provider for the device parameters sent with the Kaola activation; activeKaola calls get()
     * on each request rather than keeping one map.
     */
    @Inject
    @DeviceParamsQualifier
    Provider<Map<String, String>> mKaolaInitParams;
    /**
     * Set in the constructor and used by every request method here, so it must exist before any
     * call.
     */
    private InitService mInitService;
    /**
     * 如果重复激活，返回的错误码
     */
    private static final int ERROR_CODE_REPEAT_ACTIVATION = 50500;

    @Inject
    public InitRequest() {
        // Fills the injected fields first, because the next line reads mRepositoryManager to build
        // the service.
        mRequestComponent.inject(this);
        mInitService = mRepositoryManager.obtainRetrofitService(InitService.class);
    }

    /**
     * 初始化第三方sdk
     */
    public void init(final HttpCallback<String> callback) {
        Single<BaseResult<KaolaAccessToken>> init = mInitService.init();
        // The mapper yields the autoId, or an empty string when the result is null or its autoId
        // is empty; callers treat the empty string as no id.
        mRepositoryManager.request(init, (baseResult) -> {
            String result = "";
            KaolaAccessToken data = baseResult.getResult();
            if (data == null) {
                return result;
            }
            String autoId = data.getAutoId();
            if (TextUtils.isEmpty(autoId)) {
                return result;
            }
            return autoId;
        }, callback);
    }

    /**
     * 激活
     */
    public void activate(final HttpCallback<String> callback) {
        Single<BaseResult<KaolaAccessToken>> activate = mInitService.activate();
        // A missing result or empty autoId becomes an empty string, which activateOrInit reads as
        // activation that did not take effect.
        mRepositoryManager.request(activate, (baseResult) -> {
            String result = "";
            KaolaAccessToken data = baseResult.getResult();
            if (data == null) {
                return result;
            }
            String autoId = data.getAutoId();
            if (TextUtils.isEmpty(autoId)) {
                return result;
            }
            return autoId;
        }, callback);
    }

    /**
     * 激活或者初始化第三方sdk，同{@link #activate(HttpCallback)}接口，
     * 如果激活客户端sdk未生效，就调init方法
     *
     * @param callback 请求结果回调
     */
    public void activateOrInit(final HttpCallback<String> callback) {
        activate(new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty id from activate leads to init with the same callback; for example,
                // activate returning "" triggers init, whose autoId then goes to callback.
                if (TextUtils.isEmpty(result) || callback == null) {
                    init(callback);
                } else {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Only code 50500 (already activated) is recovered by calling init; any other
                // error, including a null exception, is passed on unchanged.
                if (e != null && e.getCode() == ERROR_CODE_REPEAT_ACTIVATION) {
                    //如果重复激活，调init接口
                    init(callback);
                } else {
                    callback.onError(e);
                }
            }
        });
    }

    private Single<String> activateOrInit() {
        // Adapts the callback chain to a Single so it can be zipped; an empty id becomes an error,
        // and nothing is emitted once the subscriber has disposed.
        return Single.create(emitter -> activateOrInit(new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (emitter != null && !emitter.isDisposed()) {
                    if (!TextUtils.isEmpty(result)) {
                        emitter.onSuccess(result);
                    } else {
                        emitter.onError(new ApiException("激活失败"));
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                InitRequest.this.onError(emitter, e);
            }
        }));

    }

    /**
     * 初始化考拉相关
     *
     * @param callback 请求结果回调
     */
    private void initKaola(final HttpCallback<String> callback) {
        Single<BaseResult<KaoLaInitData>> init = mInitService.initKaola();
        // A null response or result leaves the empty string; a null openid is passed through and
        // counts as empty in the callers' TextUtils checks.
        mRepositoryManager.request(init, baseResult -> {
            String result = "";
            if (baseResult != null) {
                KaoLaInitData data = baseResult.getResult();
                if (data != null) {
                    result = data.getOpenid();
                }
            }
            return result;
        }, callback);
    }

    /**
     * 激活考拉相关
     *
     * @param callback 请求结果回调
     */
    private void activeKaola(final HttpCallback<String> callback) {
        // A fresh parameter map is taken from the provider for each activation.
        Map<String, String> params = mKaolaInitParams.get();
        Single<BaseResult<KaoLaInitData>> activate = mInitService.activateKaola(params);
        mRepositoryManager.request(activate, baseResult -> {
            String result = "";
            if (baseResult != null) {
                KaoLaInitData data = baseResult.getResult();
                if (data != null) {
                    result = data.getOpenid();
                }
            }
            return result;
        }, callback);
    }

    private Single<String> activateOrInitKaola() {
        // Same activate-then-init order as activateOrInit, but for the openid: a non-empty id is
        // emitted directly, an empty id or error 50500 falls back to initKaola, and any other
        // error ends the Single.
        return Single.create(emitter -> {
            activeKaola(new HttpCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    if (!TextUtils.isEmpty(s)) {
                        InitRequest.this.onSuccess(emitter, s);
                    } else {
                        initKaola(emitter);
                    }
                }

                @Override
                public void onError(ApiException e) {
                    if (e != null && e.getCode() == ERROR_CODE_REPEAT_ACTIVATION) {
                        initKaola(emitter);
                    } else {
                        InitRequest.this.onError(emitter, e);
                    }
                }
            });
        });
    }

    /**
     * Runs the Kaola init and settles the emitter: a non-empty openid succeeds, an empty one fails
     * with an ApiException, and errors pass through unchanged.
     */
    private void initKaola(final SingleEmitter<String> emitter) {
        initKaola(new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    InitRequest.this.onSuccess(emitter, result);
                } else {
                    InitRequest.this.onError(emitter, new ApiException("激活失败"));
                }
            }

            @Override
            public void onError(ApiException e) {
                InitRequest.this.onError(emitter, e);
            }
        });
    }


    /**
     * 激活所有的token，包括考拉token
     *
     * @param callback 请求结果回调
     */
    public void activateAll(final HttpCallback<KaolaAccessToken> callback) {
        // Single.create defers each chain, so no request starts until the zipped Single is
        // subscribed.
        Single<String> obs1 = activateOrInitKaola();
        Single<String> obs2 = activateOrInit();
        // zip waits for both ids and fails as soon as either chain fails; for example, openId "o1"
        // and autoId "a1" give a token with openId o1 and autoId a1.
        Single<KaolaAccessToken> resultSingle =
                Single.zip(obs1, obs2,
                        (openId, autoId) -> {
                            KaolaAccessToken accessToken = new KaolaAccessToken();
                            accessToken.setOpenId(openId);
                            accessToken.setAutoId(autoId);
                            return accessToken;
                        });
        mRepositoryManager.request(resultSingle, callback);
    }

    /**
     * Emits only to a live emitter, because a disposed Single must not receive further signals;
     * onError below applies the same guard.
     */
    private <T> void onSuccess(SingleEmitter<T> emitter, T t) {
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onSuccess(t);
        }
    }

    private <T> void onError(SingleEmitter<T> emitter, ApiException e) {
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onError(e);
        }
    }
}

/*
 * Obtains the two identifiers the SDK needs at startup: an autoId from the K_RADIO user endpoints
 * and an openid from the Kaola endpoints. Each side first tries activation. It falls back to
 * initialization when activation yields an empty value or fails with code 50500, and passes any
 * other error on. The callback methods are wrapped into RxJava Singles, and activateAll zips both
 * Singles into one KaolaAccessToken. Emission goes through the onSuccess/onError helpers, which
 * drop results once the emitter is disposed.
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
import io.reactivex.functions.BiFunction;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * <p>激活和初始化相关的请求类</p>
 *
 */
public class InitRequest extends BaseRequest {

    /**
     * On this error code both flows switch to their init request instead of failing. The doc
     * comment of activateOrInit describes it as "already activated".
     */
    private static final int ERROR_CODE_REPEAT_ACTIVATION = 50500;
    private InitService mInitService;

    /**
     * Device parameter map, read anew on each activeKaola call and sent as the query of the Kaola
     * activate request.
     */
    @Inject
    @DeviceParamsQualifier
    Provider<Map<String, String>> mKaolaInitParams;

    @Inject
    public InitRequest() {
        // The BaseRequest constructor has already run by this point, so mRequestComponent and
        // mRepositoryManager are set before this injects the subclass fields and builds the
        // service.
        mRequestComponent.injectInitRequest(this);
        mInitService = mRepositoryManager.createService(InitService.class);
    }

    /**
     * 初始化kradio，通过callback返回autoId。
     *
     * @param callback 回调
     */
    public void init(HttpCallback<String> callback) {
        // Maps the response to its autoId. A missing token and an empty autoId both become "",
        // which the Single-based activateOrInit turns into an error.
        mRepositoryManager.requestAndMap(
                mInitService.fetchKRadioInit(),
                (BaseResult<KaolaAccessToken> result) -> {
                    KaolaAccessToken kaolaAccessToken = result.getResult();
                    if (kaolaAccessToken == null) {
                        return "";
                    }
                    String accessToken = kaolaAccessToken.getAutoId();
                    if (TextUtils.isEmpty(accessToken)) {
                        return "";
                    }
                    return accessToken;
                },
                callback);
    }

    /**
     * 激活kradio。
     *
     * @param callback 回调
     */
    public void activate(HttpCallback<String> callback) {
        Single<BaseResult<KaolaAccessToken>> observable = mInitService.activateKRadio();
        // Same mapping as init, but against the activate endpoint; an empty string here makes
        // activateOrInit fall back to init.
        mRepositoryManager.requestAndMap(observable, (BaseResult<KaolaAccessToken> baseResult) -> {
            KaolaAccessToken kaolaAccessToken = baseResult.getResult();
            if (kaolaAccessToken == null) {
                return "";
            }
            String accessToken = kaolaAccessToken.getAutoId();
            if (TextUtils.isEmpty(accessToken)) {
                return "";
            }
            return accessToken;
        }, callback);
    }

    /**
     * kradio激活或初始化。
     * <p>先进行激活，如果返回为空或者已经激活过，则进行初始化，并通过callback返回autoId。
     *
     * @param callback 回调
     */
    public void activateOrInit(HttpCallback<String> callback) {
        activate(new HttpCallback<String>() {
            @Override
            public void onSuccess(String token) {
                // A non-empty token goes straight to the caller. An empty token, or a null
                // callback, falls through to init, so init can run even when activation produced a
                // token.
                if (!TextUtils.isEmpty(token) && callback != null) {
                    callback.onSuccess(token);
                } else {
                    // if activate succeeded but token is empty , init the user anyway.
                    init(callback);
                }
            }

            @Override
            public void onError(ApiException e) {
                // For example, code 50500 leads to init(callback), whose result reaches the
                // caller. Any other code, or a null exception, is forwarded as is.
                if (e != null && e.getCode() == ERROR_CODE_REPEAT_ACTIVATION) {
                    init(callback);
                } else {
                    callback.onError(e);
                }
            }
        });
    }

    private Single<String> activateOrInit() {
        // Nothing is sent until the Single is subscribed. An empty autoId after the fallback
        // becomes an ApiException, so zip sees it as a failure.
        return Single.create(emitter -> {
            activateOrInit(new HttpCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // Drops the result when the subscriber is already gone, for example after zip
                    // has disposed this source because the Kaola side failed.
                    if (emitter == null || emitter.isDisposed()) {
                        return;
                    }
                    if (!TextUtils.isEmpty(s)) {
                        emitter.onSuccess(s);
                    } else {
                        emitter.onError(new ApiException("激活失败"));
                    }
                }

                @Override
                public void onError(ApiException e) {
                    InitRequest.this.onError(emitter, e);
                }
            });
        });
    }

    private void initKaola(HttpCallback<String> callback) {
        Single<BaseResult<KaoLaInitData>> single = mInitService.fetchKaolaInit();
        // Unlike the K_RADIO mappers, this one also tolerates a null BaseResult; any missing part
        // yields "".
        mRepositoryManager.requestAndMap(
                single,
                (BaseResult<KaoLaInitData> baseResult) -> baseResult != null
                        && baseResult.getResult() != null
                        ? baseResult.getResult().getOpenid() : "",
                callback);
    }

    private void activeKaola(HttpCallback<String> callback) {
        // The Provider is read on each call, so each activation sends the device parameters
        // current at that moment.
        Map<String, String> params = mKaolaInitParams.get();
        Single<BaseResult<KaoLaInitData>> single = mInitService.activateKaola(params);
        mRepositoryManager.requestAndMap(
                single,
                (BaseResult<KaoLaInitData> baseResult) -> baseResult != null
                        && baseResult.getResult() != null
                        ? baseResult.getResult().getOpenid() : "",
                callback);
    }

    private Single<String> activateOrInitKaola() {
        return Single.create(emitter -> {
            // Mirrors activateOrInit for the Kaola side. Its fallback goes through the
            // emitter-based initKaola, so the fallback's outcome lands directly in this Single.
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
     * Overload that adapts the callback-based initKaola to an emitter, turning an empty openid
     * into an ApiException.
     */
    private void initKaola(SingleEmitter<String> emitter) {
        initKaola(new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    InitRequest.this.onSuccess(emitter, s);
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
     * 同时激活kradio和kaola。
     *
     * @param callback 回调的{@link KaolaAccessToken KaolaAccessToken}
     */
    public void activateAll(HttpCallback<KaolaAccessToken> callback) {
        // zip subscribes the Kaola source first, then K_RADIO, and builds the token only when both
        // succeed. For example, openId "o1" and autoId "a1" give one token holding both values. An
        // error on either side ends the whole Single with that error.
        Single<KaolaAccessToken> single = Single.zip(activateOrInitKaola(), activateOrInit(),
                (BiFunction<String, String, KaolaAccessToken>) (openId, autoId) -> {
                    KaolaAccessToken token = new KaolaAccessToken();
                    token.setOpenId(openId);
                    token.setAutoId(autoId);
                    return token;
                });

        // Subscribing and delivering the result to the callback are left to the repository
        // manager.
        mRepositoryManager.request(single, callback);
    }


    /**
     * Emits only while the subscriber is still attached.
     */
    private <T> void onSuccess(SingleEmitter<T> emitter, T response) {
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onSuccess(response);
        }
    }

    /**
     * Skipping a disposed emitter matters most here, because RxJava passes an error emitted after
     * disposal to its global error handler.
     */
    private <T> void onError(SingleEmitter<T> emitter, ApiException e) {
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onError(e);
        }
    }

}

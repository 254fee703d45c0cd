/*
 * Sends device activation and initialization requests and reduces their results to one string, an
 * access token or open id, for the caller's callback. Each path hands a service call or an RxJava
 * Single to doHttpDeal together with a result mapper and the callback. The current path,
 * activateOrInitKaola, first calls activate with injected params and falls back to init when
 * activation yields an empty id or the repeat-activation error code. The deprecated paths follow
 * the same fallback with the older endpoints. Kaola results that carry data also pass car
 * information to ReportHelper.
 */
package com.pelvolio.opensdk.api.init;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.init.model.KaolaActivateData;
import com.pelvolio.opensdk.di.qualifier.KaolaInitParams;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.report.ReportHelper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * 激活请求
 */
public class InitRequest extends BaseRequest {

    private InitService mInitService;

    /**
     * Server error code that the fallback methods treat as "already activated": instead of
     * failing, they go on to the init call.
     */
    private static final int ERROR_CODE_REPEAT_ACTIVATION = 50500;

    /**
     * A Provider rather than a plain map, so activeKaola reads the params again on every request
     * instead of once at construction.
     */
    @Inject
    @KaolaInitParams
    Provider<Map<String, String>> mKaolaInitParams;

    @Inject
    public InitRequest() {
        // Fills mKaolaInitParams, which activeKaola reads; this must run before any activation
        // request.
        mRequestComponent.inject(this);
        mInitService = obtainRetrofitService(InitService.class);
    }

    /**
     * 初始化
     *
     * @deprecated 已废弃, 请使用 {@link #activateOrInitKaola(HttpCallback)}
     */
    @Deprecated
    public void init(HttpCallback<String> httpCallback) {

        doHttpDeal(mInitService.init(), baseResult -> {
            KaolaAccessToken result = baseResult.getResult();
            // A null result and a null or empty token both become "", which activateOrInit treats
            // as failure and answers by falling back to init.
            String accessToken = result == null ? "" : result.getAccessToken();
            if (TextUtils.isEmpty(accessToken)) {
                return "";
            }
            return accessToken;
        }, httpCallback);
    }

    /**
     * 匿名激活
     *
     * @deprecated 已废弃, 请使用 {@link #activateOrInitKaola(HttpCallback)}
     */
    @Deprecated
    public void activate(HttpCallback<String> httpCallback) {

        doHttpDeal(mInitService.activate(), baseResult -> {
            KaolaAccessToken result = baseResult.getResult();
            String accessToken = result == null ? "" : result.getAccessToken();
            if (TextUtils.isEmpty(accessToken)) {
                return "";
            }
            return accessToken;
        }, httpCallback);
    }

    /**
     * 先激活，如果激活不成功则进行初始化
     *
     * @deprecated 已废弃
     */
    @SuppressWarnings("all")
    @Deprecated
    public void activateOrInit(final HttpCallback<String> httpCallback) {
        activate(new HttpCallback<String>() {
            @Override
            public void onSuccess(String accessToken) {
                // Falls back to init when the token is empty, and also when httpCallback is null;
                // in that case init receives the null callback.
                if (!TextUtils.isEmpty(accessToken) && httpCallback != null) {
                    httpCallback.onSuccess(accessToken);
                } else {
                    init(httpCallback);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Only the repeat-activation code triggers the init fallback; any other error,
                // including a null one, is passed to the caller unchanged.
                if (e != null && e.getCode() == ERROR_CODE_REPEAT_ACTIVATION) {
                    init(httpCallback);
                } else {
                    httpCallback.onError(e);
                }
            }
        });
    }

    /**
     * @deprecated 已废弃
     */
    @SuppressWarnings("all")
    @Deprecated
    private Single<String> activateOrInit() {

        // Turns the callback chain into a Single for activateAll; an empty token becomes an
        // ApiException, so the zip fails instead of receiving "".
        return Single.create(emitter -> activateOrInit(new HttpCallback<String>() {

            @Override
            public void onSuccess(String accessToken) {
                if (emitter != null && !emitter.isDisposed()) {
                    if (!TextUtils.isEmpty(accessToken)) {
                        emitter.onSuccess(accessToken);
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
     * 初始化
     */
    private void initKaola(HttpCallback<String> httpCallback) {
        doHttpDeal(mInitService.initKaola(), baseResult -> {
            if (baseResult != null) {
                KaolaActivateData result = baseResult.getResult();
                if (result != null) {
                    // Car data is reported before the open id is returned; a null baseResult or
                    // result skips reporting and yields "".
                    setCarInfoToReport(result);
                    return result.getOpenid();
                }
            }
            return "";
        }, httpCallback);
    }

    private void activeKaola(HttpCallback<String> httpCallback) {
        // Params are fetched fresh from the provider for this request.
        Map<String, String> params = mKaolaInitParams.get();
        doHttpDeal(mInitService.activeKaola(params), baseResult -> {
            if (baseResult != null) {
                KaolaActivateData result = baseResult.getResult();
                if (result != null) {
                    setCarInfoToReport(result);
                    return result.getOpenid();
                }
            }
            return "";
        }, httpCallback);
    }

    private Single<String> activateOrInitKaola() {
        // Nothing runs until the Single is subscribed; an empty id from activation hands the same
        // emitter to initKaola, which then settles it.
        return Single.create(emitter -> activeKaola(new HttpCallback<String>() {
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
                // Same rule as the deprecated path: code 50500 falls back to init, and any other
                // error ends the Single.
                if (e != null && e.getCode() == ERROR_CODE_REPEAT_ACTIVATION) {
                    initKaola(emitter);
                } else {
                    InitRequest.this.onError(emitter, e);
                }
            }
        }));
    }

    @SuppressWarnings("ALL")
    public void activateOrInitKaola(HttpCallback<String> callback) {
        // Builds a new Single on every call, so each call repeats the whole activate-then-init
        // sequence.
        doHttpDeal(activateOrInitKaola(), callback);
    }

    /**
     * Final step of the fallback: with no later step, an empty id here is reported as an error
     * rather than an empty success.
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
     * 同时调用分别激活考拉的activate接口和普通的activate接口
     *
     * @param httpCallback 返回KaolaAccessToken
     * @deprecated 已废弃, 请使用 {@link #activateOrInitKaola(HttpCallback)}
     */
    @SuppressWarnings("all")
    @Deprecated
    public void activateAll(HttpCallback<KaolaAccessToken> httpCallback) {

        Single<String> kaolaZipSingle = activateOrInitKaola();
        Single<String> autoZipSingle = activateOrInit();
        // The zip emits only after both chains succeed and fails if either fails; the older
        // chain's token is discarded, and only the Kaola open id goes into the returned token.
        Single<KaolaAccessToken> accessTokenSingle = Single.zip(kaolaZipSingle, autoZipSingle,
                (kaolaOpenId, autoOpenId) -> {
                    KaolaAccessToken kaolaAccessToken = new KaolaAccessToken();
                    kaolaAccessToken.setOpenId(kaolaOpenId);
                    return kaolaAccessToken;
                });
        doHttpDeal(accessTokenSingle, httpCallback);
    }

    private <T> void onSuccess(SingleEmitter<T> emitter, T t) {
        // Calls getKaolaAccessToken on the lazily obtained manager before emitting and discards
        // its return value.
        mAccessTokenManagerLazy.get().getKaolaAccessToken();
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onSuccess(t);
        }
    }

    private <T> void onError(SingleEmitter<T> emitter, ApiException e) {
        // Skips emitting once the subscriber has disposed, so a late callback is dropped.
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onError(e);
        }
    }

    private void setCarInfoToReport(KaolaActivateData data) {
        if (data == null) {
            return;
        }
        ReportHelper.getInstance()
                .setCarParameter(data);
    }
}

/*
 * Performs device activation against the init service and yields an open id string, either through
 * HttpCallback or through RxJava Singles. There are two paths: the older init/activate endpoints,
 * and the Kaola endpoints, which also cache the returned activation data for reporting. In each
 * path, activation is tried first. If it yields an empty id or fails with the repeat-activation
 * code, the code falls back to the init request. Singles are built over the callbacks with
 * emitters, through shared helpers that drop results for disposed emitters, and activateAll zips
 * the Kaola chain with the older chain.
 */
package com.pelvolio.opensdk.api.init;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.init.model.KaolaActivateData;
import com.pelvolio.opensdk.di.qualifier.KaolaInitParam;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.report.ReportManager;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class InitRequest extends BaseApi {

    /**
     * 重复激活
     */
    private static final int ERROR_CODE_REPEAT_ACTIVATION = 50500;

    /**
     * Service proxy obtained once in the constructor from InitService.class; every request method
     * below issues its calls through it.
     */
    private InitService mInitService;

    /**
     * Supplies the parameter map posted by activeKaola; getInitParams calls get() on each
     * activation, so the map is read at request time rather than at construction.
     */
    @Inject
    @KaolaInitParam
    Provider<Map<String, String>> mKaolaInitParams;

    @Inject
    public InitRequest() {
        // Field injection must run first, because mKaolaInitParams stays null until this call
        // fills it.
        mRequestComponent.inject(this);
        mInitService = obtainRetrofitService(InitService.class);
    }

    @Deprecated
    public void init(final HttpCallback<String> callback) {
        // The mapper turns the raw response into an open id, returning an empty string when the
        // token is null or its open id is empty, so callers get "" rather than null.
        doHttpDeal(mInitService.init(), response -> {

            BaseResult<KaolaAccessToken> result = (BaseResult<KaolaAccessToken>) response;
            KaolaAccessToken accessToken = result.getResult();
            if (accessToken == null) {
                return "";
            }
            String openId = accessToken.getOpenId();
            if (TextUtils.isEmpty(openId)) {
                return "";
            }
            return openId;

        }, callback);
    }

    @Deprecated
    public void activate(final HttpCallback<String> callback) {
        // Same mapping as init, applied to the activate endpoint's response.
        doHttpDeal(mInitService.activate(), response -> {

            BaseResult<KaolaAccessToken> result = (BaseResult<KaolaAccessToken>) response;
            KaolaAccessToken accessToken = result.getResult();
            if (accessToken == null) {
                return "";
            }
            String openId = accessToken.getOpenId();
            if (TextUtils.isEmpty(openId)) {
                return "";
            }
            return openId;

        }, callback);
    }

    @Deprecated
    public void activateOrInit(final HttpCallback<String> callback) {
        // Activation runs first; the init request is only a fallback, used when activation reports
        // an empty id or fails with ERROR_CODE_REPEAT_ACTIVATION.
        activate(new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (TextUtils.isEmpty(data) || callback == null) {
                    init(callback);
                } else {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Code 50500 marks a repeat activation, so the init request is used to fetch the
                // open id instead; a null exception or any other code goes straight to the caller.
                if (e == null || e.getCode() != ERROR_CODE_REPEAT_ACTIVATION) {
                    callback.onError(e);
                } else {
                    init(callback);
                }
            }
        });
    }

    @Deprecated
    private Single<String> activateOrInit() {
        // Wraps the callback chain in a Single: a non-empty id succeeds, an empty one becomes an
        // ApiException, and request errors pass through onError, which skips disposed emitters.
        return Single.create((SingleEmitter<String> emitter) -> activateOrInit(new HttpCallback<String>() {

            @Override
            public void onSuccess(String data) {

                if (emitter == null || emitter.isDisposed()) {
                    return;
                }
                if (!TextUtils.isEmpty(data)) {
                    emitter.onSuccess(data);
                } else {
                    emitter.onError(new ApiException("激活失败"));
                }
            }

            @Override
            public void onError(ApiException e) {
                InitRequest.this.onError(emitter, e);
            }

        }));
    }

    private void initKaola(final HttpCallback<String> callback) {
        // A null response or null payload maps to an empty string; a present payload is cached for
        // reporting before its openid is returned.
        doHttpDeal(mInitService.initKaola(), response -> {

            BaseResult<KaolaActivateData> result = (BaseResult<KaolaActivateData>) response;
            if (result != null) {
                KaolaActivateData activateData = result.getResult();
                if (activateData != null) {
                    setCarInfoToReport(activateData);
                    return activateData.getOpenid();
                }
            }
            return "";
        }, callback);
    }

    private void activeKaola(final HttpCallback<String> callback) {
        // Posts the injected init params; the response is mapped the same way as in initKaola,
        // including caching activation data for reporting.
        doHttpDeal(mInitService.activeKaola(getInitParams()), response -> {

            BaseResult<KaolaActivateData> result = (BaseResult<KaolaActivateData>) response;
            if (result != null) {
                KaolaActivateData activateData = result.getResult();
                if (activateData != null) {
                    setCarInfoToReport(activateData);
                    return activateData.getOpenid();
                }
            }
            return "";
        }, callback);
    }

    private Map<String, String> getInitParams() {
        return mKaolaInitParams.get();
    }

    private Single<String> activateOrInitKaola() {

        // The activation request starts only on subscribe; every outcome settles the emitter,
        // either directly through the helpers or through the initKaola fallback.
        return Single.<String>create(emitter -> {

            activeKaola(new HttpCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!TextUtils.isEmpty(data)) {
                        InitRequest.this.onSuccess(emitter, data);
                    } else {
                        // An empty id from activation triggers the init fallback rather than an
                        // error.
                        initKaola(emitter);
                    }
                }

                @Override
                public void onError(ApiException e) {
                    // Repeat activation (50500) falls back to initKaola; any other code, or a null
                    // exception, ends the Single with that error.
                    if (e == null || e.getCode() != ERROR_CODE_REPEAT_ACTIVATION) {
                        InitRequest.this.onError(emitter, e);
                    } else {
                        initKaola(emitter);
                    }
                }
            });
        });
    }

    public void activateOrInitKaola(final HttpCallback<String> callback) {
        // Public entry point: hands the Kaola Single and the caller's callback to doHttpDeal.
        doHttpDeal(activateOrInitKaola(), callback);
    }

    /**
     * Fallback that settles an existing emitter: a non-empty openid succeeds, an empty one fails
     * with an ApiException, and request errors pass through unchanged.
     */
    private void initKaola(final SingleEmitter<String> emitter) {

        initKaola(new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {

                if (!TextUtils.isEmpty(data)) {
                    InitRequest.this.onSuccess(emitter, data);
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
     * Runs the Kaola activation and the plain activation together and returns a token holding the Kaola open id.
     */
    @Deprecated
    public void activateAll(final HttpCallback<KaolaAccessToken> callback) {

        Single<String> kaolaFlow = activateOrInitKaola();

        Single<String> autoFlow = activateOrInit();

        // zip waits for both Singles and fails if either fails; only the Kaola open id goes into
        // the token, and autoId is discarded.
        Single<KaolaAccessToken> zipFlow = Single.zip(kaolaFlow, autoFlow, (openId, autoId) -> {
            KaolaAccessToken token = new KaolaAccessToken();
            token.setOpenId(openId);
            return token;
        });

        doHttpDeal(zipFlow, callback);
    }


    private <T> void onSuccess(SingleEmitter<T> emitter, T t) {

        mAccessTokenManagerLazy.get().getKaolaAccessToken();

        // Emits only while the emitter exists and is not disposed, so a result that arrives after
        // the subscriber has gone is dropped.
        if (emitter == null || emitter.isDisposed()) {
            return;
        }
        emitter.onSuccess(t);
    }

    private <T> void onError(SingleEmitter<T> emitter, ApiException e) {

        // Same guard as onSuccess: an error for a missing or disposed emitter is dropped rather
        // than delivered.
        if (emitter == null || emitter.isDisposed()) {
            return;
        }
        emitter.onError(e);
    }

    private void setCarInfoToReport(KaolaActivateData data) {

        // Null payloads are skipped, so the ReportManager cache receives only real activation
        // data.
        if (data == null) {
            return;
        }

        ReportManager.getInstance().cacheActivateData(data);
    }
}

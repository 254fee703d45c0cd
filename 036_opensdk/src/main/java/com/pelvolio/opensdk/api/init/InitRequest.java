/*
 * Gets device identifiers from two backends: an autoId from the kradio_user endpoints and an
 * openId from the open_kaola endpoints. Each side first tries activate and falls back to init when
 * activate yields an empty id or the repeat-activation error code. The autoId side is offered
 * through callbacks and also wrapped in a Single, while the openId side is built as a Single with
 * Single.create. activateAll zips both Singles into one KaolaAccessToken. Every network result
 * passes through doHttpDeal from BaseApi, and emitter writes go through two helpers that skip
 * disposed emitters.
 */
package com.pelvolio.opensdk.api.init;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.init.model.KaolaActivateData;
import com.pelvolio.opensdk.di.qualifier.KaolaInitParam;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.report.ReportHelper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * @Title: InitRequest
 * @Package com.pelvolio.opensdk.api.init
 * @Description: 初始化激活接口
 */
public class InitRequest extends BaseApi {

    /**
     * Server error code on which both activate flows switch to init instead of failing; any other
     * code is passed on to the caller.
     */
    private static final int ERROR_CODE_REPEAT_ACTIVATION = 50500;
    private InitService mInitService;

    /**
     * Held as a Provider so that activeKaola asks for the parameter map on each call rather than
     * once at construction.
     */
    @Inject
    @KaolaInitParam
    Provider<Map<String, String>> mKaolaInitParams;

    @Inject
    public InitRequest() {
        // Fills the injected fields, including mKaolaInitParams, which activeKaola reads.
        mRequestComponent.inject(this);
        mInitService = obtainRetrofitService(InitService.class);
    }

    /**
     * 初始化，回调返回autoId
     */
    public void init(HttpCallback<String> callback) {
        // The mapper turns a missing token or an empty autoId into an empty string rather than an
        // error, so callers must treat "" as failure, as activateOrInit does.
        doHttpDeal(mInitService.init(),
                response -> {
                    KaolaAccessToken token = response.getResult();
                    if (token == null) {
                        return "";
                    }
                    String autoId = token.getAutoId();
                    if (TextUtils.isEmpty(autoId)) {
                        return "";
                    }
                    return autoId;
                },
                callback);
    }

    /**
     * 激活，回调返回autoId
     */
    public void activate(HttpCallback<String> callback) {
        // Uses the same mapping as init: a missing token or an empty autoId becomes "".
        doHttpDeal(mInitService.activate(),
                response -> {
                    KaolaAccessToken token = response.getResult();
                    if (token == null) {
                        return "";
                    }
                    String autoId = token.getAutoId();
                    if (TextUtils.isEmpty(autoId)) {
                        return "";
                    }
                    return autoId;
                },
                callback);
    }

    /**
     * 先激活，如果返回为空或重复激活则调用init
     */
    public void activateOrInit(HttpCallback<String> callback) {
        activate(new HttpCallback<String>() {
            @Override
            public void onSuccess(String autoId) {
                // For example, if activate returns "", init runs with the same callback and its
                // result reaches the caller without this empty check, so this path can still
                // report "" as a success.
                if (!TextUtils.isEmpty(autoId) && callback != null) {
                    callback.onSuccess(autoId);
                } else {
                    init(callback);
                }
            }

            @Override
            public void onError(ApiException exception) {
                // A null exception, or any code other than 50500, goes straight to the caller;
                // 50500 retries through init.
                if (exception != null && exception.getCode() == ERROR_CODE_REPEAT_ACTIVATION) {
                    init(callback);
                } else {
                    callback.onError(exception);
                }
            }
        });
    }

    private Single<String> activateOrInit() {
        // Single.create defers the whole activate-then-init chain until subscription, so nothing
        // is sent when this method returns.
        return Single.create(emitter -> activateOrInit(new HttpCallback<String>() {
            @Override
            public void onSuccess(String autoId) {
                if (emitter != null && !emitter.isDisposed()) {
                    if (!TextUtils.isEmpty(autoId)) {
                        emitter.onSuccess(autoId);
                    } else {
                        // An empty autoId still counts as a success in the callback flow, so it is
                        // turned into an error here, which makes the zip in activateAll fail.
                        emitter.onError(new ApiException("激活失败"));
                    }
                }
            }

            @Override
            public void onError(ApiException exception) {
                InitRequest.this.onError(emitter, exception);
            }
        }));
    }

    private void initKaola(HttpCallback<String> callback) {
        doHttpDeal(mInitService.initKaola(),
                response -> {
                    if (response != null) {
                        KaolaActivateData data = response.getResult();
                        if (data != null) {
                            // Car data goes to the reporting singleton before the openId is
                            // returned, on both the activate path and the init path.
                            setCarInfoToReport(data);
                            return data.getOpenid();
                        }
                    }
                    return "";
                },
                callback);
    }

    private void activeKaola(HttpCallback<String> callback) {
        // The map is fetched from the provider at call time and sent as the query map of the POST.
        Map<String, String> params = mKaolaInitParams.get();
        doHttpDeal(mInitService.activeKaola(params),
                response -> {
                    if (response != null) {
                        KaolaActivateData data = response.getResult();
                        if (data != null) {
                            setCarInfoToReport(data);
                            return data.getOpenid();
                        }
                    }
                    return "";
                },
                callback);
    }

    private Single<String> activateOrInitKaola() {
        // Follows the same fallback rules as the callback flow but writes straight to the emitter:
        // a non-empty openId succeeds, while an empty openId or code 50500 moves on to initKaola,
        // and other errors fail the Single.
        return Single.create(emitter -> activeKaola(new HttpCallback<String>() {
            @Override
            public void onSuccess(String openId) {
                if (!TextUtils.isEmpty(openId)) {
                    InitRequest.this.onSuccess(emitter, openId);
                } else {
                    initKaola(emitter);
                }
            }

            @Override
            public void onError(ApiException exception) {
                if (exception != null && exception.getCode() == ERROR_CODE_REPEAT_ACTIVATION) {
                    initKaola(emitter);
                } else {
                    InitRequest.this.onError(emitter, exception);
                }
            }
        }));
    }

    public void activateOrInitKaola(HttpCallback<String> callback) {
        // Subscribing and delivering to the callback are left to doHttpDeal.
        doHttpDeal(activateOrInitKaola(), callback);
    }

    private void initKaola(SingleEmitter<String> emitter) {
        // This is the last step of the openId chain: an empty openId from init becomes an error,
        // so the Single never succeeds with an empty id.
        initKaola(new HttpCallback<String>() {
            @Override
            public void onSuccess(String openId) {
                if (!TextUtils.isEmpty(openId)) {
                    InitRequest.this.onSuccess(emitter, openId);
                } else {
                    InitRequest.this.onError(emitter, new ApiException("激活失败"));
                }
            }

            @Override
            public void onError(ApiException exception) {
                InitRequest.this.onError(emitter, exception);
            }
        });
    }

    /**
     * 同时激活两端，合并openId和autoId
     */
    public void activateAll(HttpCallback<KaolaAccessToken> callback) {
        Single<String> activeKaola = activateOrInitKaola();
        Single<String> activate = activateOrInit();
        // zip subscribes to both Singles. If either fails, the zipped Single fails and the other
        // result is dropped, so the callback gets a token only when both ids are non-empty.
        Single<KaolaAccessToken> zip = Single.zip(activeKaola, activate,
                (openId, autoId) -> {
                    KaolaAccessToken token = new KaolaAccessToken();
                    token.setOpenId(openId);
                    token.setAutoId(autoId);
                    return token;
                });
        doHttpDeal(zip, callback);
    }

    /**
     * Skips a disposed emitter, so results that arrive after the subscriber has cancelled are
     * dropped.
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

    private void setCarInfoToReport(KaolaActivateData data) {
        if (data == null) {
            return;
        }
        ReportHelper.getInstance().setCarParameter(data);
    }

}

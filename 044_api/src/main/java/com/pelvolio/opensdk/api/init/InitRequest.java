/*
 * Obtains the two identifiers the SDK needs at startup: an autoId from the kradio_user activation
 * endpoints and an openId from the open_kaola app endpoints. For each, it first tries activation
 * and falls back to the plain init call when activation yields an empty id or fails with error
 * 50500; other errors are passed on. The callback-based flows are wrapped as RxJava Singles and
 * joined in activateAll, which builds one KaolaAccessToken from both ids. The Kaola activation
 * reads its query parameters from an injected provider, so that field must be set before
 * activateAll runs.
 */
package com.pelvolio.opensdk.api.init;

import android.text.TextUtils;

import com.pelvolio.opensdk.a.c;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.a;
import com.pelvolio.opensdk.api.d;
import com.pelvolio.opensdk.api.init.model.KaolaActivateData;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.report.ReportHelper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class InitRequest extends a {
    private InitService mInitService;

    /**
     * Injected through InitRequestMembersInjector; it stays a Provider so that activeKaola calls
     * get() on each activation and sends whatever map the provider returns at that time.
     */
    @Inject
    @com.pelvolio.opensdk.di.b.f
    Provider<Map<String, String>> mKaolaInitParams;

    @Inject
    public InitRequest() {
        // Runs before the InitService lookup on the next line, so anything it sets on this
        // instance is already in place for that lookup.
        mRequestComponent.a(this);
        mInitService = mRepositoryManager.a(InitService.class);
    }

    /**
     * 初始化Token
     */
    public void init(HttpCallback<String> callback) {
        // The mapper never returns null: a missing token or a null or empty autoId becomes "",
        // which activateOrInit reads as a failed attempt.
        mRepositoryManager.a(mInitService.init(), result -> {
            KaolaAccessToken token = result.getResult();
            if (token == null) {
                return "";
            }
            String openId = token.getAutoId();
            if (TextUtils.isEmpty(openId)) {
                return "";
            }
            return openId;
        }, callback);
    }


    /**
     * 激活和第三方内容合作的KRadio app
     */
    public void activate(HttpCallback<String> callback) {
        // Same mapping as init, but for the activation endpoint; an empty result here is what
        // sends activateOrInit on to init.
        mRepositoryManager.a(mInitService.activate(), result -> {
            KaolaAccessToken token = result.getResult();
            if (token == null) {
                return "";
            }
            String openId = token.getAutoId();
            if (TextUtils.isEmpty(openId)) {
                return "";
            }
            return openId;
        }, callback);
    }

    /**
     * 激活或初始化KRadio app
     */
    public void activateOrInit(final HttpCallback<String> callback) {
        // Activation is tried first and init runs only as the fallback, so at most two requests go
        // out and the caller's callback gets the outcome of whichever ran last.
        activate(new HttpCallback<String>() {
            @Override
            public void onSuccess(String autoId) {
                // A non-empty id ends the flow; an empty id, or a null callback, both lead to init
                // with the same callback.
                if (!TextUtils.isEmpty(autoId) && callback != null) {
                    callback.onSuccess(autoId);
                } else {
                    // 激活失败时初始化
                    init(callback);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Only code 50500 falls back to init; any other error, including a null exception,
                // is handed to the caller unchanged.
                if (e != null && e.getCode() == ERROR_CODE_REPEAT_ACTIVATION) {
                    // 如果重复激活，再初始化
                    init(callback);
                } else {
                    callback.onError(e);
                }
            }
        });
    }


    /**
     * 激活或初始化KRadio app
     */
    private Single<String> activateOrInit() {
        // Adapts the callback flow for Single.zip: an empty id, which only arises when the init
        // fallback also returned "", becomes an ApiException so the zip fails instead of combining
        // an empty autoId.
        return Single.create(emitter -> {
            activateOrInit(new HttpCallback<String>() {
                @Override
                public void onSuccess(String autoId) {
                    if (emitter != null && !emitter.isDisposed()) {
                        if (!TextUtils.isEmpty(autoId)) {
                            emitter.onSuccess(autoId);
                        } else {
                            emitter.onError(new ApiException("激活失败"));
                        }
                    }
                }

                @Override
                public void onError(ApiException e) {
                    InitRequest.this.onError(emitter, e);
                }
            });
        });
    }

    /**
     * Error code that both activate-or-init flows treat as an earlier activation, answered by
     * calling the matching init endpoint instead of failing.
     */
    private static final int ERROR_CODE_REPEAT_ACTIVATION = 50500;


    /**
     * 初始化Kaola app
     */
    private void initKaola(HttpCallback<String> callback) {
        // A null response or null data gives ""; otherwise the activation data goes to
        // ReportHelper before its openid is returned, so report parameters are set whenever Kaola
        // init returns data, even if the openid itself is empty.
        mRepositoryManager.a(mInitService.initKaola(), result -> {
            if (result != null) {
                KaolaActivateData token = result.getResult();
                if (token != null) {
                    setCarInfoToReport(token);
                    c.a((Object) ("OpenId=" + token.getOpenid()));
                    return token.getOpenid();
                }
            }
            return "";
        }, callback);
    }

    /**
     * 激活Kaola app
     */
    private void activeKaola(HttpCallback<String> callback) {
        // Read on each call, so the parameters sent are those the provider supplies at activation
        // time; they go out as URL query parameters of the POST.
        Map<String, String> initParams = mKaolaInitParams.get();
        mRepositoryManager.a(mInitService.activeKaola(initParams), result -> {
            if (result != null) {
                KaolaActivateData token = result.getResult();
                if (token != null) {
                    setCarInfoToReport(token);
                    c.a((Object) ("OpenId=" + token.getOpenid()));
                    return token.getOpenid();
                }
            }
            return "";
        }, callback);
    }

    /**
     * 激活或初始化Kaola app
     */
    private Single<String> activateOrInitKaola() {
        // Mirrors the public activateOrInit for the Kaola endpoints but completes the emitter
        // directly: a non-empty openId is emitted, an empty one or error 50500 leads to
        // initKaola(emitter), and any other error fails the Single.
        return Single.create(emitter -> {
            activeKaola(new HttpCallback<String>() {
                @Override
                public void onSuccess(String autoId) {
                    if (!TextUtils.isEmpty(autoId)) {
                        InitRequest.this.onSuccess(emitter, autoId);
                    } else {
                        // 激活失败时初始化
                        initKaola(emitter);
                    }
                }

                @Override
                public void onError(ApiException e) {
                    if (e != null && e.getCode() == ERROR_CODE_REPEAT_ACTIVATION) {
                        // 如果重复激活，再初始化
                        initKaola(emitter);
                    } else {
                        InitRequest.this.onError(emitter, e);
                    }
                }
            });
        });
    }

    /**
     * Last step of the Kaola fallback: there is no further retry, so an empty openid here becomes
     * an ApiException.
     */
    private void initKaola(SingleEmitter<String> emitter) {
        initKaola(new HttpCallback<String>() {
            @Override
            public void onSuccess(String id) {
                if (!TextUtils.isEmpty(id)) {
                    InitRequest.this.onSuccess(emitter, id);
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
     * Kaola app和KRadio app都激活或初始化，合并得到的openId和autoId
     *
     * @param callback 回调
     */
    public void activateAll(HttpCallback<KaolaAccessToken> callback) {
        // Single.zip starts both flows and calls the combiner only after each has emitted; if
        // either fails, the zip fails with that error and no token is built. Example: openId "o1"
        // and autoId "a1" give one KaolaAccessToken holding both.
        Single<KaolaAccessToken> single = Single
                .zip(activateOrInitKaola(), activateOrInit(), (openId, autoId) -> {
                    c.a((Object) ("openId=" + openId + ", autoId=" + autoId));
                    KaolaAccessToken accessToken = new KaolaAccessToken();
                    accessToken.setOpenId(openId);
                    accessToken.setAutoId(autoId);
                    return accessToken;
                });
        mRepositoryManager.a(single, callback);
    }

    /**
     * The disposed check keeps a result that arrives after the subscriber has gone away from being
     * pushed into the emitter; a null emitter is skipped as well.
     */
    private <T> void onSuccess(SingleEmitter<T> emitter, T t) {
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onSuccess(t);
        }
    }

    /**
     * Same guard as onSuccess, applied to errors from the Kaola and KRadio flows.
     */
    private <T> void onError(SingleEmitter<T> emitter, ApiException e) {
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onError(e);
        }
    }

    /**
     * Null-safe hand-off of the activation data to the ReportHelper singleton; both Kaola mapping
     * lambdas call it before returning the openid.
     */
    private void setCarInfoToReport(KaolaActivateData token) {
        if (token == null) {
            return;
        }
        ReportHelper.getInstance().setCarParameter(token);
    }

}

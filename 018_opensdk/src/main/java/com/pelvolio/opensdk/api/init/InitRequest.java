/*
 * Runs the SDK's account setup calls. init and activate return an autoId, while initKaola and
 * activeKaola return an openid. In each case a lambda pulls the id from the result wrapper and the
 * repository manager passes it to the caller's callback. activateOrInit chains the calls: it tries
 * activate first, then calls init with the same callback when activation yields no id or reports
 * the repeat-activation code.
 */
package com.pelvolio.opensdk.api.init;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.di.qualifier.KaolaInitParam;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class InitRequest extends BaseRequest {

    /**
     * Error code from activate that activateOrInit treats as a cue to run init instead of failing.
     */
    private static final int ERROR_CODE_REPEAT_ACTIVATION = 50500;

    private InitService mInitService;

    /**
     * Kept as a Provider, so activeKaola asks for the map afresh on each call instead of holding
     * one copy.
     */
    @KaolaInitParam
    @Inject
    Provider<Map<String, String>> mKaolaInitParams;

    @Inject
    public InitRequest() {
        // Injection runs first so that the @Inject fields are filled before anything in this class
        // reads them.
        mRequestComponent.inject(this);
        mInitService = mRepositoryManager.obtainRetrofitService(InitService.class);
    }

    public void init(HttpCallback<String> callback) {
        mRepositoryManager.doHttpDeal(mInitService.init(),
                (BaseResult<KaolaAccessToken> result) -> result.getResult().getAutoId(), callback);
    }

    public void activate(HttpCallback<String> callback) {
        mRepositoryManager.doHttpDeal(mInitService.activate(),
                (BaseResult<KaolaAccessToken> result) -> result.getResult().getAutoId(), callback);
    }

    public void activateOrInit(HttpCallback<String> callback) {
        mRepositoryManager.doHttpDeal(mInitService.activate(),
                (BaseResult<KaolaAccessToken> result) -> result.getResult().getAutoId(),
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String autoId) {
                        // An autoId that is null or empty sends the flow on to init with the same
                        // callback, so the caller receives init's id instead. A null callback also
                        // takes this path.
                        if (TextUtils.isEmpty(autoId) || callback == null) {
                            InitRequest.this.init(callback);
                        } else {
                            callback.onSuccess(autoId);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Already activated: fall back to init.
                        if (e != null && e.getCode() == ERROR_CODE_REPEAT_ACTIVATION) {
                            InitRequest.this.init(callback);
                        } else {
                            callback.onError(e);
                        }
                    }
                });
    }

    public void initKaola(HttpCallback<String> callback) {
        mRepositoryManager.doHttpDeal(mInitService.initKaola(),
                (BaseResult<KaoLaInitData> result) -> result.getResult().getOpenid(), callback);
    }

    public void activeKaola(HttpCallback<String> callback) {
        Map<String, String> data = mKaolaInitParams.get();
        mRepositoryManager.doHttpDeal(mInitService.activeKaola(data),
                (BaseResult<KaoLaInitData> result) -> result.getResult().getOpenid(), callback);
    }
}

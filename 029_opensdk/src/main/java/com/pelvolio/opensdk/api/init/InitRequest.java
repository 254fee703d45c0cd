/*
 * Wraps InitService's device initialization and activation calls. Each method hands the service
 * observable to the repository manager's doHttpDeal, along with a mapper that turns the response
 * into the string the callback receives. The init and activate mappers extract autoId and fall
 * back to an empty string when the result or the id is missing. The Kaola variants extract openid
 * instead. activateOrInit chains the two paths: it tries activation first and falls back to init
 * on an empty result or on the repeat-activation error.
 */
package com.pelvolio.opensdk.api.init;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.KaolaAccessToken;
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
     * Server error code meaning the device is already activated. activateOrInit treats it as a cue
     * to call init instead of reporting a failure.
     */
    private static final int ERROR_CODE_REPEAT_ACTIVATION = 50500;
    private InitService mInitService;
    @Inject
    @KaolaInitParam
    Provider<Map<String, String>> mKaolaInitParams;

    @Inject
    public InitRequest() {
        // The base constructor injects through the BaseRequest type only, so this second call with
        // the subclass type is what fills mKaolaInitParams.
        mRequestComponent.inject(this);
        mInitService = mRepositoryManager.obtainRetrofitService(InitService.class);
    }

    /**
     * 初始化，返回autoId
     */
    public void init(HttpCallback<String> callback) {
        mRepositoryManager.doHttpDeal(mInitService.init(), baseResult -> {
            KaolaAccessToken kaolaAccessToken = baseResult.getResult();
            if (kaolaAccessToken == null) {
                return "";
            }
            String autoId = kaolaAccessToken.getAutoId();
            if (TextUtils.isEmpty(autoId)) {
                return "";
            }
            return autoId;
        }, callback);
    }

    /**
     * 激活，返回autoId
     */
    public void activate(HttpCallback<String> callback) {
        mRepositoryManager.doHttpDeal(mInitService.activate(), baseResult -> {
            KaolaAccessToken kaolaAccessToken = baseResult.getResult();
            if (kaolaAccessToken == null) {
                return "";
            }
            String autoId = kaolaAccessToken.getAutoId();
            if (TextUtils.isEmpty(autoId)) {
                return "";
            }
            return autoId;
        }, callback);
    }

    /**
     * 激活，如果返回50500（设备已激活）或结果为空，则调用init初始化
     */
    public void activateOrInit(HttpCallback<String> callback) {
        mRepositoryManager.doHttpDeal(mInitService.activate(), baseResult -> {
            KaolaAccessToken kaolaAccessToken = baseResult.getResult();
            if (kaolaAccessToken == null) {
                return "";
            }
            return kaolaAccessToken.getAutoId();
        }, new HttpCallback<String>() {
            @Override
            public void onSuccess(String accessToken) {
                // An empty autoId from activation sends the flow to init, and so does a missing
                // callback. Init then reports to the same callback.
                if (TextUtils.isEmpty(accessToken) || callback == null) {
                    init(callback);
                } else {
                    callback.onSuccess(accessToken);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Only the repeat-activation code is rerouted. Any other error, including a null
                // exception, goes straight to the callback when one exists.
                if (e != null && e.getCode() == ERROR_CODE_REPEAT_ACTIVATION) {
                    //该设备已激活，调用init
                    init(callback);
                } else if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }
    /**
     * 初始化考拉，返回openid
     */
    public void initKaola(HttpCallback<String> callback){
        mRepositoryManager.doHttpDeal(mInitService.initKaola(), baseResult ->
                baseResult.getResult().getOpenid(), callback);
    }

    /**
     * 激活考拉，返回openid
     */
    public void activeKaola(HttpCallback<String> callback){
        // The init parameter map is read from its provider at call time and passed as the
        // activation arguments.
        Map<String, String> kaolaInitParams = mKaolaInitParams.get();
        mRepositoryManager.doHttpDeal(mInitService.activeKaola(kaolaInitParams), baseResult ->
                baseResult.getResult().getOpenid(), callback);
    }
}

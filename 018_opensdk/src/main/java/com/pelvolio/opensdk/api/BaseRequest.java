/*
 * Base for request objects that sets up request signing and per-service parameters. The
 * constructor gets the request component from the OpenSDK singleton and injects the fields. It
 * then registers three domains with mRetrofitUrlManager, each with a listener that supplies extra
 * parameters. The DOMAIN_NAME_KRADIO_USER listener adds a sign computed over the shared params
 * plus this object's mParams, so subclasses fill mParams through putParamsToSign. The other two
 * domains get the mKaolaParams map as it is.
 */
package com.pelvolio.opensdk.api;

import com.google.gson.Gson;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.di.component.RequestComponent;
import com.pelvolio.opensdk.di.qualifier.KaolaParam;
import com.pelvolio.opensdk.di.qualifier.KradioParam;
import com.pelvolio.opensdk.di.qualifier.ProfileQualifier;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;
import com.pelvolio.opensdk.utils.StringUtil;

import dagger.Lazy;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * 请求的基类
 */

public abstract class BaseRequest {

    /**
     * Taken from the session component and kept, so subclasses reach the same component that
     * injected this object.
     */
    protected final RequestComponent mRequestComponent;

    /** kradio_user 的实时参数: 按本对象的 mParams 签名 */
    private final RetrofitUrlManager.RealtimeParamListener mKradioParamListener;

    @Inject
    @AppScope
    protected IRepositoryManager mRepositoryManager;

    @Inject
    @AppScope
    protected RetrofitUrlManager mRetrofitUrlManager;

    /**
     * Package-private, unlike the other injected fields, so subclasses outside this package cannot
     * read it directly.
     */
    @Inject
    @KradioParam
    Provider<Map<String, String>> mKradioParams;

    @Inject
    @KaolaParam
    protected Provider<Map<String, String>> mKaolaParams;

    @Inject
    @ProfileQualifier
    protected Lazy<KaolaProfile> mProfileLazy;

    @Inject
    @AppScope
    protected Lazy<Gson> mGsonLazy;

    /**
     * Request fields that must be covered by the DOMAIN_NAME_KRADIO_USER sign; the listener reads
     * it each time it runs, not once at construction.
     */
    protected HashMap<String, String> mParams = new HashMap<>();

    @Inject
    @AppScope
    protected Lazy<KaolaAccessTokenManager> mKaolaAccessTokenManagerLazy;

    protected BaseRequest() {
        // Injection has to come first: every later line uses mRetrofitUrlManager or a param
        // provider, and these are null until inject returns.
        mRequestComponent = OpenSDK.getInstance().getAppComponent().getSessionComponent().getRequestComponent();
        mRequestComponent.inject(this);

        mRetrofitUrlManager.putDomain(HostConstant.DOMAIN_NAME_KRADIO_USER, HostConstant.BASE_HOST_URL_KRADIO_USER);
        // Example: shared {appkey=K, os=android} and mParams {id=7} give temp {appkey=K,
        // os=android, id=7}, and the sign is createSign(temp, K). The sign is written only into
        // the shared map, so the returned map carries sign but not id. On a clash, mParams wins in
        // temp.
        mKradioParamListener = () -> {
            Map<String, String> mParamsMap = mKradioParams.get();
            Map<String, String> temp = new HashMap<>(mParamsMap);
            temp.putAll(mParams);
            mParamsMap.put(KaolaApiConstant.KEY_SIGN, StringUtil.createSign(temp, mParamsMap.get(KaolaApiConstant.KEY_APP_KEY)));
            return mParamsMap;
        };
        mRetrofitUrlManager.addRealtimeParamListener(HostConstant.DOMAIN_NAME_KRADIO_USER, mKradioParamListener);

        mRetrofitUrlManager.putDomain(HostConstant.DOMAIN_NAME_OPEN_KAOLA, HostConstant.BASE_HOST_URL_OPEN_KAOLA_FM);
        // get runs inside the lambda, so each call reads the provider again rather than a map
        // fixed at construction.
        mRetrofitUrlManager.addRealtimeParamListener(HostConstant.DOMAIN_NAME_OPEN_KAOLA, () -> mKaolaParams.get());

        mRetrofitUrlManager.putDomain(HostConstant.DOMAIN_NAME_KRADIO_SUBSCRIBE, HostConstant.BASE_HOST_URL_SUBSCRIBE);
        mRetrofitUrlManager.addRealtimeParamListener(HostConstant.DOMAIN_NAME_KRADIO_SUBSCRIBE, () -> mKaolaParams.get());
    }

    /**
     * Replaces all of mParams with the entries of map, so keys from an earlier call do not leak
     * into the next sign.
     */
    protected void putParamsToSign(Map<String, String> map){
        mParams.clear();
        mParams.putAll(map);
        mRetrofitUrlManager.addRealtimeParamListener(HostConstant.DOMAIN_NAME_KRADIO_USER, mKradioParamListener);
    }

    /**
     * With clean true, earlier keys are dropped first, so ("id", "7", true) leaves mParams as
     * {id=7}; with false, the key is added or overwritten.
     */
    protected void putParamsToSign(String key, String value, boolean clean){
        if (clean){
            mParams.clear();
        }
        mParams.put(key, value);
        mRetrofitUrlManager.addRealtimeParamListener(HostConstant.DOMAIN_NAME_KRADIO_USER, mKradioParamListener);
    }
}

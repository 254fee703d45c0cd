/*
 * Gives every request class its shared dependencies and host setup. The constructor pulls the
 * request component from the OpenSDK singleton and injects the fields below. It then registers
 * three domain keys, each with a base URL and a parameter supplier. The keys match the Domain-Name
 * headers on service methods such as those in InitService. Subclasses run their own inject step
 * afterwards and can then use mRepositoryManager to create services. putNullParam helps build maps
 * of optional parameters.
 */
package com.pelvolio.opensdk.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.account.config.AppConfig;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.di.common.AccessToken;
import com.pelvolio.opensdk.di.component.RequestComponent;
import com.pelvolio.opensdk.di.qualifier.AppConfigQualifier;
import com.pelvolio.opensdk.di.qualifier.BaseParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.SignedParamsQualifier;
import com.pelvolio.opensdk.http.core.RepositoryManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.Lazy;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * <p>The abstract parent class of all request classes.</p>
 *
 * <p>定义了可靠性检查方法（其中避免了空指针异常），默认配置以及依赖项</p>
 */
public abstract class BaseRequest {

    @Inject
    @AccessToken
    protected RepositoryManager mRepositoryManager;

    @Inject
    @AccessToken
    protected RetrofitUrlManager mRetrofitUrlManager;

    @Inject
    @BaseParamsQualifier
    Provider<Map<String, String>> mKradioParams;

    @Inject
    @SignedParamsQualifier
    protected Provider<Map<String, String>> mKaolaParams;

    @Inject
    @AppConfigQualifier
    protected Lazy<AppConfig> mProfileLazy;

    @Inject
    @AccessToken
    protected Lazy<Gson> mGsonLazy;

    @Inject
    @AccessToken
    protected Lazy<AccessTokenManager> mAccessTokenManagerLazy;

    /**
     * The internal component.
     */
    protected final RequestComponent mRequestComponent;

    protected BaseRequest() {
        mRequestComponent = OpenSDK.getInstance().getAppComponent().getSessionComponent().getRequestComponent();
        // Must run before the lines below, because the URL manager and the param providers are
        // field-injected and stay null until this call.
        mRequestComponent.injectBaseRequest(this);
        mRetrofitUrlManager.putDomain("kradio_user", "https://user-api.example");
        // The lambda calls the Provider each time it runs, so the parameter map is fetched per use
        // rather than read once here; open_kaola and kradio_subscribe share the signed map.
        mRetrofitUrlManager.putDomainParams("kradio_user", () -> mKradioParams.get());
        mRetrofitUrlManager.putDomain("open_kaola", "https://content-api.example");
        mRetrofitUrlManager.putDomainParams("open_kaola", () -> mKaolaParams.get());
        mRetrofitUrlManager.putDomain("kradio_subscribe", "https://subscribe-api.example");
        mRetrofitUrlManager.putDomainParams("kradio_subscribe", () -> mKaolaParams.get());
    }

    /**
     * Puts a non-null parameter into an map object.
     *
     * @param map   The map to receive the parameter.
     * @param name  The parameter name.
     * @param value The parameter value.
     */
    protected void putNullParam(Map<String, Object> map, String name, Object value) {
        // Also skips a value that prints as empty: a value of "" is dropped, while the number 0
        // prints as "0" and is put.
        if (map == null || TextUtils.isEmpty(name) || value == null || TextUtils.isEmpty(value.toString())) {
            return;
        }
        map.put(name, value);
    }

}

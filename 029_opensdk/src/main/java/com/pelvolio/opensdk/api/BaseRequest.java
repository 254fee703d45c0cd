/*
 * Base class for the SDK's request classes. Its constructor takes the request component from the
 * OpenSDK singleton's session component and injects the shared repository manager, URL manager,
 * parameter providers, profile, Gson and token manager. It then registers three domain keys with
 * the URL manager, each paired with a listener that reads a parameter map from its provider.
 * Subclass constructors run after this one, so they can use every injected base field.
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

import dagger.Lazy;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public abstract class BaseRequest {

    @Inject
    @AppScope
    protected IRepositoryManager mRepositoryManager;
    @Inject
    @AppScope
    protected RetrofitUrlManager mRetrofitUrlManager;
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
    @Inject
    @AppScope
    protected Lazy<KaolaAccessTokenManager> mKaolaAccessTokenManagerLazy;

    protected final RequestComponent mRequestComponent;

    protected BaseRequest() {
        mRequestComponent = OpenSDK.getInstance().getAppComponent().getSessionComponent().getRequestComponent();
        // Injection has to happen before the domain registration below, because
        // mRetrofitUrlManager is null until then.
        mRequestComponent.inject(this);

        mRetrofitUrlManager.putDomain("kradio_user", "https://user.example");
        // The lambda asks the provider on every call instead of capturing one map, so parameter
        // changes made after construction still reach later requests.
        mRetrofitUrlManager.addRealtimeParamListener("kradio_user", () -> mKradioParams.get());

        mRetrofitUrlManager.putDomain("open_kaola", "https://content.example");
        mRetrofitUrlManager.addRealtimeParamListener("open_kaola", () -> mKaolaParams.get());

        mRetrofitUrlManager.putDomain("kradio_subscribe", "https://subscribe.example");
        // The subscribe domain shares the Kaola parameter provider with the content domain, not
        // the Kradio one.
        mRetrofitUrlManager.addRealtimeParamListener("kradio_subscribe", () -> mKaolaParams.get());
    }

}

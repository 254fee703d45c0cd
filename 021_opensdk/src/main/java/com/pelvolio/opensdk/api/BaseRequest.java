/*
 * Base class for request objects. Its constructor fills the injected fields from the session's
 * RequestInjector, then registers three base URL keys with the RetrofitUrlManager, each paired
 * with a supplier of common query parameters. Subclasses use the executor, URL manager, parameter
 * providers and lazy helpers after construction.
 */
package com.pelvolio.opensdk.api;

import com.google.gson.Gson;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.account.UserProfile;
import com.pelvolio.opensdk.di.b.KaolaParamsQualifier;
import com.pelvolio.opensdk.di.b.KradioParamsQualifier;
import com.pelvolio.opensdk.di.b.ProfileLazyQualifier;
import com.pelvolio.opensdk.di.c.ApplicationQualifier;
import com.pelvolio.opensdk.di.component.RequestInjector;
import com.pelvolio.opensdk.http.core.HttpRequestExecutor;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.Lazy;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * 请求基类
 *
 */
public abstract class BaseRequest {

    /**
     * 网络请求执行器
     */
    @Inject
    @ApplicationQualifier
    protected HttpRequestExecutor mRepositoryManager;

    /**
     * url管理器
     */
    @Inject
    @ApplicationQualifier
    protected RetrofitUrlManager mRetrofitUrlManager;

    /**
     * 车机通用参数
     */
    @Inject
    @KradioParamsQualifier
    Provider<Map<String, String>> mKradioParams;

    /**
     * 考拉通用参数
     */
    @Inject
    @KaolaParamsQualifier
    protected Provider<Map<String, String>> mKaolaParams;

    /**
     * 用户信息
     */
    @Inject
    @ProfileLazyQualifier
    protected Lazy<UserProfile> mProfileLazy;

    /**
     * Wrapped in Lazy so Gson is only obtained on the first get() call; later calls on this
     * request return that same instance.
     */
    @Inject
    @ApplicationQualifier
    protected Lazy<Gson> mGsonLazy;

    /**
     * 考拉AccessToken管理工具
     */
    @Inject
    @ApplicationQualifier
    protected Lazy<KaolaAccessTokenManager> mKaolaAccessTokenManagerLazy;


    /**
     * 用于注入本类依赖的组件
     */
    protected final RequestInjector mRequestComponent;


    protected BaseRequest() {
        mRequestComponent = OpenSDK.getInstance().getAppComponent().getSessionComponent().requestInjector();


        // This must run before the registrations below: until it returns, mRetrofitUrlManager and
        // the parameter providers are null, and those calls would throw NullPointerException.
        mRequestComponent.inject(this);

        // 初始化BaseUrl
        // 车机Base URL
        mRetrofitUrlManager.putBaseUrl("kradio_user", "https://user-api.example");
        // The lambda reads the field each time it is called instead of capturing the current
        // provider, so if the field is assigned again after construction, the URL manager gets
        // maps from the newer provider.
        mRetrofitUrlManager.putParamsProvider("kradio_user", () -> mKradioParams.get());
        // 考拉Base URL
        mRetrofitUrlManager.putBaseUrl("open_kaola", "https://open-api.example");
        mRetrofitUrlManager.putParamsProvider("open_kaola", () -> mKaolaParams.get());


        // 设置订阅相关的Base URL
        mRetrofitUrlManager.putBaseUrl("kradio_subscribe", "https://subscribe-api.example");
        // The subscribe key is paired with the Kaola parameter provider, the same one open_kaola
        // uses, not the Kradio one.
        mRetrofitUrlManager.putParamsProvider("kradio_subscribe", () -> mKaolaParams.get());

    }

}

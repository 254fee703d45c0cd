/*
 * Serves as the base for request classes: its constructor gets a request subcomponent from the
 * OpenSDK singleton, fills this instance's injected fields, then registers three domain names with
 * base URLs and parameter suppliers on the shared RetrofitUrlManager. Because Java runs this
 * constructor before any subclass constructor body, subclasses can use mRepositoryManager and the
 * other fields straight away. Each parameter supplier calls its Provider only when the supplier
 * itself is invoked, so the maps are not captured at construction.
 */
package com.pelvolio.opensdk.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.account.profile.AccountProfile;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.di.qualifier.ApiParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.KaolaParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.ProfileQualifier;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.di.component.RequestSubcomponent;
import com.pelvolio.opensdk.http.core.RepositoryManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.Lazy;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * 所有请求类的基类。
 */
public abstract class BaseRequest {

    /**
     * 请求参数的 map
     */
    @Inject
    @KaolaParamsQualifier
    protected Provider<Map<String, String>> mKaolaParams;

    /**
     * kradio 请求参数
     */
    @Inject
    @ApiParamsQualifier
    Provider<Map<String, String>> mKradioParams;

    /**
     * 用户信息类
     */
    @Inject
    @ProfileQualifier
    protected Lazy<AccountProfile> mProfileLazy;

    /**
     * Dagger Lazy: the Gson instance is resolved on the first get() and the same object is
     * returned after that.
     */
    @Inject
    @AppScope
    protected Lazy<Gson> mGsonLazy;

    @Inject
    @AppScope
    protected Lazy<AccessTokenManager> mAccessTokenManagerLazy;

    /**
     * 用于创建接口服务并发起请求
     */
    @Inject
    @AppScope
    protected RepositoryManager mRepositoryManager;

    /**
     * 通过这个类来设置各个域名的 baseurl 及请求参数
     */
    @Inject
    @AppScope
    protected RetrofitUrlManager mRetrofitUrlManager;

    /**
     * Subcomponent that performed this instance's injection; final and kept so subclasses can
     * reach the same graph.
     */
    protected final RequestSubcomponent mRequestComponent;

    protected BaseRequest() {
        // Injection must finish before the calls below, because mRetrofitUrlManager and both
        // parameter providers are null until injectBaseRequest fills them.
        mRequestComponent = OpenSDK.getInstance().getAppComponent().getSessionComponent().getQQMusicComponent();
        mRequestComponent.injectBaseRequest(this);
        mRetrofitUrlManager.setDomainUrl("kradio_user", "https://user.service.example");
        // The lambda defers mKradioParams.get(), so every invocation asks the Provider again
        // instead of reusing one map built here.
        mRetrofitUrlManager.setDomainParams("kradio_user", () -> mKradioParams.get());
        mRetrofitUrlManager.setDomainUrl("open_kaola", "https://open.service.example");
        mRetrofitUrlManager.setDomainParams("open_kaola", () -> mKaolaParams.get());
        // The subscribe domain reuses the open_kaola parameter Provider rather than the kradio
        // one.
        mRetrofitUrlManager.setDomainUrl("kradio_subscribe", "https://subscribe.service.example");
        mRetrofitUrlManager.setDomainParams("kradio_subscribe", () -> mKaolaParams.get());
    }

    /**
     * Adds the pair only when params is non-null, key is non-empty, value is non-null and
     * value.toString() is non-empty; for example, value "" is skipped but Integer 0 is added
     * because "0" is not empty.
     */
    protected void putNullParam(Map<String, Object> params, String key, Object value) {
        if (params != null && !TextUtils.isEmpty(key) && value != null && !TextUtils.isEmpty(value.toString())) {
            params.put(key, value);
        }
    }
}

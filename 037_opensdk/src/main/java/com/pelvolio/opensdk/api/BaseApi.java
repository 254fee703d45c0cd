/*
 * Base class for the SDK's API request classes. It supplies the HTTP request manager, URL manager,
 * user profile, Gson and access-token manager through field injection. The constructor gets the
 * request component from the OpenSDK singleton's app component, through its session component, and
 * injects this object. Every subclass therefore has these fields set before its own constructor
 * body runs. The Dagger Lazy fields resolve their object on the first get call and not before.
 */
package com.pelvolio.opensdk.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.account.profile.UserProfile;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.di.api.ApiQualifier;
import com.pelvolio.opensdk.di.component.RequestComponent;
import com.pelvolio.opensdk.di.qualifier.ProfileQualifier;
import com.pelvolio.opensdk.http.core.HttpRequestManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.Lazy;

import java.util.Map;

import javax.inject.Inject;

/**
 * API 声明基类
 */
public abstract class BaseApi {
    @Inject
    @ApiQualifier
    protected HttpRequestManager mRepositoryManager;
    @Inject
    @ApiQualifier
    protected RetrofitUrlManager mRetrofitUrlManager;
    @Inject
    @ProfileQualifier
    protected Lazy<UserProfile> mProfileLazy;
    @Inject
    @ApiQualifier
    protected Lazy<Gson> mGsonLazy;
    @Inject
    @ApiQualifier
    protected Lazy<AccessTokenManager> mAccessTokenManagerLazy;
    protected final RequestComponent mRequestComponent;

    protected BaseApi() {
        this.mRequestComponent = OpenSDK.getInstance().getAppComponent()
            .getSessionComponent().getRequestComponent();
        // Injecting through the BaseApi type fills only the fields declared here, so a subclass
        // with its own injected fields has to inject itself again.
        this.mRequestComponent.inject(this);
    }

    /**
     * 仅当 key 和值都不为空（值的字符串形式也不为空）时才放入参数
     */
    protected void putNullParam(Map<String, Object> paramterMap, String key, Object data) {
        // A key is skipped when the map is null, the key is empty, the value is null, or the
        // value's toString is empty; for example "" is dropped but the integer 0 is kept, because
        // it prints as "0".
        if (paramterMap != null && !TextUtils.isEmpty(key) && data != null && !TextUtils.isEmpty(data.toString())) {
            paramterMap.put(key, data);
        }
    }

    /**
     * 取消请求
     */
    public void cancel() {

    }

    /**
     * 绑定请求生命周期
     *
     * @param lifecycleProvider 生命周期
     * @param <T>               BaseAPI 子类
     * @param <E>               生命周期
     * @return BaseAPI 子类对象
     */
    public <T extends BaseApi, E> T bindLifecycle(LifecycleProvider<E> lifecycleProvider) {
        return (T) this;
    }

}

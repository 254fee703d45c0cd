/*
 * Serves as the base for the API request classes. While constructing, each instance hands itself
 * to a component reached through the OpenSDK singleton, then records its own toString() as a
 * default request tag. Subclasses build parameter maps with putNullParam and adapt an HttpCallback
 * with callback, which carries the current tag.
 */
package com.pelvolio.opensdk.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.di.b.j;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.core.h;
import com.pelvolio.opensdk.http.core.q;
import com.pelvolio.opensdk.http.error.ApiException;

import dagger.Lazy;

import io.reactivex.SingleTransformer;

import java.util.Map;

import javax.inject.Inject;

/**
 * <p class="detail">
 * API基础类
 * <p>
 * 抽象类，对BaseApi进行重用
 */
public abstract class BaseApi {

    /**
     * Field initializers run before the constructor body, so this is set before the constructor
     * passes this instance to it. OpenSDK.getInstance() must therefore be usable whenever any
     * subclass is created.
     */
    protected final com.pelvolio.opensdk.di.component.h mRequestComponent = OpenSDK.getInstance()
            .getAppComponent()
            .getSessionComponent()
            .a();

    @Inject
    @com.pelvolio.opensdk.di.c.a
    protected com.pelvolio.opensdk.http.core.h        mRepositoryManager;
    @Inject
    @com.pelvolio.opensdk.di.c.a
    protected q                          mRetrofitUrlManager;
    @Inject
    @j
    protected Lazy<com.pelvolio.opensdk.account.a.a> mProfileLazy;
    @Inject
    @com.pelvolio.opensdk.di.c.a
    protected Lazy<Gson>                 mGsonLazy;
    @Inject
    @com.pelvolio.opensdk.di.c.a
    protected Lazy<AccessTokenManager>   mAccessTokenManagerLazy;

    /**
     * This is read only when callback() builds its adapter. setTag therefore changes the tag of
     * adapters created afterwards, not of ones already made.
     */
    private Object mObj;

    protected BaseApi() {
        mRequestComponent.a(this);
        mObj = this.toString();
    }

    /**
     * The put is skipped when params is null, key is empty, obj is null, or obj.toString() is
     * empty. For example, "" is dropped while 0 is kept, because "0" is not empty.
     */
    protected void putNullParam(Map<String, Object> params, String key, Object obj) {
        if (params != null && !TextUtils.isEmpty(key) && obj != null && !TextUtils.isEmpty(obj.toString())) {
            params.put(key, obj);
        }
    }

    public void setTag(Object tag) {
        this.mObj = tag;
    }

    public void cancel(Object tag) {
        mRepositoryManager.a(tag);
    }

    /**
     * Ignores transformer and returns this under an unchecked cast. If the caller asks for a T
     * this object is not, a ClassCastException is thrown where the result is assigned.
     */
    public <T extends BaseApi> T bindLifecycle(SingleTransformer transformer) {
        return (T) this;
    }

    /**
     * A null callback is accepted; the adapter then drops both success and error results.
     */
    protected <T> com.pelvolio.opensdk.http.core.a<T> callback(HttpCallback<T> callback) {
        return new com.pelvolio.opensdk.http.core.a<T>(mObj) {
            @Override
            public void onSuccess(T data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(ApiException apiException) {
                if (callback != null) {
                    callback.onError(apiException);
                }
            }
        };
    }
}

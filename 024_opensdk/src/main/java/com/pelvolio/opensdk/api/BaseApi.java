/*
 * Base class for SDK API wrappers. On construction it gets the request component from the OpenSDK
 * singleton and injects Gson, profile, token manager, URL manager and request executor into
 * itself. Subclasses obtain Retrofit services, build an Observable or Single and pass it to a
 * doHttpDeal overload, which forwards it to the executor with either the bound lifecycle
 * transformer or the tag. setTag and bindLifecycle store per-instance state and return this, so
 * they are chained before the request.
 */
package com.pelvolio.opensdk.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.di.scope.ComponentScope;
import com.pelvolio.opensdk.di.component.RequestComponent;
import com.pelvolio.opensdk.di.qualifier.ProfileQualifier;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.core.RequestExecutor;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;
import com.trello.rxlifecycle2.LifecycleTransformer;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Api基类
 *
 */
@SuppressWarnings("all")
public abstract class BaseApi {

    private static final String LIFECYCLE_TRANSFORMER_CLASS_NAME = "com" +
            ".trello.rxlifecycle2.LifecycleTransformer";

    /**
     * The Lazy wrappers defer creating the Gson, profile and token manager until a subclass calls
     * get(); the two plain fields are resolved during injection.
     */
    @Inject
    @ComponentScope
    protected Lazy<Gson> mGsonLazy;

    @Inject
    @ProfileQualifier
    protected Lazy<KaolaProfile> mProfileLazy;

    @Inject
    @ComponentScope
    protected RetrofitUrlManager mRetrofitUrlManager;

    @Inject
    @ComponentScope
    protected Lazy<AccessTokenManager> mAccessTokenManagerLazy;

    @Inject
    @ComponentScope
    protected RequestExecutor mRepositoryManager;

    protected <T> T obtainRetrofitService(Class<T> service) {
        return mRepositoryManager.getService(service);
    }

    /**
     * Skips the put when the map is null, the key empty, the value null or its toString() empty;
     * for example, the value 0 is stored as 0, while the value "" is not stored.
     */
    protected void putNullParam(Map<String, Object> paramMap, String key, Object value) {
        if (paramMap != null && !TextUtils.isEmpty(key) && value != null && !TextUtils
                .isEmpty(value.toString())) {
            paramMap.put(key, value);
        }
    }

    private Object mTag;
    private LifecycleTransformer mLifecycleTransformer;

    /**
     * 设置请求的标记
     *
     * @param tag 标记tag
     * @param <T> 返回BaseApi的子类
     * @return api的实现
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseApi> T setTag(Object tag) {
        mTag = tag;
        // Unchecked cast: the T chosen by the caller is not verified here, so a mismatched type
        // fails with ClassCastException where the result is assigned.
        return (T) this;
    }

    /**
     * 取消请求
     *
     * @param tag 需要取消的请求
     */
    public void cancel(Object tag) {
        mRepositoryManager.cancel(tag);
    }

    /**
     * Instance initialisers run before the constructor body, so this field is already set when
     * inject(this) runs below.
     */
    protected final RequestComponent mRequestComponent = OpenSDK.getInstance().getAppComponent()
            .getSessionComponent().getRequestComponent();

    protected BaseApi() {
        mRequestComponent.inject(this);
    }

    /**
     * Observable variants: a bound transformer wins over the tag; otherwise mTag is passed even
     * when null, whereas the Single variants fall back to the untagged execute overload.
     */
    protected <T, E> void doHttpDeal(Observable<T> observable, Function<T, E> function,
            HttpCallback<E> callback) {
        if (canBindObservable()) {
            mRepositoryManager.execute(mLifecycleTransformer, observable, function, callback);
        } else {
            mRepositoryManager.execute(mTag, observable, function, callback);
        }
    }

    protected <T> void doHttpDeal(Observable<T> observable, HttpCallback<T> callback) {
        if (canBind()) {
            mRepositoryManager.execute(mLifecycleTransformer, observable, callback);
        } else {
            mRepositoryManager.execute(mTag, observable, callback);
        }
    }

    private boolean canBindObservable() {
        return mLifecycleTransformer != null;
    }

    protected <T, E> void doHttpDeal(Single<T> single, Function<T, E> function,
            HttpCallback<E> callback) {

        if (canBind()) {
            // Example: with both bindLifecycle(t) and setTag("x") called, t is used and "x" is
            // ignored; with neither called, the untagged overload runs.
            mRepositoryManager.execute(mLifecycleTransformer, single, function, callback);
        } else if (mTag != null) {
            mRepositoryManager.execute(mTag, single, function, callback);
        } else {
            mRepositoryManager.execute(single, function, callback);
        }
    }

    protected <T> void doHttpDeal(Single<T> single, HttpCallback<T> callback) {
        if (canBind()) {
            mRepositoryManager.execute(mLifecycleTransformer, single, callback);
        } else if (mTag != null) {
            mRepositoryManager.execute(mTag, single, callback);
        } else {
            mRepositoryManager.execute(single, callback);
        }
    }

    private boolean canBind() {
        return mLifecycleTransformer != null;
    }

    /**
     * 同步调用
     */
    protected <T> T doHttpDealSync(Call<T> response) {
        // The synchronous variants pass neither the tag nor the lifecycle transformer to the
        // executor.
        return mRepositoryManager.executeSync(response);
    }

    /**
     * 同步调用
     * 返回 Response<T> 类型
     */
    protected <T> Response<T> doHttpDealSyncResponse(Call<T> response) {
        return mRepositoryManager.executeForResponse(response);
    }

    /**
     * 绑定LifecycleTransformer
     *
     * @param lifecycleTransformer 生命周期
     * @param <T>                  Api的实现
     * @return api的实现
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseApi> T bindLifecycle(LifecycleTransformer lifecycleTransformer) {
        // Stays in force for every later doHttpDeal on this instance; passing null is the only way
        // to clear it and fall back to the tag.
        mLifecycleTransformer = lifecycleTransformer;
        return (T) this;
    }
}

/*
 * Base class for SDK request classes. Each instance injects its collaborators from the session's
 * request component when it is constructed. Callers can attach a tag or an RxLifecycle transformer
 * through chained setters, and Retrofit calls are routed to the repository manager. Subclasses
 * build a service with obtainRetrofitService, fill parameters with putNullParam, then pass the
 * Observable or Single to doHttpDeal. doHttpDeal picks the repository overload by what is
 * attached: a transformer first, then a tag, and for Single a plain call when neither is set.
 * setTag or bindLifecycle must run before doHttpDeal, because dispatch reads those fields at call
 * time.
 */
package com.pelvolio.opensdk.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.account.config.AppProfile;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.di.profile.ProfileQualifier;
import com.pelvolio.opensdk.di.qualifier.DefaultQualifier;
import com.pelvolio.opensdk.di.component.RequestComponent;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;
import com.pelvolio.opensdk.http.core.RepositoryManager;
import com.trello.rxlifecycle2.LifecycleTransformer;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseRequest {

    private static final String LIFECYCLE_TRANSFORMER_CLASS_NAME = "com.trello.rxlifecycle2.LifecycleTransformer";

    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor calls inject. It is resolved once per request object through the app and session
     * components.
     */
    protected final RequestComponent mRequestComponent = OpenSDK.getInstance().getAppComponent().getSessionComponent().requestComponent();

    @Inject
    @DefaultQualifier
    protected RetrofitUrlManager mRetrofitUrlManager;

    @Inject
    @ProfileQualifier
    protected Lazy<AppProfile> mProfileLazy;

    @Inject
    @DefaultQualifier
    protected Lazy<Gson> mGsonLazy;

    @Inject
    @DefaultQualifier
    protected Lazy<AccessTokenManager> mAccessTokenManagerLazy;

    protected BaseRequest() {
        this.mRequestComponent.inject(this);
    }

    @Inject
    @DefaultQualifier
    protected RepositoryManager mRepositoryManager;
    private Object mTag;
    private LifecycleTransformer mLifecycleTransformer;

    /**
     * 获取 Retrofit Service
     *
     * @param servicesClass 要获取的Service
     * @param <T>           class
     * @return 已经实现的Retrofit api interface
     */
    protected <T> T obtainRetrofitService(Class<T> servicesClass) {
        return mRepositoryManager.obtainRetrofitService(servicesClass);
    }

    /**
     * Adds the pair only if the map and key exist and the value's string form is not empty. A
     * value of "" or null is dropped, while 0 becomes "0" and is kept. Map.put replaces a value
     * already stored under the same key.
     */
    protected void putNullParam(Map<String, Object> params, String key, Object value) {
        if (params != null && !TextUtils.isEmpty(key) && value != null && !TextUtils.isEmpty(value
                .toString())) {
            params.put(key, value);
        }
    }

    /**
     * The unchecked cast lets chained calls keep the subclass type, e.g. InitRequest r =
     * request.setTag(x). T is never checked, so a wrong T fails with ClassCastException only where
     * the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseRequest> T setTag(Object tag) {
        this.mTag = tag;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseRequest> T bindLifecycle(LifecycleTransformer transformer) {
        mLifecycleTransformer = transformer;
        return (T) this;
    }

    /**
     * 通过 tag 标记取消请求
     *
     * @param tag 请求标记
     */
    public void cancel(Object tag) {
        mRepositoryManager.cancel(tag);
    }

    /**
     * 处理 Http 请求---Service实现Observable
     *
     * @param observable Http请求
     * @param map        请求结果转换
     * @param callback   请求回调
     * @param <T>        前请求结果
     * @param <E>        最终数据结果
     */
    protected <T, E> void doHttpDeal(Observable<T> observable,
                                     Function<T, E> map,
                                     HttpCallback<E> callback) {
        // A bound transformer wins over the tag. When neither is set, the tag passed on is null.
        if (canBindObservable()) {
            mRepositoryManager.doHttpDeal(mLifecycleTransformer, observable, map, callback);
        } else {
            mRepositoryManager.doHttpDeal(mTag, observable, map, callback);
        }
    }

    /**
     * 处理 Http 请求---Service实现Observable
     *
     * @param observable 实现Observable的Retrofit service
     * @param callback   请求回调
     * @param <T>        最终数据结果
     */
    protected <T> void doHttpDeal(Observable<T> observable,
                                  HttpCallback<T> callback) {
       if (canBind()) {
           mRepositoryManager.doHttpDeal(mLifecycleTransformer, observable, callback);
       } else {
           mRepositoryManager.doHttpDeal(mTag, observable, callback);
       }
    }

    private boolean canBindObservable() {
        return mLifecycleTransformer != null;
    }

    /**
     * 处理 Http 请求---Service实现Single
     *
     * @param single   Http请求
     * @param map      请求结果转换
     * @param callback 请求回调
     * @param <T>      前请求结果
     * @param <E>      最终数据结果
     */
    protected <T, E> void doHttpDeal(Single<T> single,
                                     Function<T, E> map,
                                     HttpCallback<E> callback) {
        // Unlike the Observable forms, a missing tag selects the untagged overload instead of
        // passing null.
        if (canBind()) {
            mRepositoryManager.doHttpDeal(mLifecycleTransformer, single, map, callback);
        } else {
            if (mTag != null) {
                mRepositoryManager.doHttpDeal(mTag, single, map, callback);
            } else {
                mRepositoryManager.doHttpDeal(single, map, callback);
            }
        }
    }

    /**
     * 处理 Http 请求---Service实现Single
     *
     * @param single   实现Single的Retrofit service
     * @param callback 请求回调
     * @param <T>      最终数据结果
     */
    protected <T> void doHttpDeal(Single<T> single,
                                  HttpCallback<T> callback) {
        if (canBind()) {
            mRepositoryManager.doHttpDeal(mLifecycleTransformer, single, callback);
        } else {
            if (mTag != null) {
                mRepositoryManager.doHttpDeal(mTag, single, callback);
            } else {
                mRepositoryManager.doHttpDeal(single, callback);
            }
        }
    }

    private boolean canBind() {
        return mLifecycleTransformer != null;
    }

    /**
     * 同步请求
     */
    protected <T> T doHttpDealSync(Call<T> call) {
        return mRepositoryManager.doHttpDealSync(call);
    }

    /**
     * 同步请求 Response
     */
    protected <T> retrofit2.Response<T> doHttpDealSyncResponse(Call<T> call) {
        return mRepositoryManager.doHttpDealSyncResponse(call);
    }
}

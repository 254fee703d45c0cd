/*
 * Hands out Retrofit service proxies and runs Rx requests through one shared pipeline. The source
 * subscribes and unsubscribes on the io scheduler and delivers on the Android main thread, where
 * checkResponse validates each item. Failures pass through ErrorFunc to the injected
 * ResponseErrorListener list before reaching a CustomSubscribe observer that wraps the caller's
 * HttpCallback. Service proxies are memoized per class in a lazily created Cache, a transformer
 * given to setLifecycleTransformer is applied to the next Single request only, and execute runs a
 * raw Retrofit Call synchronously instead.
 */
package com.pelvolio.opensdk.http.core;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.cache.CacheMode;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.http.error.ErrorFunc;
import com.pelvolio.opensdk.http.error.ResponseErrorListener;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.SafeObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Internal http request core.
 */
@AppScope
public class HttpCore implements ApiCore {

    //资源缓存，用于缓存http接口的实例。
    private Cache defaultCache;
    /**
     * 生命周期绑定实例
     */
    private SingleTransformer lifecycleTransformer;
    /**
     * 用于接口请求数据的Cache
     */
    private Cache dataCache;

    @Inject
    Cache.CacheFactory cacheFactory;

    /**
     * Retrofit is obtained through this Lazy only when a service proxy is missing from the cache,
     * so building it is deferred until the first getService miss.
     */
    @Inject
    Lazy<Retrofit> retrofitLazy;
    //Http请求Response异常信息监听器
    @Inject
    @AppScope
    List<ResponseErrorListener> responseErrorListeners;

    @Inject
    public HttpCore(){

    }

    /*
    客户端向cms发起请求采用此方法，获取接口实例
     */
    @Override
    public synchronized <T> T getService(Class<T> cls) {
        // The cache is created on first use under the method's lock, so concurrent first callers
        // share one Cache.
        if (defaultCache == null) {
            //创建默认缓存
            defaultCache = cacheFactory.create(CacheMode.RETROFIT_SERVICE_CACHE);
        }
        // Keyed by canonical class name; on a miss the proxy is created with Retrofit and stored,
        // so later calls for the same interface get the cached proxy while it stays in the cache.
        T api = (T) defaultCache.get(cls.getCanonicalName());
        if (api == null) {
            api = retrofitLazy.get().create(cls);
            defaultCache.put(cls.getCanonicalName(), api);
        }
        return api;

    }
    /*
    从数据缓存中获取接口实例，未找到时不会创建新实例
     */
    @Override
    public synchronized <T> T getDataService(Class<T> cls) {
        // Uses a different cache mode from getService, and nothing here creates a proxy, so a
        // class that was never put into this cache yields null.
        if (dataCache == null) {
            dataCache = cacheFactory.create(CacheMode.CACHE_SERVICE_CACHE);
        }
        T api = (T) dataCache.get(cls.getCanonicalName());
        if (api == null) {
            dataCache.put(cls.getCanonicalName(), api);
        }
        return api;
    }

    /*
    重置
     */
    @Override
    public void reset() {

    }

    @Override
    public <T> void prefetch(Observable<T> observable) {
    }

    /**
     * 通用的网络请求，透传数据
     */
    @Override
    public <T> void request(Observable<T> observable, final HttpCallback<T> callback) {
        // No mapping step, so the callback receives the checked item itself.
        subscribeWithCallback(applySchedulers(observable), callback);
    }

    /**
     * 通用的网络请求，数据类型转换(Function为转换器，E是目标数据类型)
     */
    @Override
    public <T, E> void requestMapped(Observable<T> observable, Function<T, E> function, final HttpCallback<E> callback) {
        // With a null function nothing is subscribed, so the request never runs and the callback
        // is never called.
        if (function != null) {
            subscribeWithCallback(applySchedulers(observable).map(function), callback);
        }
    }

    /**
     * 通用的网络请求，数据类型转换(Function为转换器，E是目标数据类型)
     */
    @Override
    public <T, E> void requestMappedAsync(Observable<T> observable, Function<T, E> function) {
        // Passes a null callback, so the mapped result is not delivered to any caller.
        this.requestMapped(observable, function, null);
    }

    //调用该方法采用Rx主线程调度订阅（客户端）
    private <T> Observable<T> applySchedulers(Observable<T> observable) {
        // checkResponse is mapped after observeOn, so it runs on the main thread and its
        // ApiException flows down the same chain into the error routing of subscribeWithCallback.
        // This Observable path never applies lifecycleTransformer.
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(this::checkResponse);
    }

    /**
     * onErrorResumeNext hands any upstream error, including an ApiException from checkResponse, to
     * ErrorFunc with the listener list, and SafeObserver guards the Observable contract around the
     * callback observer.
     */
    private <E> void subscribeWithCallback(Observable<E> observable, final HttpCallback<E> callback) {
        //里面用了onErrorResumeNext，报错的话返回到这儿
        //从这儿接收数据，并接收错误信息，之后返回主线程
        observable.onErrorResumeNext(new ErrorFunc.ObservableFunc<>(responseErrorListeners)).subscribe(new SafeObserver<E>(new CustomSubscribe.CustomObserver<E>(callback)));
    }


    @Override
    public <T, E> void requestSingleMapped(Single<T> single, Function<T, E> function, HttpCallback<E> callback) {
        if (function != null) {
            subscribeSingle(applySingleSchedulers(single).map(function), callback);
        }
    }

    @Override
    public <T, E> Single<E> mapSingle(Single<T> single, Function<T, E> function) {
        // A null function returns null rather than a Single, so callers must check before
        // subscribing; here error routing is attached but nothing subscribes, leaving the
        // subscription to the caller.
        if (null != function) {
            return applySingleSchedulers(single).map(function).onErrorResumeNext(new ErrorFunc.SingleFunc<>(responseErrorListeners));
        } else {
            return null;
        }
    }

    @Override
    public <T> void requestSingle(Single<T> single, HttpCallback<T> callback) {
        subscribeSingle(applySingleSchedulers(single), callback);
    }

    @Override
    public <T> void fireSingle(Single<T> single) {
        // Subscribes with a null callback, so the result is still checked and errors still reach
        // the listeners, but no caller receives anything.
        subscribeSingle(applySingleSchedulers(single), null);
    }


    private <T> Single<T> applySingleSchedulers(Single<T> single) {
        // The transformer serves a single request: it is cleared before composing, so the next
        // Single runs without it unless set again. Only the RxLifecycle LifecycleTransformer
        // class, matched by name, is used; any other transformer stays stored and is ignored.
        if (lifecycleTransformer != null && "com.trello.rxlifecycle2.LifecycleTransformer".equals(lifecycleTransformer.getClass().getName())) {
            //adds lifecycle support
            SingleTransformer<T, T> temp = lifecycleTransformer;
            lifecycleTransformer = null;
            single = single.compose(temp);
        }
        return single.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(this::checkResponse);
    }

    /**
     * Same error routing as subscribeWithCallback, but the callback is wrapped in a Single
     * observer.
     */
    private <E> void subscribeSingle(Single<E> single, final HttpCallback<E> callback) {
        //里面用了onErrorResumeNext，报错的话返回到这儿
        //从这儿接收数据，并接收错误信息，之后返回主线程
        single.onErrorResumeNext(new ErrorFunc.SingleFunc<>(responseErrorListeners)).subscribe(new CustomSubscribe.CustomSingleObserver<>(callback));
    }

    private void disposeQuietly(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onEvent(Object eventTag) {

    }

    @Override
    public void setLifecycleTransformer(SingleTransformer transformer) {
        // Held until the next applySingleSchedulers call uses and clears it; setting a new one
        // first replaces the unused one.
        this.lifecycleTransformer = transformer;
    }


    /**
     * <p>
     * 有些code也算成功，需要单独处理
     */
    @NonNull
    private <T> T checkResponse(T data) throws ApiException {
        // Null data, or data whose toString is empty, fails with ApiException code 605.
        if (data == null || TextUtils.isEmpty(data.toString())) {
            throw new ApiException(605, "数据错误");
        }

        // For a Response, codes 0 and 10000 count as success; any other code, such as 401, becomes
        // ApiException(401, getMessage()). Data of any other type passes through unchanged.
        if (data instanceof Response) {
            Response baseResponse = (Response) data;
            int code = baseResponse.getCode();
            if (code == 0 || code == 10000) {
                return data;
            }
            throw new ApiException(code,baseResponse.getMessage());
        }
        return data;
    }


    @Override
    public <T> T execute(Call<T> call) {
        // Blocks the calling thread. An IOException is printed and null returned, and Retrofit
        // also gives a null body for a non-2xx response, so null covers both failures.
        T body = null;
        try {
            retrofit2.Response<T> execute = call.execute();
            body = execute.body();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return body;
    }
}

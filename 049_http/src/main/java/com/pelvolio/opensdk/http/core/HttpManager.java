/*
 * Runs Retrofit requests as RxJava Observables or Singles and delivers results to HttpCallback
 * observers. createApi and createRxApi build one Retrofit service proxy per interface and cache
 * it. The execute and fetch methods pass a stream through prepareObservable or prepareSingle,
 * which run the work on the io scheduler, deliver on the Android main thread and check each item
 * with checkResponse. The stream then goes through an error function that turns failures into
 * ApiException and notifies the injected errorHandlers. A lifecycle transformer set beforehand is
 * applied only to the next prepared Single.
 */
package com.pelvolio.opensdk.http.core;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.cache.CacheMode;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.http.error.ErrorCodes;
import com.pelvolio.opensdk.http.error.ErrorHandler;
import com.pelvolio.opensdk.http.error.ObservableErrorFunction;
import com.pelvolio.opensdk.http.error.SingleErrorFunction;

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
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * <p>网络请求管理类</p>
 */
@AppScope
public class HttpManager implements HttpApi {

    /**
     * HttpManagerInjector fills these fields directly, so they stay package-private. On an
     * instance built by newHttpManager they are null until injection runs.
     */
    @Inject
    Cache.CacheFactory cacheFactory;
    @Inject
    Lazy<Retrofit> retrofitLazy;
    @Inject
    @AppScope
    List<ErrorHandler> errorHandlers;

    // 使用反射创建的api，减少创建反射接口的操作
    private Cache apiCache;
    // 使用rxjava表达式的api，缓存在此对象中，同上
    private Cache rxApiCache;

    // 当前需要绑定的实体
    private SingleTransformer lifecycleTransformer;

    @Inject
    public HttpManager() {
    }

    /**
     * The method is synchronized so the lazy cache creation and the check-then-put cannot
     * interleave, and concurrent callers for one interface get the same proxy. The first call also
     * builds Retrofit through the Lazy.
     */
    @Override
    public synchronized <T> T createApi(Class<T> clazz) {
        if (apiCache == null) {
            apiCache = cacheFactory.create(CacheMode.RETROFIT_SERVICE_CACHE);
        }
        Object obj = apiCache.get(clazz.getCanonicalName());
        if (obj == null) {
            obj = retrofitLazy.get().create(clazz);
            apiCache.put(clazz.getCanonicalName(), obj);
        }
        return (T) obj;
    }

    /**
     * Uses the same lookup as createApi, but against a separate cache created with
     * CACHE_SERVICE_CACHE. A proxy made here is therefore stored apart from one made by createApi.
     */
    @Override
    public synchronized <T> T createRxApi(Class<T> clazz) {
        if (rxApiCache == null) {
            rxApiCache = cacheFactory.create(CacheMode.CACHE_SERVICE_CACHE);
        }
        Object obj = rxApiCache.get(clazz.getCanonicalName());
        if (obj == null) {
            obj = retrofitLazy.get().create(clazz);
            rxApiCache.put(clazz.getCanonicalName(), obj);
        }
        return (T) obj;
    }


    @Override
    public void bindObject(Object obj) {

    }

    @Override
    public void release() {

    }

    @Override
    public <T> void attachObservable(Observable<T> observable) {

    }

    @Override
    public void setLifecycleTransformer(SingleTransformer lifecycleTransformer) {
        this.lifecycleTransformer = lifecycleTransformer;
    }

    @Override
    public <T> void executeObservable(Observable<T> observable, HttpCallback<T> callback) {
        observable = prepareObservable(observable);
        subscribeObservable(observable, callback);
    }

    @Override
    public <T, E> void executeMappedObservable(Observable<T> observable, final Function<T, E> mapperFunction, HttpCallback<E> callback) {
        Observable<E> mapped;
        if (mapperFunction != null) {
            mapped = prepareObservable(observable).map(mapperFunction);
            subscribeObservable(mapped, callback);
        }
    }

    @Override
    public <T, E> void fetchMappedObservable(Observable<T> observable, Function<T, E> mapperFunction) {
        // Passes a null callback. The request still runs and errors still reach errorHandlers, but
        // no caller-supplied callback gets the mapped value.
        executeMappedObservable(observable,mapperFunction,null);
    }

    /**
     * observeOn comes before map, so checkResponse and everything downstream, including the
     * callback, run on the main thread.
     */
    private <T> Observable<T> prepareObservable(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(this::checkResponse);
    }

    private <E> void subscribeObservable(Observable<E> observable, HttpCallback<E> callback) {
        // onErrorResumeNext replaces any upstream error with the converted ApiException once the
        // handlers have seen it, including one thrown by checkResponse or the mapper. SafeObserver
        // guards the wrapped observer's callbacks.
        observable
            .onErrorResumeNext(new ObservableErrorFunction<>(errorHandlers))
            .subscribe(new SafeObserver(new CustomSubscribe.CustomObserver(callback)));

    }

    @Override
    public <T, E> void executeMappedSingle(Single<T> single,
                                           Function<T, E> mapperFunction,
                                           HttpCallback<E> callback) {
        if (mapperFunction != null) {
            subscribeSingle(prepareSingle(single).map(mapperFunction), callback);
        }
    }

    @Override
    public <T, E> Single<E> fetchMappedSingle(Single<T> single, Function<T, E> mapperFunction) {
        // Returns the error-mapped Single without subscribing, so nothing runs until the caller
        // subscribes. If mapperFunction is null, it returns null.
        if (mapperFunction != null) {
            return prepareSingle(single).map(mapperFunction)
                .onErrorResumeNext(new SingleErrorFunction<>(errorHandlers));
        }
        return null;
    }

    @Override
    public <T> void executeSingle(Single<T> single, HttpCallback<T> callback) {
        subscribeSingle(prepareSingle(single), callback);
    }

    /**
     * Subscribes to the single without a callback.
     */
    @Override
    public <T> void attachSingle(Single<T> single) {
        subscribeSingle(prepareSingle(single), null);
    }

    private <T> Single<T> prepareSingle(Single<T> single) {
        // The transformer is composed only when its runtime class has exactly that name. It is
        // cleared first, so it binds just this Single.
        if (lifecycleTransformer != null && "com.trello.rxlifecycle2.LifecycleTransformer".equals(
                lifecycleTransformer.getClass().getName())) {
            SingleTransformer transformer = lifecycleTransformer;
            lifecycleTransformer = null;
            single = single.compose(transformer);
        }

        return single.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(this::checkResponse);
    }

    private <E> void subscribeSingle(Single<E> single, HttpCallback<E> callback) {
        single.onErrorResumeNext(new SingleErrorFunction<>(errorHandlers))
            .subscribe(new CustomSubscribe.CustomSingleObserver(callback));
    }

    private void disposeQuietly(Disposable attach) {
        if (attach != null && !attach.isDisposed()) {
            attach.dispose();
        }
    }

    /**
     * A null item, or one whose toString is empty, fails with REQUEST_FAILED. An SDK Response
     * passes only with code 0 or 10000; for example, code 401 throws ApiException(401,
     * getMessage()). Other types pass unchecked.
     */
    @NonNull
    private <T> T checkResponse(T response) throws ApiException {
        if (response == null || TextUtils.isEmpty(response.toString())) {
            throw new ApiException(ErrorCodes.REQUEST_FAILED, "数据错误");
        } else if (response instanceof com.pelvolio.opensdk.http.core.Response) {
            com.pelvolio.opensdk.http.core.Response baseResponse = (com.pelvolio.opensdk.http.core.Response) response;
            int code = baseResponse.getCode();
            if (code == 0 || code == 10000) {
                return response;
            } else {
                throw new ApiException(code, baseResponse.getMessage());
            }
        }
        return response;
    }

    /**
     * Blocks the calling thread. It returns null both when an IOException occurs and when the body
     * is null.
     */
    @Override
    public <T> T executeCall(Call<T> call) {
        try {
            Response<T> res = call.execute();
            return res.body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}

/*
 * Central entry point for network work: hands out Retrofit service proxies cached by class name
 * and runs Rx requests through one pipeline. Each asynchronous doHttpDeal builds its chain in the
 * same order: subscribe and unsubscribe on the io scheduler, observe on the Android main thread,
 * check the result with handleResultError, apply the optional mapping function, route errors
 * through ErrorFunc with the injected listener list, then subscribe with a CustomSubscribe
 * observer that forwards to the HttpCallback. The injected fields must be set before any method is
 * used.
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
 *
 * 网络请求管理类
 *
 */
@AppScope
public class RepositoryManager implements IRepositoryManager {

    @Inject
    Cache.CacheFactory mCacheFactory;
    @Inject
    List<ResponseErrorListener> mErrorListenerList;
    /**
     * Lazy, so the Retrofit instance is built on the first service request rather than when this
     * manager is created.
     */
    @Inject
    Lazy<Retrofit> mRetrofit;

    private Cache mRetrofitServiceCache;
    private Cache mCacheServiceCache;

    @Inject
    public RepositoryManager() {

    }

    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> retrofitServiceClass) {
        if ( mRetrofitServiceCache == null ) {
            mRetrofitServiceCache
                    = mCacheFactory.create(CacheMode.RETROFIT_SERVICE_CACHE);
        }

        T retrofitService = (T) mRetrofitServiceCache.get(retrofitServiceClass.getCanonicalName());
        if ( retrofitService == null ) {
            retrofitService = mRetrofit.get().create(retrofitServiceClass);
            mRetrofitServiceCache.put(retrofitServiceClass.getCanonicalName(), retrofitService);
        }

        return retrofitService;
    }

    @Override
    public synchronized <T> T obtainCacheService(Class<T> cacheServiceClass) {
        if ( mCacheServiceCache == null ) {
            mCacheServiceCache
                    = mCacheFactory.create(CacheMode.CACHE_SERVICE_CACHE);
        }
        T cacheService = (T) mCacheServiceCache.get(cacheServiceClass.getCanonicalName());
        if ( cacheService == null ) {
            mCacheServiceCache.put(cacheServiceClass.getCanonicalName(), cacheService);
        }
        return cacheService;
    }

    @Override
    public void clearAllCache() {

    }

    @Override
    public <T> void doHttpDeal(Observable<T> observable) {

    }

    @Override
    public <T> void doHttpDeal(Observable<T> observable, HttpCallback<T> callback) {
        subscribeObservable(configObservable(observable), callback);
    }

    @Override
    public <T, E> void doHttpDeal(Observable<T> observable, Function<T, E> function, HttpCallback<E> callback) {
        // With a null function nothing is subscribed, so the request never starts.
        if ( function != null ) {
            subscribeObservable(configObservable(observable).map(function), callback);
        }
    }

    @Override
    public <T, E> void doHttpDeal(Observable<T> observable, Function<T, E> function) {
        doHttpDeal(observable, function, null);
    }

    /**
     *
     * 为网络请求配置线程、请求结果处理等
     *
     */
    private <T> Observable<T> configObservable(Observable<T> observable) {
        // observeOn comes before map, so handleResultError runs on the main thread, and any
        // failure it throws arrives downstream as onError.
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::handleResultError);
    }

    /**
     * 进行网络请求
     *
     * @param observable http被观察者
     * @param callback  回调
     * @param <E> 数据类型
     */
    private <E> void subscribeObservable(Observable<E> observable, HttpCallback<E> callback) {

        // SafeObserver enforces the Observer contract around CustomObserver; an exception thrown
        // inside its onNext is turned into an onError call.
        observable.onErrorResumeNext(new ErrorFunc.ObservableFunc<>(mErrorListenerList))
                .subscribe(new SafeObserver<>(new CustomSubscribe.CustomObserver<>(callback)));
    }

    @Override
    public <T, E> void doHttpDeal(Single<T> single, Function<T, E> function, HttpCallback<E> callback) {
        if ( function != null ) {
            subscribeSingle(configSingle(single).map(function), callback);
        }
    }

    @Override
    public <T, E> Single<E> doHttpDeal(Single<T> single, Function<T, E> function) {
        if ( function != null ) {
            // Unlike the callback variants, this returns the configured Single without
            // subscribing, so the request starts only when the caller subscribes; a null function
            // yields null.
            return configSingle(single).map(function).onErrorResumeNext(new ErrorFunc.SingleFunc<>(mErrorListenerList));
        }
        return null;
    }

    @Override
    public <T> void doHttpDeal(Single<T> single, HttpCallback<T> callback) {
        subscribeSingle(configSingle(single), callback);
    }

    @Override
    public <T> void doHttpDeal(Single<T> single) {
        subscribeSingle(configSingle(single), null);
    }

    /**
     * 为网络请求配置线程、请求结果处理等
     *
     * @param single 被观察者
     * @param <T> 数据就类型
     * @return 被观察者
     */
    private <T> Single<T> configSingle(Single<T> single) {
        return single.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::handleResultError);
    }


    /**
     * 进行网络请求
     *
     * @param single http被观察者
     * @param callback 回调
     */
    private <E> void subscribeSingle(Single<E> single, HttpCallback<E> callback) {
        single.onErrorResumeNext(new ErrorFunc.SingleFunc<>(mErrorListenerList))
                .subscribe(new CustomSubscribe.CustomSingleObserver<>(callback));
    }


    private void dispose(Disposable disposable) {
        if ( disposable != null && !disposable.isDisposed() ) {
            disposable.dispose();
        }
    }

    @NonNull
    private <T> T handleResultError(T t) throws ApiException {
        // A null value, or one whose toString is empty, fails with code 605. For a Response, codes
        // 0 and 10000 pass; any other code, for example 3, fails with that code and the response
        // message.
        if ( t == null || TextUtils.isEmpty(t.toString()) ) {
            throw new ApiException(605, "数据错误");
        }

        if (t instanceof Response) {
            int code = ((Response) t).getCode();
            if ( code != 0 && code != 10000) {
                throw new ApiException(code, ((Response) t).getMessage());
            }
        }
        return t;
    }

    @Override
    public <T> T doHttpDealSync(Call<T> call) {
        try {
            // Runs on the calling thread and bypasses handleResultError and the error listeners.
            // An IOException is printed and turned into a null result, and so is any non-2xx
            // reply, because Retrofit's body() is null for those.
            retrofit2.Response<T> response = call.execute();
            return response.body();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

/*
 * Routes Retrofit service lookup and Rx request execution for the SDK's HTTP layer. Service
 * proxies come from a lazily obtained Retrofit and are held in one of two CacheStore instances,
 * each built on first use: one of memory type and one of no-cache type. Each request path moves
 * the stream onto the IO scheduler, delivers results on the Android main thread and checks every
 * emission with checkResult. The void variants then pass errors through ErrorFunc with the
 * injected error handlers and subscribe a CustomSubscribe observer that wraps the HttpCallback. A
 * lifecycle transformer set through setTransformer is applied to the next Single request and then
 * dropped.
 */
package com.pelvolio.opensdk.http.core;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.opensdk.di.scope.ComponentScope;
import com.pelvolio.opensdk.http.cache.CacheStore;
import com.pelvolio.opensdk.http.cache.CacheType;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.http.error.ErrorFunc;
import com.pelvolio.opensdk.http.error.ErrorHandler;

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
 * 具体实现
 */
@ComponentScope
public class RepositoryManager implements Repository {

    @Inject
    CacheStore.CacheBuilder cacheBuilder;

    @Inject
    Lazy<Retrofit> retrofitLazy;

    @Inject
    List<ErrorHandler> errorHandlers;
    //有缓存的
    private CacheStore cacheStore;
    //没有缓存的
    private CacheStore noCacheStore;

    /**
     * Holds the value from setTransformer until applySingleSchedulers reads it; a transformer is
     * composed only if its class name matches the rxlifecycle LifecycleTransformer.
     */
    private SingleTransformer transformer;


    @Inject
    public RepositoryManager() {
    }

    @Override
    public synchronized <T> T getService(Class<T> service) {
        // The store is built on the first call and reused afterwards. The method is synchronized,
        // so two threads cannot build two stores or create the same proxy twice.
        if (cacheStore == null) {
            cacheStore = cacheBuilder.build(CacheType.MEMORY);
        }

        // Proxies are keyed by the interface's canonical name. Repeated calls for the same
        // interface get the instance put here the first time, as long as the memory store still
        // holds it.
        T t = (T) cacheStore.get(service.getCanonicalName());
        if (t == null) {
            // retrofitLazy.get() builds Retrofit only on the first cache miss.
            t = retrofitLazy.get().create(service);
            cacheStore.put(service.getCanonicalName(), t);
        }

        return t;
    }

    @Override
    public synchronized <T> T getNoCacheService(Class<T> service) {
        // This is the same lookup as getService, but against the store built with
        // CacheType.NO_CACHE. Whether an entry put there can be read back depends on that store.
        if (noCacheStore == null) {
            noCacheStore = cacheBuilder.build(CacheType.NO_CACHE);
        }

        T t = (T) noCacheStore.get(service.getCanonicalName());
        if (t == null) {
            t = retrofitLazy.get().create(service);
            noCacheStore.put(service.getCanonicalName(), t);
        }

        return t;
    }

    @Override
    public void clear() {
    }

    @Override
    public <T> void applyObservableNoop(Observable<T> observable) {
    }

    @Override
    public <T> void requestObservable(Observable<T> observable, HttpCallback<T> subscribe) {
        observable = applyObservableSchedulers(observable);
        subscribeObservable(observable, subscribe);
    }

    @Override
    public <T, E> void requestObservable(Observable<T> observable, Function<T, E> mapper,
            HttpCallback<E> callback) {
        // With a null mapper nothing is subscribed and the callback is never invoked.
        if (mapper != null) {
            // The mapper is added after checkResult and after observeOn. It therefore runs on the
            // main thread and only sees data that passed the response check.
            Observable<E> mapped = applyObservableSchedulers(observable)
                    .map(mapper);
            subscribeObservable(mapped, callback);
        }
    }

    @Override
    public <T, E> void requestObservable(Observable<T> observable, Function<T, E> mapper) {
        requestObservable(observable, mapper, null);
    }

    /**
     * set schedulers for observable.
     *
     * @param observable you wanna apply the schedulers.
     * @param <T>        result type
     * @return the schedulers applied observable.
     */
    private <T> Observable<T> applyObservableSchedulers(Observable<T> observable) {
        // subscribeOn starts the request on an IO thread. observeOn switches everything downstream
        // to the main thread, so checkResult and any later map or callback run there.
        return observable.subscribeOn(Schedulers.io())   //请求在io线程中执行
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())      //结果在主线程回调
                .map(this::checkResult);
    }

    /**
     * subscribe observable needs a function handle error event.
     *
     * @param observable the observable you wanna subscribe
     * @param subscribe  the subscribe
     * @param <E>        result type
     */
    private <E> void subscribeObservable(Observable<E> observable, HttpCallback<E> subscribe) {
        // onErrorResumeNext sits before subscribe so that errors thrown by checkResult or the
        // mapper, including ApiException, reach ErrorFunc with the injected handlers.
        observable.onErrorResumeNext(new ErrorFunc.ObservableFunc<>(errorHandlers))
                .subscribe(new SafeObserver<>(new CustomSubscribe.CustomObserver<>(subscribe)));
    }

    @Override
    public <T, E> void requestSingle(Single<T> single, Function<T, E> mapper,
            HttpCallback<E> callback) {
        if (mapper != null) {
            Single<E> mapped = applySingleSchedulers(single)
                    .map(mapper);
            subscribeSingle(mapped, callback);
        }
    }

    @Override
    public <T, E> Single<E> requestSingle(Single<T> single, Function<T, E> mapper) {
        if (mapper != null) {
            Single<E> mapped = applySingleSchedulers(single)
                    .map(mapper);
            // Unlike the callback overload, this returns the wired Single without subscribing, so
            // the request starts only when the caller subscribes. A null mapper returns null.
            return mapped.onErrorResumeNext(new ErrorFunc.SingleFunc<>(errorHandlers));
        }
        return null;
    }

    @Override
    public <T> void requestSingle(Single<T> single, HttpCallback<T> callback) {
        single = applySingleSchedulers(single);
        subscribeSingle(single, callback);
    }

    @Override
    public <T> void requestSingle(Single<T> single) {
        single = applySingleSchedulers(single);
        subscribeSingle(single, null);
    }

    /**
     * set schedulers for obSingle.
     *
     * @param single you wanna apply the schedulers.
     * @param <T>    result type
     * @return the schedulers applied Single.
     */
    private <T> Single<T> applySingleSchedulers(Single<T> single) {

        if (transformer != null) {
            // The transformer is matched by its runtime class name, and the field is cleared
            // before composing, so the lifecycle binding applies to exactly one request. A
            // transformer of any other class stays in the field and is not composed.
            if ("com.trello.rxlifecycle2.LifecycleTransformer".equals(transformer.getClass().getName())) {
                Log.e("RepositoryManager", "configSingle: " + transformer.getClass().getName());
                SingleTransformer lifecycleTransformer = this.transformer;
                transformer = null;
                // compose is applied before subscribeOn and observeOn, so the lifecycle
                // transformer wraps the raw request Single.
                single = single.compose(lifecycleTransformer);
            }
        }
        return single.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::checkResult);
    }

    /**
     * subscribe Single needs a function handle error event.
     *
     * @param single the Single you wanna subscribe
     * @param <E>    result type u wanna handle
     */
    private <E> void subscribeSingle(Single<E> single, HttpCallback<E> callback) {
        // Errors are routed through ErrorFunc.SingleFunc before the CustomSingleObserver is
        // subscribed, mirroring subscribeObservable.
        single.onErrorResumeNext(new ErrorFunc.SingleFunc<>(errorHandlers))
                .subscribe(new CustomSubscribe.CustomSingleObserver<>(callback));
    }

    private void disposeQuietly(Disposable subscription) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void handleObject(Object object) {
    }

    @Override
    public void setTransformer(SingleTransformer transformer) {
        this.transformer = transformer;
    }

    /**
     * check the result real data.
     *
     * @param data data
     * @param <T>  result type
     * @return the real data
     */
    @NonNull
    private <T> T checkResult(T data) throws ApiException {
        //数据为空视为数据错误; 状态码不是0或10000时转为ApiException
        if (data == null || TextUtils.isEmpty(data.toString())) {
            // A null emission fails with code 605, and so does one whose toString() is empty.
            throw new ApiException(605, "数据错误");
        }

        if (data instanceof BaseResponse) {
            BaseResponse result = (BaseResponse) data;
            int code = result.getCode();
            // Only BaseResponse payloads are code-checked. Code 0 or 10000 passes the data through
            // unchanged; code 401, for example, throws ApiException(401, message), which then goes
            // to the error handlers.
            if (code != 0
                    && code != 10000) {
                throw new ApiException(code, result.getMessage());
            }
        }

        return data;
    }


    @Override
    public <T> T executeCall(Call<T> call) {
        T body = null;
        try {
            // The call runs synchronously on the calling thread, so it must not run on Android's
            // main thread. An IOException is logged and null is returned. A non-2xx response also
            // yields null, because Retrofit's body() is null then. Runtime exceptions propagate.
            Response<T> response = call.execute();
            body = response.body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return body;
    }
}

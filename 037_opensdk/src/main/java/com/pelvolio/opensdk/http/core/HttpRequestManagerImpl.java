/*
 * Implements HttpRequestManager on Retrofit and RxJava. Service interfaces become Retrofit proxies
 * that are built once and cached by class name. Each Rx request is subscribed on the io scheduler,
 * observed on the Android main thread and passed through checkResponse. On failure it goes to the
 * injected error handlers, and the result is finally delivered through a CustomSubscribe observer.
 * start, stop, release and reset do nothing.
 */
package com.pelvolio.opensdk.http.core;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelvolio.opensdk.di.scope.ApiQualifier;
import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.cache.CacheMode;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.http.error.ErrorHandler;
import com.pelvolio.opensdk.http.error.ObservableErrorFunction;
import com.pelvolio.opensdk.http.error.SingleErrorFunction;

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
import retrofit2.Response;
import retrofit2.Retrofit;

@ApiQualifier
public final class HttpRequestManagerImpl implements HttpRequestManager {
    /**
     * Lazy defers building Retrofit until the first service proxy is requested.
     */
    @Inject
    Lazy<Retrofit> retrofitLazy;
    /**
     * Passed to the Observable and Single error functions, which receive every upstream error
     * before the observer does.
     */
    @Inject
    List<ErrorHandler> errorHandlers;
    @Inject
    Cache.CacheFactory cacheBuilder;

    /**
     * Each cache is created on first use from cacheBuilder with its own CacheMode, and it is kept
     * for the life of this object.
     */
    private Cache serviceCache;
    private Cache rxServiceCache;

    @Inject
    public HttpRequestManagerImpl() {}

    @Override
    public void start() {}

    @Override
    public <E> void stop() {}

    /**
     * synchronized keeps the lazy cache creation and the check-then-put on one thread at a time,
     * so concurrent callers share a single proxy per interface.
     */
    @Override
    public synchronized <T> T createService(Class<T> service) {
        if (serviceCache == null) {
            serviceCache = cacheBuilder.create(CacheMode.RETROFIT_SERVICE_CACHE);
        }

        // Keyed by canonical name: for example, an interface a.b.UserApi is stored under
        // "a.b.UserApi". Anonymous and local classes have no canonical name and give a null key.
        String key = service.getCanonicalName();
        Object object = serviceCache.get(key);
        if (object == null) {
            Retrofit retrofit = retrofitLazy.get();
            object = retrofit.create(service);
            serviceCache.put(key, object);
        }
        return (T) object;
    }

    @Override
    public synchronized <T> T createLocalService(Class<T> service) {
        if (rxServiceCache == null) {
            rxServiceCache = cacheBuilder.create(CacheMode.CACHE_SERVICE_CACHE);
        }

        String key = service.getCanonicalName();
        Object o = rxServiceCache.get(key);
        if (o == null) {
            rxServiceCache.put(key, o);
        }
        return (T) o;
    }

    @Override
    public void release() {

    }

    @Override
    public <T> void reset() {

    }

    @Override
    public <T> void execute(Observable<T> o, HttpCallback<T> callback) {
        subscribeObservable(applySchedulers(o), callback);
    }

    @Override
    public <T, E> void executeMapped(Observable<T> o, Function<T, E> func) {
        // With a null mapper nothing is subscribed and the call has no effect. With a mapper, the
        // mapped values and errors reach no callback.
        if (func != null) {
            subscribeObservable(applySchedulers(o).map(func), null);
        }
    }

    @Override
    public <T, E> void executeMappedAlt(Observable<T> o, Function<T, E> func) {
        if (func != null) {
            subscribeObservable(applySchedulers(o).map(func), null);
        }
    }

    /**
     * Order matters here. observeOn comes before map, so checkResponse and any later mapper run on
     * the main thread, while the request itself runs on io and disposal is sent upstream on io.
     */
    private <T> Observable<T> applySchedulers(Observable<T> o) {
        o = o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::checkResponse);
        return o;
    }

    private <E> void subscribeObservable(Observable<E> o, HttpCallback<E> callback) {
        // SafeObserver guards the custom observer against calls that break the Observer contract
        // and against exceptions thrown from the callback.
        o.onErrorResumeNext(new ObservableErrorFunction<>(errorHandlers))
                .subscribe(new SafeObserver<>(new CustomSubscribe.CustomObserver<>(callback)));
    }

    @Override
    public <T, E> void executeSingleMapped(Single<T> o, Function<T, E> func, HttpCallback<E> callback) {
        if (func != null) {
            subscribeSingle(applySingleSchedulers(o).map(func), callback);
        }
    }

    @Override
    public <T, E> Single<E> mapSingle(Single<T> o, Function<T, E> func) {
        // Returns null when func is null, so callers must check for that. Otherwise the Single is
        // returned unsubscribed, with error handling attached but no observer.
        if (func != null) {
            return applySingleSchedulers(o).map(func)
                    .onErrorResumeNext(new SingleErrorFunction<E>(errorHandlers));
        }
        return null;
    }

    @Override
    public <T> void executeSingle(Single<T> o, HttpCallback<T> callback) {
        subscribeSingle(applySingleSchedulers(o),callback);
    }
    @Override
    public <T>void executeSingleSilently(Single<T> o){
        // Runs the request with a null callback, so results and errors pass through the error
        // handlers and are then dropped.
        subscribeSingle(applySingleSchedulers(o),null);
    }

    private <T> Single<T> applySingleSchedulers(Single<T> o) {
        o = o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::checkResponse);
        return o;
    }

    private <E> void subscribeSingle(Single<E> o, HttpCallback<E> callback) {
        o.onErrorResumeNext(new SingleErrorFunction<E>(errorHandlers))
                .subscribe(new CustomSubscribe.CustomSingleObserver<E>(callback));
    }

    private static void disposeQuietly(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @NonNull
    private <T> T checkResponse(T t) throws ApiException {
        // A null item, or one whose toString is empty, is rejected with ApiException code 605
        // before any type check.
        if (t == null || TextUtils.isEmpty(t.toString())) {
            throw new ApiException(605, "数据错误");
        }
        int code;
        // Only this package's Response type has its code checked, and codes 0 and 10000 pass. For
        // example, code 401 throws ApiException(401, message), which then flows to the error
        // handlers. Items of any other type pass through unchanged.
        if (t instanceof com.pelvolio.opensdk.http.core.Response) {
            com.pelvolio.opensdk.http.core.Response baseData = (com.pelvolio.opensdk.http.core.Response) t;
            code = baseData.getCode();
            if (code != 0
                    && code != 10000) {
                throw new ApiException(code, baseData.getMessage());
            }
        }

        return t;
    }


    @Override
    public <T> T executeCall(Call<T> call) {
        // Blocks the calling thread, so it must not run on the main thread. An IOException is
        // printed and gives null, and Retrofit's body() is also null for a non-2xx response.
        Response<T> response = null;
        try {
            response = call.execute();
            return response.body();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

/*
 * Runs Retrofit Observables and Singles on the IO scheduler, delivers results on the Android main
 * thread, checks each emission's response code, retries after a token refresh, and routes failures
 * through the injected ErrorHandlers before an HttpCallback observer sees them. Subscriptions made
 * with a non-null tag are grouped per tag in a CompositeDisposable so cancel(tag) or cancelAll can
 * dispose them together; untagged ones are not tracked. Service proxies are created lazily from
 * the Retrofit instance and memoised in two caches keyed by the interface's canonical name.
 * Blocking helpers run a Call directly and return null on IOException.
 */
package com.pelvolio.opensdk.http.core;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.di.scope.ApplicationScope;
import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.cache.CacheMode;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.http.error.ErrorHandler;
import com.pelvolio.opensdk.http.error.ObservableErrorFunction;
import com.pelvolio.opensdk.http.error.SingleErrorFunction;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

@ApplicationScope
public class RxRequestExecutor implements RequestExecutor {

    /**
     * Lazy, so Retrofit is built on the first service lookup.
     */
    @Inject
    Lazy<Retrofit> retrofit;

    @Inject
    Cache.CacheFactory cacheFactory;

    /**
     * Created on first use by the factory in different modes; both hold proxies made by the same
     * Retrofit.
     */
    private Cache<String, Object> userCache;
    private Cache<String, Object> serviceCache;

    /**
     * Passed to the error functions used in onErrorResumeNext, so failures are handed to these
     * handlers before the observer.
     */
    @Inject
    @ApplicationScope
    List<ErrorHandler> errorHandlers;

    /**
     * Tag to its group of live subscriptions; entries are added after subscribe and removed when a
     * member is disposed or the tag is cancelled.
     */
    HashMap<Object, CompositeDisposable> disposables = new HashMap<>();

    Map<Object, SingleTransformer> singleTransformers = new HashMap<>();

    @Inject
    public RxRequestExecutor() {

    }

    /**
     * Synchronized lazy memo: the first call for an interface creates its proxy, later calls
     * return the same object.
     */
    @Override
    public synchronized <T> T getService(Class<T> service) {
        if (serviceCache == null) {
            serviceCache = cacheFactory.create(CacheMode.RETROFIT_SERVICE_CACHE);
        }
        Object result = serviceCache.get(service
                .getCanonicalName());
        if (result == null) {
            result = retrofit.get().create(service);
            serviceCache.put(service
                    .getCanonicalName(), result);
        }
        return (T) result;
    }

    /**
     * Same scheme as getService but a separate cache, so one interface can have two distinct
     * proxies, one per method.
     */
    @Override
    public synchronized <T> T getUserService(Class<T> service) {
        if (userCache == null) {
            userCache = cacheFactory.create(CacheMode.CACHE_SERVICE_CACHE);
        }
        Object result = userCache.get(service.getCanonicalName());
        if (result == null) {
            result = retrofit.get().create(service);
            userCache.put(service.getCanonicalName(), result);
        }
        return (T) result;
    }

    @Override
    public void release() {
    }

    @Override
    public <T> void prepare(Observable<T> observable) {
    }

    @Override
    public <T> void execute(Object tag, Observable<T> observable, HttpCallback<T> callback) {
        Observable<T> operator = scheduleObservable(observable);
        subscribeObservable(tag, operator, callback);
    }

    @Override
    public <T, E> void execute(Object tag, Observable<T> observable, Function<T, E> function, HttpCallback<E> callback) {
        // A null function returns before subscribing, so the callback is never invoked.
        if (function == null) {
            return;
        }
        Observable<T> rxObservable = scheduleObservable(observable);
        // The map sits after observeOn, so the function runs on the main thread.
        Observable<E> operator = rxObservable.map(function);
        subscribeObservable(tag, operator, callback);
    }


    @Override
    public <T, R> void execute(ObservableTransformer transformer, Observable<T> observable, Function<T, R> function,
                               HttpCallback<R> callback) {
        Observable<T> operator = observable;
        if (transformer != null) {
            operator = observable.compose(transformer);
        }
        Observable<T> rxObservable = scheduleObservable(operator);
        execute(rxObservable.map(function), callback);
    }

    @Override
    public <T> void execute(ObservableTransformer transformer, Observable<T> observable, HttpCallback<T> callback) {
        Observable<T> operator = observable;
        if (transformer != null) {
            operator = observable.compose(transformer);
        }
        Observable<T> rxObservable = scheduleObservable(operator);
        execute(rxObservable, callback);
    }

    @Override
    public <T, E> void execute(Observable<T> observable, Function<T, E> function) {
        execute(null, observable, function, null);
    }

    /**
     * The chain order matters: defer creates the source per subscription, so each retry
     * resubscribes and reruns the request; checkResponse runs on the main thread after observeOn,
     * and its ApiException reaches retryWhen.
     */
    private <T> Observable<T> scheduleObservable(Observable<T> observable) {
        return Observable.defer(new Callable<ObservableSource<T>>() {
            @Override
            public ObservableSource<T> call() throws Exception {
                return observable;
            }
        })
                .subscribeOn(Schedulers
                        .io())
                .unsubscribeOn(Schedulers
                        .io())
                .observeOn(AndroidSchedulers
                        .mainThread())
                .map(this::checkResponse)
                .retryWhen(new io.reactivex.functions.Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> throwableFlowable) throws Exception {
                        // flatMap handles each error independently, so every 40432 starts another
                        // refresh and another retry.
                        return throwableFlowable.flatMap(new io.reactivex.functions.Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                if (throwable instanceof ApiException) {
                                    ApiException e = (ApiException) throwable;
                                    int errorCode = e.getCode();

                                    if (errorCode == 40432) {
                                        /**< Token 过期, 控制重试 */
                                        com.pelvolio.opensdk.api.login.LoginRequest loginRequest = new com.pelvolio.opensdk.api.login.LoginRequest();
                                        // When the refresh emits, retryWhen resubscribes the
                                        // source; if the refresh fails, that error ends the
                                        // stream.
                                        return loginRequest.refreshToken().toObservable();
                                    } else if (errorCode == 40431) {
                                        /**< Token 失效, 退出登录 */
                                        AccessTokenManager.getInstance().removeKaolaToken();
                                    }

                                }
                                // Code 40431 clears the token and then falls through to this
                                // error, as does every other failure.
                                return Observable.error(throwable);
                            }
                        });
                    }
                });
    }

    private <E> void execute(Observable<E> observable, HttpCallback<E> callback) {
        subscribeObservable(null, observable, callback);
    }

    /**
     * Errors are converted by the handlers before the observer sees them; addDisposable runs after
     * subscribe, and the doOnDispose lambda reads mDisposable only at dispose time.
     */
    private <E> void subscribeObservable(final Object tag, Observable<E> observable, final HttpCallback<E> callback) {
        CustomSubscribe.CustomObserver<E> customSubscribe = new CustomSubscribe.CustomObserver<>(callback);
        observable.onErrorResumeNext(new ObservableErrorFunction<E>(errorHandlers))
                .doOnDispose(() -> removeDisposable(tag, customSubscribe.mDisposable))
                .subscribe(customSubscribe);
        addDisposable(tag, customSubscribe.mDisposable);
    }

    @Override
    public <T, E> void execute(Single<T> single, Function<T, E> function, HttpCallback<E> callback) {
        if (function == null) {
            return;
        }
        subscribeUntagged(scheduleSingle(single).map(function), callback);
    }

    @Override
    public <T, E> Single<E> execute(Single<T> single, Function<T, E> function) {
        if (function != null) {
            return scheduleSingle(single).map(function)
                    .onErrorResumeNext(new SingleErrorFunction<>(errorHandlers));
        }
        return null;
    }


    @Override
    public <T, R> void execute(SingleTransformer transformer, Single<T> single, Function<T, R> function, HttpCallback<R> callback) {
        Single<T> operator = single;
        if (transformer != null) {
            operator = single.compose(transformer);
        }
        subscribeUntagged(scheduleSingle(operator).map(function), callback);
    }

    @Override
    public <T, R> void execute(Object tag, Single<T> single, Function<T, R> function, HttpCallback<R> callback) {
        // Tagged, so cancel(tag) can dispose it.
        subscribeSingle(tag, scheduleSingle(single).map(function), callback);
    }

    @Override
    public <T> void execute(Single<T> single, HttpCallback<T> callback) {
        subscribeUntagged(scheduleSingle(single), callback);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void execute(Single<T> single) {
        subscribeUntagged(scheduleSingle(single), null);
    }

    @Override
    public <T> void execute(SingleTransformer transformer, Single<T> single, HttpCallback<T> callback) {
        Single<T> operator = single;
        if (transformer != null) {
            operator = single.compose(transformer);
        }
        subscribeUntagged(scheduleSingle(operator), callback);
    }

    @Override
    public <T> void execute(Object tag, Single<T> single, HttpCallback<T> callback) {
        subscribeSingle(tag, scheduleSingle(single), callback);
    }

    /**
     * Mirrors scheduleObservable; the retry rules live in TokenRefresh because Single.retryWhen
     * works on a Flowable of errors.
     */
    private <T> Single<T> scheduleSingle(Single<T> single) {
        return Single.defer(() -> single)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::checkResponse)
                .retryWhen(new TokenRefresh());
    }

    private <E> void subscribeUntagged(Single<E> single, HttpCallback<E> callback) {
        subscribeSingle(null, single, callback);
    }

    /**
     * The observer is itself the Disposable tracked under the tag.
     */
    private <E> void subscribeSingle(final Object tag, Single<E> single, final HttpCallback<E> callback) {
        CustomSubscribe.CustomSingleObserver<E> customSubscribe = new CustomSubscribe.CustomSingleObserver<>(callback);
        single.onErrorResumeNext(new SingleErrorFunction<>(errorHandlers))
                .doOnDispose(() -> removeDisposable(tag, customSubscribe))
                .subscribe(customSubscribe);
        addDisposable(tag, customSubscribe);
    }


    /**
     * Null tags are untracked; delete removes without disposing, and an emptied group drops its
     * tag entry.
     */
    private void removeDisposable(Object tag, Disposable disposable) {
        if (tag == null) {
            return;
        }
        CompositeDisposable disposables = this.disposables.get(tag);
        if (disposables != null) {
            disposables.delete(disposable);
            if (disposables.size() == 0) {
                this.disposables.remove(tag);
                System.gc();
            }
        }
    }

    /**
     * Creates the tag's group on the first subscription made with that tag.
     */
    private void addDisposable(Object tag, Disposable disposable) {
        if (tag == null) {
            return;
        }
        CompositeDisposable disposables = this.disposables.get(tag);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            this.disposables.put(tag, disposables);
        }
        disposables.add(disposable);
    }

    @Override
    public void cancel(Object tag) {
        if (tag == null) {
            return;
        }
        CompositeDisposable disposableRemove = this.disposables.remove(tag);
        if (disposableRemove != null && !disposableRemove.isDisposed()) {
            disposableRemove.dispose();
            System.gc();
        }

    }

    /**
     * Disposes every tagged group; untagged subscriptions keep running.
     */
    public void cancelAll() {
        // 先移除再释放, 避免 doOnDispose 回调在遍历时修改集合
        Iterator<Map.Entry<Object, CompositeDisposable>> iterator = disposables.entrySet().iterator();
        while (iterator.hasNext()) {
            CompositeDisposable removed = iterator.next().getValue();
            iterator.remove();
            if (removed != null && !removed.isDisposed()) {
                removed.dispose();
            }
        }
        System.gc();
    }


    /**
     * 检查Response 内容
     *
     */
    @NonNull
    private <T> T checkResponse(T t) throws ApiException {
        // A null value, or one whose toString is empty, fails as ApiException 605.
        if (t == null || TextUtils.isEmpty(t.toString())) {
            throw new ApiException(605, "数据错误");
        }
        // For Response values only codes 0 and 10000 pass; e.g. code 40432 becomes an ApiException
        // that the retry logic turns into a token refresh.
        if (t instanceof com.pelvolio.opensdk.http.core.Response) {
            com.pelvolio.opensdk.http.core.Response apiResponse = (com.pelvolio.opensdk.http.core.Response) t;
            int code = apiResponse.getCode();
            if (code != 0 && code != 10000) {
                throw new ApiException(code, apiResponse.getMessage());
            }
        }
        return t;
    }

    @Override
    public <T> T executeSync(Call<T> call) {
        Response<T> response = executeForResponse(call);

        return response != null
                ? response.body()
                : null;
    }

    @Override
    public <T> Response<T> executeForResponse(Call<T> call) {
        try {
            return call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}

/*
 * Declares the entry points for getting service instances and running Rx requests, with or without
 * a mapping function. Results go either to an HttpCallback or nowhere. mapSingle returns the
 * mapped Single instead of subscribing to it. execute takes a Retrofit Call and returns its result
 * type directly.
 */
package com.pelvolio.opensdk.http.core;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

import retrofit2.Call;

/**
 * 网络请求核心: 接口实例的获取与缓存, 请求的调度与回调
 */
public interface ApiCore {

    <T> T getService(Class<T> cls);

    <T> T getDataService(Class<T> cls);

    void reset();

    <T> void prefetch(Observable<T> observable);

    <T> void request(Observable<T> observable, HttpCallback<T> callback);

    <T, E> void requestMapped(Observable<T> observable, Function<T, E> function, HttpCallback<E> callback);

    <T, E> void requestMappedAsync(Observable<T> observable, Function<T, E> function);

    <T, E> void requestSingleMapped(Single<T> single, Function<T, E> function, HttpCallback<E> callback);

    <T, E> Single<E> mapSingle(Single<T> single, Function<T, E> function);

    <T> void requestSingle(Single<T> single, HttpCallback<T> callback);

    <T> void fireSingle(Single<T> single);

    void onEvent(Object eventTag);

    void setLifecycleTransformer(SingleTransformer transformer);

    <T> T execute(Call<T> call);
}

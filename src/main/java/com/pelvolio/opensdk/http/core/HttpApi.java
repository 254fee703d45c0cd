/*
 * Declares a request facade. createApi and createRxApi hand out service instances. The execute and
 * fetch methods run Observable or Single requests, optionally mapped, and either deliver the
 * result to an HttpCallback or not. fetchMappedSingle returns the mapped Single instead of
 * subscribing to it. executeCall takes a Retrofit Call and returns its result type directly.
 */
package com.pelvolio.opensdk.http.core;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

import retrofit2.Call;

/**
 * 网络请求管理: 接口实例的创建与缓存, 请求的调度与回调
 */
public interface HttpApi {

    <T> T createApi(Class<T> clazz);

    <T> T createRxApi(Class<T> clazz);

    void bindObject(Object obj);

    void release();

    <T> void attachObservable(Observable<T> observable);

    void setLifecycleTransformer(SingleTransformer lifecycleTransformer);

    <T> void executeObservable(Observable<T> observable, HttpCallback<T> callback);

    <T, E> void executeMappedObservable(Observable<T> observable, Function<T, E> mapperFunction, HttpCallback<E> callback);

    <T, E> void fetchMappedObservable(Observable<T> observable, Function<T, E> mapperFunction);

    <T, E> void executeMappedSingle(Single<T> single, Function<T, E> mapperFunction, HttpCallback<E> callback);

    <T, E> Single<E> fetchMappedSingle(Single<T> single, Function<T, E> mapperFunction);

    <T> void executeSingle(Single<T> single, HttpCallback<T> callback);

    <T> void attachSingle(Single<T> single);

    <T> T executeCall(Call<T> call);
}

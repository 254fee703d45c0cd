/*
 * Declares the layer that hands out Retrofit service instances and subscribes Observable and
 * Single requests, optionally mapped, delivering results to an HttpCallback or nowhere. The
 * overloads differ in how a request is bound. An Object tag lets cancel(tag) stop every request
 * carrying it. A transformer composes the stream before subscription. Some overloads take neither.
 * executeSync returns only the body type, while executeForResponse returns the full Retrofit
 * Response with status and headers.
 */
package com.pelvolio.opensdk.http.core;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 网络请求的执行者: 获取 Retrofit 服务, 执行请求 (可带标记或生命周期), 按标记取消请求
 */
public interface RequestExecutor {

    <T> T getService(Class<T> service);

    <T> T getUserService(Class<T> service);

    void release();

    <T> void prepare(Observable<T> observable);

    <T> void execute(Object tag, Observable<T> observable, HttpCallback<T> callback);

    <T, E> void execute(Object tag, Observable<T> observable, Function<T, E> function, HttpCallback<E> callback);

    <T, R> void execute(ObservableTransformer transformer, Observable<T> observable, Function<T, R> function,
                        HttpCallback<R> callback);

    <T> void execute(ObservableTransformer transformer, Observable<T> observable, HttpCallback<T> callback);

    <T, E> void execute(Observable<T> observable, Function<T, E> function);

    <T, E> void execute(Single<T> single, Function<T, E> function, HttpCallback<E> callback);

    <T, E> Single<E> execute(Single<T> single, Function<T, E> function);

    <T, R> void execute(SingleTransformer transformer, Single<T> single, Function<T, R> function, HttpCallback<R> callback);

    <T, R> void execute(Object tag, Single<T> single, Function<T, R> function, HttpCallback<R> callback);

    <T> void execute(Single<T> single, HttpCallback<T> callback);

    <T> void execute(Single<T> single);

    <T> void execute(SingleTransformer transformer, Single<T> single, HttpCallback<T> callback);

    <T> void execute(Object tag, Single<T> single, HttpCallback<T> callback);

    /**
     * 取消标记为 tag 的全部请求
     */
    void cancel(Object tag);

    <T> T executeSync(Call<T> call);

    <T> Response<T> executeForResponse(Call<T> call);
}

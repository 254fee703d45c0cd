package com.pelvolio.opensdk.http.core;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import retrofit2.Call;

/**
 * 网络请求的管理类
 */

public interface IRepositoryManager {

    /**
     * 根据传入的 {@code retrofitServiceClass} 获取对应的 retrofitService
     */
     <T> T obtainRetrofitService(Class<T> retrofitServiceClass);

    /**
     * 根据传入的 {@code cacheServiceClass} 获取对应的 CacheService
     */
    <T> T obtainCacheService(Class<T> cacheServiceClass);

    /**
     * 清理所有缓存
     */
    void clearAllCache();

    /**
     * 统一处理http请求
     * @param observable 被观察者
     */
    <T> void doHttpDeal(Observable<T> observable);


    /**
     * 统一处理http请求
     * @param observable 被观察者
     */
    <T> void doHttpDeal(Observable<T> observable, HttpCallback<T> callback);

    /**
     * 统一处理http请求，带数据处理
     * @param observable 被观察者
     * @param function 数据处理方法
     * @param callback 回调
     * @param <T> 数据类型
     * @param <E> 处理后数据类型
     */
    <T, E> void doHttpDeal(Observable<T> observable, Function<T, E> function, HttpCallback<E> callback);


    /**
     * 统一处理http请求，带数据处理
     * @param observable 被观察者
     * @param function 数据处理方法
     * @param <T> 数据类型
     * @param <E> 处理后数据类型
     */
    <T, E> void doHttpDeal(Observable<T> observable, Function<T, E> function);

    /**
     * 统一处理http请求
     * @param single  被观察者
     * @param callback 回调
     */
    <T> void doHttpDeal(Single<T> single, HttpCallback<T> callback);

    /**
     * 统一处理http请求
     * @param single  被观察者
     */
    <T> void doHttpDeal(Single<T> single);

    /**
     * 同步请求
     */
    <T> T doHttpDealSync(Call<T> call);


    /**
     * 统一处理http请求，带数据处理
     * @param single 被观察者
     * @param function 数据处理方法
     * @param callback 回调
     * @param <T> 数据类型
     * @param <E> 处理后数据类型
     */
    <T, E> void doHttpDeal(Single<T> single, Function<T, E> function, HttpCallback<E> callback);


    /**
     * 统一处理http请求，带数据处理
     * @param single 被观察者
     * @param function 数据处理方法
     * @param <T> 数据类型
     * @param <E> 处理后数据类型
     */
    <T, E> Single<E> doHttpDeal(Single<T> single, Function<T, E> function);

}

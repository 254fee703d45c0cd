package com.pelvolio.opensdk.http.core;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

import retrofit2.Call;

/**
 * 外部访问http通道接口
 */
public interface Repository {

    <T> T getService(Class<T> service);

    <T> T getNoCacheService(Class<T> service);

    /**
     * RepositoryManager leaves this empty, so calling it neither drops the cached service
     * instances nor stops requests already subscribed.
     */
    void clear();

    /**
     * 查询data数据
     *
     * @param observable 被观察者
     * @param <T>        泛型
     */
    <T> void applyObservableNoop(Observable<T> observable);

    /**
     * 请求Observable数据
     *
     * @param observable 被观察者
     * @param subscribe  回调
     * @param <T>        泛型
     */
    <T> void requestObservable(Observable<T> observable, HttpCallback<T> subscribe);

    /**
     * 请求Observable数据
     *
     * @param observable 被观察者
     * @param mapper     转换操作
     * @param callback   回调
     * @param <T>        泛型
     * @param <E>        泛型
     */
    <T, E> void requestObservable(Observable<T> observable, Function<T, E> mapper,
            HttpCallback<E> callback);

    /**
     * 请求Observable数据
     *
     * @param observable 被观察者
     * @param mapper     转换操作
     * @param <T>        泛型
     * @param <E>        泛型
     */
    <T, E> void requestObservable(Observable<T> observable, Function<T, E> mapper);

    /**
     * 查询data数据
     *
     * @param single   数据
     * @param mapper   泛型转换
     * @param callback 回调
     * @param <T>      泛型
     * @param <E>      泛型
     */
    <T, E> void requestSingle(Single<T> single, Function<T, E> mapper,
            HttpCallback<E> callback);

    <T, E> Single<E> requestSingle(Single<T> single, Function<T, E> mapper);

    /**
     * 查询data数据
     *
     * @param single   数据
     * @param callback 回调
     * @param <T>      泛型
     */
    <T> void requestSingle(Single<T> single, HttpCallback<T> callback);

    /**
     * 查询data数据
     *
     * @param single 数据
     * @param <T>    泛型
     */
    <T> void requestSingle(Single<T> single);

    /**
     * 同步执行请求,IO异常时返回null
     *
     * @param call 请求
     * @param <T>  泛型
     */
    <T> T executeCall(Call<T> call);

    /**
     * RepositoryManager leaves this empty as well, so the argument is ignored there. The
     * single-use transformer that is set by setTransformer is described in RepositoryManager.
     */
    void handleObject(Object object);

    <E> void setTransformer(SingleTransformer transformer);

}

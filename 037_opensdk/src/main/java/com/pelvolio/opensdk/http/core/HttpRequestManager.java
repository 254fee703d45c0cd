package com.pelvolio.opensdk.http.core;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import retrofit2.Call;

/**
 * 网络请求管理器
 */
public interface HttpRequestManager {

  /**
   * 创建一个service
   */
  <T> T createService(Class<T> service);

  /**
   * 创建一个本地service
   */
  <T> T createLocalService(Class<T> service);

  /**
   * 释放资源
   */
  void release();

  /**
   * 重置
   */
  <T> void reset();

  /**
   *  执行rxJava网络请求
   * @param o Observable
   * @param callback 回调
   */
  <T> void execute(Observable<T> o, HttpCallback<T> callback);

  /**
   * 执行rxJava、Map网络请求。子线程求请求数据，主线程通知请求结果
   */
  <T, E> void executeMapped(Observable<T> o, Function<T, E> func);

  /**
   * 执行rxJava、Map网络请求。请求在子线程执行，通知请求结果在主线程
   * @param o   Observable
   * @param func 映射
   */
  <T, E> void executeMappedAlt(Observable<T> o, Function<T, E> func);

  /**
   * 执行rxJava、Map网络请求。子线程求请求数据，主线程通知请求结果
   *
   * @param o Single
   * @param func 映射
   */
  <T, E> void executeSingleMapped(Single<T> o, Function<T, E> func, HttpCallback<E> callback);

  /**
   *  映射
   */
  <T, E> Single<E> mapSingle(Single<T> o, Function<T, E> func);

  /**
   * 执行rxJava网络请求
   * @param o Single
   * @param callback 回调
   */
  <T>void executeSingle(Single<T> o,HttpCallback<T> callback);

  /**
   * 执行rx java 网络请求
   */
  <T> void executeSingleSilently(Single<T> o);

  /**
   *  同步网络请求
   * @param call   call
   */
  <T>T executeCall(Call<T> call);

  /**
   *  开启
   */
  void start();

  /**
   *  停止
   */
  <E> void stop();
}

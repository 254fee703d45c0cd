/*
 * Builds HttpCore instances for Dagger: each get() constructs a new HttpCore and fills its three
 * injected fields through HttpCoreMembersInjector's static setters. The cache factory and listener
 * list are taken from their providers at once, while the Retrofit provider is wrapped in a lazy.
 */
package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.error.ResponseErrorListener;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpCoreFactory implements Factory<HttpCore> {
  private final Provider<Cache.CacheFactory> cacheFactoryProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<List<ResponseErrorListener>> responseErrorListenersProvider;

  public HttpCoreFactory(
      Provider<Cache.CacheFactory> cacheFactoryProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<List<ResponseErrorListener>> responseErrorListenersProvider) {
    this.cacheFactoryProvider = cacheFactoryProvider;
    this.retrofitProvider = retrofitProvider;
    this.responseErrorListenersProvider = responseErrorListenersProvider;
  }

  @Override
  public HttpCore get() {
    return provideInstance(
        cacheFactoryProvider, retrofitProvider, responseErrorListenersProvider);
  }

  public static HttpCore provideInstance(
      Provider<Cache.CacheFactory> cacheFactoryProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<List<ResponseErrorListener>> responseErrorListenersProvider) {
    HttpCore instance = new HttpCore();
    HttpCoreMembersInjector.injectCacheFactory(instance, cacheFactoryProvider.get());
    // DoubleCheck.lazy defers retrofitProvider.get() until HttpCore first needs a proxy, then
    // keeps that one Retrofit for this instance.
    HttpCoreMembersInjector.injectRetrofitLazy(instance, DoubleCheck.lazy(retrofitProvider));
    HttpCoreMembersInjector.injectResponseErrorListeners(
        instance, responseErrorListenersProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is fetched until get() is called.
   */
  public static HttpCoreFactory create(
      Provider<Cache.CacheFactory> cacheFactoryProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<List<ResponseErrorListener>> responseErrorListenersProvider) {
    return new HttpCoreFactory(
        cacheFactoryProvider, retrofitProvider, responseErrorListenersProvider);
  }

  /**
   * Returns an uninjected instance whose cacheFactory, retrofitLazy and responseErrorListeners
   * stay null until set, so getService would fail on it before injection.
   */
  public static HttpCore newHttpCore() {
    return new HttpCore();
  }
}

/*
 * Sets HttpCore's package-visible injected fields for Dagger, either all at once from stored
 * providers in injectMembers or one at a time through static setters that HttpCoreFactory also
 * calls. Each injectMembers call pulls fresh values from the cache factory and listener providers
 * and wraps the Retrofit provider in a new lazy.
 */
package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.error.ResponseErrorListener;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.List;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpCoreMembersInjector implements MembersInjector<HttpCore> {
  private final Provider<Cache.CacheFactory> cacheFactoryProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<List<ResponseErrorListener>> responseErrorListenersProvider;

  public HttpCoreMembersInjector(
      Provider<Cache.CacheFactory> cacheFactoryProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<List<ResponseErrorListener>> responseErrorListenersProvider) {
    this.cacheFactoryProvider = cacheFactoryProvider;
    this.retrofitProvider = retrofitProvider;
    this.responseErrorListenersProvider = responseErrorListenersProvider;
  }

  public static MembersInjector<HttpCore> create(
      Provider<Cache.CacheFactory> cacheFactoryProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<List<ResponseErrorListener>> responseErrorListenersProvider) {
    return new HttpCoreMembersInjector(
        cacheFactoryProvider, retrofitProvider, responseErrorListenersProvider);
  }

  @Override
  public void injectMembers(HttpCore instance) {
    injectCacheFactory(instance, cacheFactoryProvider.get());
    // A new DoubleCheck lazy per call, so injecting an instance again replaces its lazy and any
    // Retrofit the old lazy had built.
    injectRetrofitLazy(instance, DoubleCheck.lazy(retrofitProvider));
    injectResponseErrorListeners(instance, responseErrorListenersProvider.get());
  }

  /**
   * Direct field writes, which work only because HttpCore's injected fields are non-private and in
   * this same package.
   */
  public static void injectCacheFactory(HttpCore instance, Cache.CacheFactory cacheFactory) {
    instance.cacheFactory = cacheFactory;
  }

  public static void injectRetrofitLazy(HttpCore instance, Lazy<Retrofit> retrofitLazy) {
    instance.retrofitLazy = retrofitLazy;
  }

  public static void injectResponseErrorListeners(HttpCore instance, List<ResponseErrorListener> responseErrorListeners) {
    instance.responseErrorListeners = responseErrorListeners;
  }
}

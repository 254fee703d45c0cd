/*
 * Builds a new HttpManager on each get. It calls the no-argument constructor and then fills the
 * fields through HttpManagerInjector's static methods. The three providers are kept for the
 * factory's lifetime and are read again on every call.
 */
package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.error.ErrorHandler;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpManagerFactory implements Factory<HttpManager> {
  private final Provider<Cache.CacheFactory> cacheFactoryProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<List<ErrorHandler>> errorHandlersProvider;

  public HttpManagerFactory(Provider<Cache.CacheFactory> cacheFactoryProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<List<ErrorHandler>> errorHandlersProvider) {
    this.cacheFactoryProvider = cacheFactoryProvider;
    this.retrofitProvider = retrofitProvider;
    this.errorHandlersProvider = errorHandlersProvider;
  }

  @Override
  public HttpManager get() {
    return
        createInstance(cacheFactoryProvider, retrofitProvider, errorHandlersProvider);
  }

  /**
   * The cache factory and the error handler list are fetched right away. Retrofit is wrapped in
   * DoubleCheck.lazy, so it is obtained on first use and then reused by this instance.
   */
  public static HttpManager createInstance(
      Provider<Cache.CacheFactory> cacheFactoryProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<List<ErrorHandler>> errorHandlersProvider) {
    HttpManager instance = new HttpManager();
    HttpManagerInjector.injectCacheFactory(instance, 
        cacheFactoryProvider.get());
    HttpManagerInjector.injectRetrofit(instance, 
        DoubleCheck.lazy(retrofitProvider));
    HttpManagerInjector.injectErrorHandlers(instance, 
        errorHandlersProvider.get());
    return instance;
  }

  public static HttpManagerFactory create(
      Provider<Cache.CacheFactory> cacheFactoryProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<List<ErrorHandler>> errorHandlersProvider) {
    return new HttpManagerFactory(
        cacheFactoryProvider, retrofitProvider, errorHandlersProvider);
  }

  /**
   * Returns an instance with no injected fields: cacheFactory, retrofitLazy and errorHandlers stay
   * null until HttpManagerInjector fills them.
   */
  public static HttpManager newHttpManager() {
    return new HttpManager();
  }
}

/*
 * Dagger factory that creates an RxRequestExecutor and fills its three fields: Retrofit behind a
 * lazy wrapper, and the cache factory and error-handler list taken eagerly.
 */
package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.error.ErrorHandler;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RxRequestExecutor_Factory implements Factory<RxRequestExecutor> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Cache.CacheFactory> cacheFactoryProvider;

  private final Provider<List<ErrorHandler>> errorHandlersProvider;

  public RxRequestExecutor_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Cache.CacheFactory> cacheFactoryProvider,
      Provider<List<ErrorHandler>> errorHandlersProvider) {
    this.retrofitProvider = retrofitProvider;
    this.cacheFactoryProvider = cacheFactoryProvider;
    this.errorHandlersProvider = errorHandlersProvider;
  }

  @Override
  public RxRequestExecutor get() {
    RxRequestExecutor instance = new RxRequestExecutor();
    // DoubleCheck.lazy postpones retrofitProvider.get until the executor first calls get on the
    // Lazy, then returns that same Retrofit for this executor every time.
    instance.retrofit = DoubleCheck.lazy(retrofitProvider);
    // These two providers are called once for each executor this factory builds, so whether
    // executors share instances depends on how those providers are scoped.
    instance.cacheFactory = cacheFactoryProvider.get();
    instance.errorHandlers = errorHandlersProvider.get();
    return instance;
  }

  public static RxRequestExecutor_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Cache.CacheFactory> cacheFactoryProvider,
      Provider<List<ErrorHandler>> errorHandlersProvider) {
    return new RxRequestExecutor_Factory(retrofitProvider, cacheFactoryProvider, errorHandlersProvider);
  }
}

/*
 * Assigns HttpManager's injected fields from providers. injectMembers sets all of them at once,
 * and the static inject methods, which HttpManagerFactory also calls, set them one at a time.
 * Writing the fields directly is why they are package-private in HttpManager, which shares this
 * package.
 */
package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.error.ErrorHandler;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.List;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpManagerInjector implements MembersInjector<HttpManager> {
  private final Provider<Cache.CacheFactory> cacheFactoryProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<List<ErrorHandler>> errorHandlersProvider;

  public HttpManagerInjector(Provider<Cache.CacheFactory> cacheFactoryProvider,
                             Provider<Retrofit> retrofitProvider,
                             Provider<List<ErrorHandler>> errorHandlersProvider) {
    this.cacheFactoryProvider = cacheFactoryProvider;
    this.retrofitProvider = retrofitProvider;
    this.errorHandlersProvider = errorHandlersProvider;
  }

  public static MembersInjector<HttpManager> create(
      Provider<Cache.CacheFactory> cacheFactoryProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<List<ErrorHandler>> errorHandlersProvider) {
    return
        new HttpManagerInjector(cacheFactoryProvider, retrofitProvider, errorHandlersProvider);
  }

  @Override
  public void injectMembers(HttpManager instance) {
    injectCacheFactory(instance, cacheFactoryProvider.get());
    // Each injectMembers call wraps the provider in a fresh DoubleCheck.lazy, so Retrofit is
    // resolved at most once per injected instance, on its first get.
    injectRetrofit(instance, DoubleCheck.lazy(retrofitProvider));
    injectErrorHandlers(instance, errorHandlersProvider.get());
  }

  public static void injectCacheFactory(HttpManager instance, Cache.CacheFactory cacheFactory) {
    instance.cacheFactory = cacheFactory;
  }

  public static void injectRetrofit(HttpManager instance, Lazy<Retrofit> retrofitLazy) {
    instance.retrofitLazy = retrofitLazy;
  }

  /**
   * The list is stored as given, and the error functions built from it keep that same reference.
   * Later changes to the list are therefore seen by them.
   */
  public static void injectErrorHandlers(HttpManager instance, List<ErrorHandler> errorHandlers) {
    instance.errorHandlers = errorHandlers;
  }
}

/*
 * Builds RepositoryManager for dependency injection: each get() creates a new instance with the
 * no-argument constructor, then fills its three injected fields through
 * RepositoryManager_MembersInjector. The cache factory and the error listener list are fetched
 * from their providers at once, while Retrofit is wrapped in a lazy holder so it is built only
 * when first needed.
 */
package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.error.ResponseErrorListener;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RepositoryManager_Factory implements Factory<RepositoryManager> {
  private final Provider<Cache.CacheFactory> mCacheFactoryProvider;

  private final Provider<List<ResponseErrorListener>> mErrorListenerListProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  public RepositoryManager_Factory(
      Provider<Cache.CacheFactory> mCacheFactoryProvider,
      Provider<List<ResponseErrorListener>> mErrorListenerListProvider,
      Provider<Retrofit> mRetrofitProvider) {
    this.mCacheFactoryProvider = mCacheFactoryProvider;
    this.mErrorListenerListProvider = mErrorListenerListProvider;
    this.mRetrofitProvider = mRetrofitProvider;
  }

  @Override
  public RepositoryManager get() {
    return provideInstance(
        mCacheFactoryProvider, mErrorListenerListProvider, mRetrofitProvider);
  }

  public static RepositoryManager provideInstance(
      Provider<Cache.CacheFactory> mCacheFactoryProvider,
      Provider<List<ResponseErrorListener>> mErrorListenerListProvider,
      Provider<Retrofit> mRetrofitProvider) {
    RepositoryManager instance = new RepositoryManager();
    RepositoryManager_MembersInjector.injectMCacheFactory(instance, mCacheFactoryProvider.get());
    RepositoryManager_MembersInjector.injectMErrorListenerList(
        instance, mErrorListenerListProvider.get());
    // DoubleCheck.lazy makes the wrapper call mRetrofitProvider.get() once, under a lock, and
    // return the same Retrofit on later calls for that instance.
    RepositoryManager_MembersInjector.injectMRetrofit(
        instance, DoubleCheck.lazy(mRetrofitProvider));
    return instance;
  }

  public static RepositoryManager_Factory create(
      Provider<Cache.CacheFactory> mCacheFactoryProvider,
      Provider<List<ResponseErrorListener>> mErrorListenerListProvider,
      Provider<Retrofit> mRetrofitProvider) {
    return new RepositoryManager_Factory(
        mCacheFactoryProvider, mErrorListenerListProvider, mRetrofitProvider);
  }

  // Returns a bare instance whose injected fields are still null; its methods need those fields
  // set before use.
  public static RepositoryManager newRepositoryManager() {
    return new RepositoryManager();
  }
}

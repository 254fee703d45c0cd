/*
 * Writes the three injected dependencies of RepositoryManager into its package-visible fields.
 * injectMembers fetches a fresh value from each provider and delegates to the static inject
 * methods, which the factory also calls directly after constructing an instance. Because both
 * paths go through these setters, a new injected field needs a matching setter and provider here.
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

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RepositoryManager_MembersInjector
    implements MembersInjector<RepositoryManager> {
  private final Provider<Cache.CacheFactory> mCacheFactoryProvider;

  private final Provider<List<ResponseErrorListener>> mErrorListenerListProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  public RepositoryManager_MembersInjector(
      Provider<Cache.CacheFactory> mCacheFactoryProvider,
      Provider<List<ResponseErrorListener>> mErrorListenerListProvider,
      Provider<Retrofit> mRetrofitProvider) {
    this.mCacheFactoryProvider = mCacheFactoryProvider;
    this.mErrorListenerListProvider = mErrorListenerListProvider;
    this.mRetrofitProvider = mRetrofitProvider;
  }

  public static MembersInjector<RepositoryManager> create(
      Provider<Cache.CacheFactory> mCacheFactoryProvider,
      Provider<List<ResponseErrorListener>> mErrorListenerListProvider,
      Provider<Retrofit> mRetrofitProvider) {
    return new RepositoryManager_MembersInjector(
        mCacheFactoryProvider, mErrorListenerListProvider, mRetrofitProvider);
  }

  @Override
  public void injectMembers(RepositoryManager instance) {
    injectMCacheFactory(instance, mCacheFactoryProvider.get());
    injectMErrorListenerList(instance, mErrorListenerListProvider.get());
    // Each call wraps the provider in a new DoubleCheck lazy, so Retrofit is resolved at most once
    // per injected instance, not once for all instances.
    injectMRetrofit(instance, DoubleCheck.lazy(mRetrofitProvider));
  }

  public static void injectMCacheFactory(
      RepositoryManager instance, Cache.CacheFactory mCacheFactory) {
    // Direct assignment works only because the field is not private and this class shares its
    // package.
    instance.mCacheFactory = mCacheFactory;
  }

  public static void injectMErrorListenerList(
      RepositoryManager instance, List<ResponseErrorListener> mErrorListenerList) {
    instance.mErrorListenerList = mErrorListenerList;
  }

  public static void injectMRetrofit(
      RepositoryManager instance, Lazy<Retrofit> mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }
}

/*
 * Dagger-style factory that builds QqMusicApi instances. It keeps one provider per dependency, and
 * get() or provideInstance construct the object and then write each dependency into it. The
 * object's constructor runs first, so its own injection, service lookup and QQMusic URL
 * registration happen before any of the writes below. The repository and URL managers are resolved
 * at creation, other shared objects are wrapped in cached lazies, and the four QQ parameter
 * providers are passed on as providers.
 */
package com.pelvolio.opensdk.api.music.qq;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.profile.AccountProfile;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.ApiFieldInjector;
import com.pelvolio.opensdk.http.core.RepositoryManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class QqMusicApiFactory implements Factory<QqMusicApi> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider;

  private final Provider<AccountProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<AccessTokenManager> mAccessTokenManagerLazyProvider;

  private final Provider<Map<String, String>> mQQMusicCommonParamsProvider;

  private final Provider<Map<String, String>> mWxRefreshParamsLazyProvider;

  private final Provider<Map<String, String>> mQQRefreshParamsLazyProvider;

  private final Provider<Map<String, String>> mQQUserInfoParamsLazyProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is resolved until get() is
   * called.
   */
  public QqMusicApiFactory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<AccountProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
      Provider<Map<String, String>> mQQMusicCommonParamsProvider,
      Provider<Map<String, String>> mWxRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQUserInfoParamsLazyProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
    this.mProfileLazyProvider = mProfileLazyProvider;
    this.mGsonLazyProvider = mGsonLazyProvider;
    this.mAccessTokenManagerLazyProvider = mAccessTokenManagerLazyProvider;
    this.mQQMusicCommonParamsProvider = mQQMusicCommonParamsProvider;
    this.mWxRefreshParamsLazyProvider = mWxRefreshParamsLazyProvider;
    this.mQQRefreshParamsLazyProvider = mQQRefreshParamsLazyProvider;
    this.mQQUserInfoParamsLazyProvider = mQQUserInfoParamsLazyProvider;
  }

  @Override
  public QqMusicApi get() {
    // Each call builds a new QqMusicApi; the factory caches nothing between calls.
    return provideInstance(mRepositoryManagerProvider, mRetrofitUrlManagerProvider, mProfileLazyProvider, mGsonLazyProvider, mAccessTokenManagerLazyProvider, mQQMusicCommonParamsProvider, mWxRefreshParamsLazyProvider, mQQRefreshParamsLazyProvider, mQQUserInfoParamsLazyProvider);
  }

  public static QqMusicApi provideInstance(Provider<RepositoryManager> mRepositoryManagerProvider,
                                           Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider, Provider<AccountProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
                                           Provider<AccessTokenManager> mAccessTokenManagerLazyProvider, Provider<Map<String, String>> mQQMusicCommonParamsProvider, Provider<Map<String, String>> mWxRefreshParamsLazyProvider, Provider<Map<String, String>> mQQRefreshParamsLazyProvider, Provider<Map<String, String>> mQQUserInfoParamsLazyProvider) {
    QqMusicApi instance = new QqMusicApi();
    // The repository and URL manager providers are resolved here, once per instance, so the
    // instance holds those objects directly.
    ApiFieldInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    ApiFieldInjector.injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
    // DoubleCheck.lazy wraps a provider so it is called on the first get() and the value is cached
    // for the instance after that.
    ApiFieldInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    ApiFieldInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    ApiFieldInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
    // The parameter providers are passed unwrapped, so each get() made by the instance asks the
    // provider again instead of reusing a cached map.
    QQMusicRequestMembersInjector.injectMQQMusicCommonParams(instance, mQQMusicCommonParamsProvider);
    QQMusicRequestMembersInjector.injectMWxRefreshParamsLazy(instance, mWxRefreshParamsLazyProvider);
    QQMusicRequestMembersInjector.injectMQQRefreshParamsLazy(instance, mQQRefreshParamsLazyProvider);
    QQMusicRequestMembersInjector.injectMQQUserInfoParamsLazy(instance, mQQUserInfoParamsLazyProvider);
    return instance;
  }

  /**
   * Static entry point that only wraps the given providers in a new factory.
   */
  public static QqMusicApiFactory create(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<AccountProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
      Provider<Map<String, String>> mQQMusicCommonParamsProvider,
      Provider<Map<String, String>> mWxRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQUserInfoParamsLazyProvider) {
    return new QqMusicApiFactory(mRepositoryManagerProvider, mRetrofitUrlManagerProvider, mProfileLazyProvider, mGsonLazyProvider, mAccessTokenManagerLazyProvider, mQQMusicCommonParamsProvider, mWxRefreshParamsLazyProvider, mQQRefreshParamsLazyProvider, mQQUserInfoParamsLazyProvider);
  }

  /**
   * Plain construction. None of the factory's field writes are applied, so the instance has only
   * what its own constructor sets up.
   */
  public static QqMusicApi newQQMusicRequest() {
    return new QqMusicApi();
  }
}

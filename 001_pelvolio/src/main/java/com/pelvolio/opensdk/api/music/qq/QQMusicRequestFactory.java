/*
 * Builds QQMusicRequest instances: get() and provideInstance construct a new object on every call
 * and then assign its fields from the held providers. The repository manager and URL manager are
 * resolved at once. Profile, Gson and the token manager are wrapped with DoubleCheck.lazy, which
 * resolves each on first use and caches it. The four parameter maps are handed over as providers,
 * so every get() inside QQMusicRequest asks again. All field assignment happens after the
 * constructor has finished, and that constructor already injects itself and uses the repository
 * and URL managers.
 */
package com.pelvolio.opensdk.api.music.qq;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.config.KaolaProfile;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.BaseApiMembersInjector;
import com.pelvolio.opensdk.http.core.DomainRequestInterceptor;
import com.pelvolio.opensdk.http.core.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class QQMusicRequestFactory implements Factory<QQMusicRequest> {
  /**
   * Each field holds the provider for one injection target, exactly as passed to create or the
   * constructor.
   */
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<DomainRequestInterceptor> mRetrofitUrlManagerProvider;

  private final Provider<KaolaProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<AccessTokenManager> mAccessTokenManagerLazyProvider;

  private final Provider<Map<String, String>> mQQMusicCommonParamsProvider;

  private final Provider<Map<String, String>> mWxRefreshParamsLazyProvider;

  private final Provider<Map<String, String>> mQQRefreshParamsLazyProvider;

  private final Provider<Map<String, String>> mQQUserInfoParamsLazyProvider;

  public QQMusicRequestFactory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<DomainRequestInterceptor> mRetrofitUrlManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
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
  public QQMusicRequest get() {
    // Each call builds a fresh instance; nothing here keeps or reuses it.
    return provideInstance(mRepositoryManagerProvider, mRetrofitUrlManagerProvider, mProfileLazyProvider, mGsonLazyProvider, mAccessTokenManagerLazyProvider, mQQMusicCommonParamsProvider, mWxRefreshParamsLazyProvider, mQQRefreshParamsLazyProvider, mQQUserInfoParamsLazyProvider);
  }

  public static QQMusicRequest provideInstance(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<DomainRequestInterceptor> mRetrofitUrlManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
      Provider<Map<String, String>> mQQMusicCommonParamsProvider,
      Provider<Map<String, String>> mWxRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQUserInfoParamsLazyProvider) {
    // The constructor runs first, including its own component injection, domain registration and
    // parameter-provider setup. The assignments below only take place after all of that.
    QQMusicRequest instance = newQQMusicRequest();
    BaseApiMembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseApiMembersInjector.injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
    // DoubleCheck.lazy defers each provider until first access and then keeps that first value for
    // this instance.
    BaseApiMembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    BaseApiMembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    BaseApiMembersInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
    // The providers themselves are stored, not their maps, which is what lets QQMusicRequest fetch
    // parameters anew for each request.
    QQMusicRequestMembersInjector.injectMQQMusicCommonParams(instance, mQQMusicCommonParamsProvider);
    QQMusicRequestMembersInjector.injectMWxRefreshParamsLazy(instance, mWxRefreshParamsLazyProvider);
    QQMusicRequestMembersInjector.injectMQQRefreshParamsLazy(instance, mQQRefreshParamsLazyProvider);
    QQMusicRequestMembersInjector.injectMQQUserInfoParamsLazy(instance, mQQUserInfoParamsLazyProvider);
    return instance;
  }

  /**
   * Only captures the providers; no QQMusicRequest is built until get() is called.
   */
  public static QQMusicRequestFactory create(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<DomainRequestInterceptor> mRetrofitUrlManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
      Provider<Map<String, String>> mQQMusicCommonParamsProvider,
      Provider<Map<String, String>> mWxRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQUserInfoParamsLazyProvider) {
    return new QQMusicRequestFactory(mRepositoryManagerProvider, mRetrofitUrlManagerProvider, mProfileLazyProvider, mGsonLazyProvider, mAccessTokenManagerLazyProvider, mQQMusicCommonParamsProvider, mWxRefreshParamsLazyProvider, mQQRefreshParamsLazyProvider, mQQUserInfoParamsLazyProvider);
  }

  /**
   * Plain constructor call; provideInstance fills in the fields afterwards.
   */
  public static QQMusicRequest newQQMusicRequest() {
    return new QQMusicRequest();
  }
}

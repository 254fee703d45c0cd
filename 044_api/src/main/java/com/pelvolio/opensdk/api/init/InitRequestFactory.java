/*
 * Builds InitRequest instances for Dagger: each get() calls the no-argument constructor and then
 * fills the inherited fields and mKaolaInitParams from the six providers held here. The repository
 * and URL managers are resolved at build time, the profile, Gson and token manager providers are
 * wrapped with DoubleCheck.lazy, and the Kaola parameters are stored as the raw Provider. Because
 * these fields are set after the constructor returns, the constructor body sees none of the values
 * set here.
 */
package com.pelvolio.opensdk.api.init;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.a.a;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.c;
import com.pelvolio.opensdk.http.core.i;
import com.pelvolio.opensdk.http.core.r;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class InitRequestFactory implements Factory<InitRequest> {
  private final Provider<i> mRepositoryManagerProvider;

  private final Provider<r> mRetrofitUrlManagerProvider;

  /**
   * The three Lazy-named providers are only wrapped by DoubleCheck.lazy, so each is first called
   * when the InitRequest asks its Lazy for a value, and at most once per built instance.
   */
  private final Provider<a> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<AccessTokenManager> mAccessTokenManagerLazyProvider;

  /**
   * Passed through unwrapped, so InitRequest gets a fresh get() on every Kaola activation.
   */
  private final Provider<Map<String, String>> mKaolaInitParamsProvider;

  public InitRequestFactory(
      Provider<i> mRepositoryManagerProvider,
      Provider<r> mRetrofitUrlManagerProvider,
      Provider<a> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
      Provider<Map<String, String>> mKaolaInitParamsProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
    this.mProfileLazyProvider = mProfileLazyProvider;
    this.mGsonLazyProvider = mGsonLazyProvider;
    this.mAccessTokenManagerLazyProvider = mAccessTokenManagerLazyProvider;
    this.mKaolaInitParamsProvider = mKaolaInitParamsProvider;
  }

  @Override
  public InitRequest get() {
    return provideInstance(
        mRepositoryManagerProvider,
        mRetrofitUrlManagerProvider,
        mProfileLazyProvider,
        mGsonLazyProvider,
        mAccessTokenManagerLazyProvider,
        mKaolaInitParamsProvider);
  }

  /**
   * Order matters: construction first, then field injection; the repository and URL managers'
   * get() runs here, once per built instance.
   */
  public static InitRequest provideInstance(
      Provider<i> mRepositoryManagerProvider,
      Provider<r> mRetrofitUrlManagerProvider,
      Provider<a> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
      Provider<Map<String, String>> mKaolaInitParamsProvider) {
    InitRequest instance = new InitRequest();
    c.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    c.injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
    c.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    c.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    c.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
    InitRequestMembersInjector.injectMKaolaInitParams(instance, mKaolaInitParamsProvider);
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static InitRequestFactory create(
      Provider<i> mRepositoryManagerProvider,
      Provider<r> mRetrofitUrlManagerProvider,
      Provider<a> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
      Provider<Map<String, String>> mKaolaInitParamsProvider) {
    return new InitRequestFactory(
        mRepositoryManagerProvider,
        mRetrofitUrlManagerProvider,
        mProfileLazyProvider,
        mGsonLazyProvider,
        mAccessTokenManagerLazyProvider,
        mKaolaInitParamsProvider);
  }

  /**
   * Builds an instance without any of the field injection that provideInstance performs.
   */
  public static InitRequest newInitRequest() {
    return new InitRequest();
  }
}

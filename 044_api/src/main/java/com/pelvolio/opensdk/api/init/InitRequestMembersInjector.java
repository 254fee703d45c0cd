/*
 * Sets the injectable fields of an InitRequest that already exists, using the same six providers
 * and pattern as InitRequestFactory: two values resolved immediately, three wrapped with
 * DoubleCheck.lazy, and the Kaola parameter provider stored as is. InitRequestFactory reuses the
 * static injectMKaolaInitParams, so both paths assign that field the same way.
 */
package com.pelvolio.opensdk.api.init;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.a.a;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.c;
import com.pelvolio.opensdk.http.core.i;
import com.pelvolio.opensdk.http.core.r;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class InitRequestMembersInjector implements MembersInjector<InitRequest> {
  private final Provider<i> mRepositoryManagerProvider;

  private final Provider<r> mRetrofitUrlManagerProvider;

  private final Provider<a> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<AccessTokenManager> mAccessTokenManagerLazyProvider;

  private final Provider<Map<String, String>> mKaolaInitParamsProvider;

  public InitRequestMembersInjector(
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

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<InitRequest> create(
      Provider<i> mRepositoryManagerProvider,
      Provider<r> mRetrofitUrlManagerProvider,
      Provider<a> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
      Provider<Map<String, String>> mKaolaInitParamsProvider) {
    return new InitRequestMembersInjector(
        mRepositoryManagerProvider,
        mRetrofitUrlManagerProvider,
        mProfileLazyProvider,
        mGsonLazyProvider,
        mAccessTokenManagerLazyProvider,
        mKaolaInitParamsProvider);
  }

  @Override
  public void injectMembers(InitRequest instance) {
    c.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    c.injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
    c.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    c.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    c.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
    injectMKaolaInitParams(instance, mKaolaInitParamsProvider);
  }

  /**
   * Writes the package-private field directly, which is why this injector sits in the same package
   * as InitRequest; the Provider itself is kept, not a map taken from it.
   */
  public static void injectMKaolaInitParams(
      InitRequest instance, Provider<Map<String, String>> mKaolaInitParams) {
    instance.mKaolaInitParams = mKaolaInitParams;
  }
}

package com.pelvolio.opensdk.api.init;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.profile.AccountProfile;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.BaseApiMembersInjector;
import com.pelvolio.opensdk.http.core.RepositoryManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class InitRequestMembersInjector implements MembersInjector<InitRequest> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider;

  private final Provider<AccountProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<AccessTokenManager> mAccessTokenManagerLazyProvider;

  private final Provider<Map<String, String>> mKaolaInitParamsProvider;

  public InitRequestMembersInjector(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<AccountProfile> mProfileLazyProvider,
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

  public static MembersInjector<InitRequest> create(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<AccountProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
      Provider<Map<String, String>> mKaolaInitParamsProvider) {
    return new InitRequestMembersInjector(mRepositoryManagerProvider, mRetrofitUrlManagerProvider, mProfileLazyProvider, mGsonLazyProvider, mAccessTokenManagerLazyProvider, mKaolaInitParamsProvider);
  }

  @Override
  public void injectMembers(InitRequest instance) {
    BaseApiMembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseApiMembersInjector.injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
    BaseApiMembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    BaseApiMembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    BaseApiMembersInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
    injectMKaolaInitParams(instance, mKaolaInitParamsProvider);
  }

  public static void injectMKaolaInitParams(InitRequest instance, Provider<Map<String, String>> mKaolaInitParams) {
    instance.mKaolaInitParams = mKaolaInitParams;
  }
}

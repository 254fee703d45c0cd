package com.pelvolio.opensdk.api.operation;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.profile.AccountProfile;
import com.pelvolio.opensdk.api.ApiFieldInjector;
import com.pelvolio.opensdk.http.core.RepositoryManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OperationRequestFactory implements Factory<OperationRequest> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider;

  private final Provider<AccountProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<AccessTokenManager> mAccessTokenManagerLazyProvider;

  public OperationRequestFactory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<AccountProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
    this.mProfileLazyProvider = mProfileLazyProvider;
    this.mGsonLazyProvider = mGsonLazyProvider;
    this.mAccessTokenManagerLazyProvider = mAccessTokenManagerLazyProvider;
  }

  @Override
  public OperationRequest get() {
    return provideInstance(
        mRepositoryManagerProvider,
        mRetrofitUrlManagerProvider,
        mProfileLazyProvider,
        mGsonLazyProvider,
        mAccessTokenManagerLazyProvider);
  }

  public static OperationRequest provideInstance(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<AccountProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
    OperationRequest instance = new OperationRequest();
    ApiFieldInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    ApiFieldInjector.injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
    ApiFieldInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    ApiFieldInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    ApiFieldInjector
        .injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
    return instance;
  }

  public static OperationRequestFactory create(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<AccountProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
    return new OperationRequestFactory(
        mRepositoryManagerProvider, 
        mRetrofitUrlManagerProvider, 
        mProfileLazyProvider, 
        mGsonLazyProvider, 
        mAccessTokenManagerLazyProvider);
  }

  public static OperationRequest newOperationRequest() {
    return new OperationRequest();
  }
}

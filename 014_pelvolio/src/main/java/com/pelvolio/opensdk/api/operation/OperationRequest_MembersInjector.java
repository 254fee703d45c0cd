/*
 * Dagger members injector that sets the injected fields on an OperationRequest that already
 * exists. It captures the five providers at construction, and each injectMembers call reads them
 * again. The repository and URL managers are passed as resolved values, and the profile, Gson and
 * token manager are passed as DoubleCheck Lazy wrappers. Every assignment is delegated to
 * BaseRequest_MembersInjector, and the same sequence appears in
 * OperationRequest_Factory.provideInstance.
 */
package com.pelvolio.opensdk.api.operation;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class OperationRequest_MembersInjector implements MembersInjector<OperationRequest> {
  private final Provider<IRepositoryManager> mRepositoryManagerProvider;

  private final Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider;

  private final Provider<KaolaProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<AccessTokenManager> mAccessTokenManagerLazyProvider;

  public OperationRequest_MembersInjector(
      Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
    this.mProfileLazyProvider = mProfileLazyProvider;
    this.mGsonLazyProvider = mGsonLazyProvider;
    this.mAccessTokenManagerLazyProvider = mAccessTokenManagerLazyProvider;
  }

  /**
   * Static entry point that does the same work as the constructor.
   */
  public static MembersInjector<OperationRequest> create(
      Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
    return new OperationRequest_MembersInjector(
        mRepositoryManagerProvider, mRetrofitUrlManagerProvider, mProfileLazyProvider, mGsonLazyProvider, mAccessTokenManagerLazyProvider);
  }

  @Override
  public void injectMembers(OperationRequest instance) {
    // The managers are fetched from their providers at injection time, not when the injector is
    // created.
    BaseRequest_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseRequest_MembersInjector.injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
    // Each Lazy resolves its provider at most once, on the first get(), and then returns the
    // cached value.
    BaseRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
  }
}

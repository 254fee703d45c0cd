/*
 * Dagger members injector for BaseRequest that holds one Provider per injected field.
 * injectMembers assigns all five fields: the repository and URL managers as eager instances, and
 * the profile, Gson and token manager as Lazy wrappers. The static inject methods write the
 * protected fields directly, which works because they share the package. Subclass injectors and
 * factories reuse these methods for the inherited fields.
 */
package com.pelvolio.opensdk.api;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.config.AppProfile;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;
import com.pelvolio.opensdk.http.core.RepositoryManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BaseRequest_MembersInjector implements MembersInjector<BaseRequest> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider;

  private final Provider<AppProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<AccessTokenManager> mAccessTokenManagerLazyProvider;

  public BaseRequest_MembersInjector(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<AppProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
    this.mProfileLazyProvider = mProfileLazyProvider;
    this.mGsonLazyProvider = mGsonLazyProvider;
    this.mAccessTokenManagerLazyProvider = mAccessTokenManagerLazyProvider;
  }

  /**
   * Only wraps the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<BaseRequest> create(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<AppProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
    return new BaseRequest_MembersInjector(
        mRepositoryManagerProvider,
        mRetrofitUrlManagerProvider,
        mProfileLazyProvider,
        mGsonLazyProvider,
        mAccessTokenManagerLazyProvider);
  }

  @Override
  public void injectMembers(BaseRequest instance) {
    // Calling get() here resolves the repository and URL managers at injection time, so a failing
    // binding surfaces now rather than at first use.
    injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
    // DoubleCheck.lazy defers get() until the first Lazy.get(), then keeps returning that same
    // value. Each injectMembers call creates fresh Lazy wrappers, so two request objects do not
    // share a memoized value unless the binding itself is scoped.
    injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
  }

  /**
   * Plain field writes with no null check; a null argument leaves the field null.
   */
  public static void injectMRepositoryManager(BaseRequest instance,
      RepositoryManager mRepositoryManager) {
    instance.mRepositoryManager = mRepositoryManager;
  }

  public static void injectMRetrofitUrlManager(BaseRequest instance,
      RetrofitUrlManager mRetrofitUrlManager) {
    instance.mRetrofitUrlManager = mRetrofitUrlManager;
  }

  public static void injectMProfileLazy(BaseRequest instance, Lazy<AppProfile> mProfileLazy) {
    instance.mProfileLazy = mProfileLazy;
  }

  public static void injectMGsonLazy(BaseRequest instance, Lazy<Gson> mGsonLazy) {
    instance.mGsonLazy = mGsonLazy;
  }

  public static void injectMAccessTokenManagerLazy(BaseRequest instance,
      Lazy<AccessTokenManager> mAccessTokenManagerLazy) {
    instance.mAccessTokenManagerLazy = mAccessTokenManagerLazy;
  }
}

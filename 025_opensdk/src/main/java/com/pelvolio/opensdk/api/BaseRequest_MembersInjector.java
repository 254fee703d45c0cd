/*
 * Holds one Provider for each injected field of BaseRequest and copies values into a given
 * instance when injectMembers runs. RepositoryManager and RetrofitUrlManager are resolved with
 * get() at injection time. The two parameter maps are stored as Providers, so each later get()
 * asks again. Profile, Gson and the token manager are wrapped with DoubleCheck.lazy, which
 * resolves on first use and caches per Lazy. The static inject methods assign fields directly,
 * including the package-private mKradioParams, so this class must stay in BaseRequest's package.
 */
package com.pelvolio.opensdk.api;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.profile.AccountProfile;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.http.core.RepositoryManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class BaseRequest_MembersInjector implements MembersInjector<BaseRequest> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider;

  private final Provider<Map<String, String>> mKradioParamsProvider;

  private final Provider<Map<String, String>> mKaolaParamsProvider;

  private final Provider<AccountProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<AccessTokenManager> mAccessTokenManagerLazyProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers is called.
   */
  public BaseRequest_MembersInjector(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<Map<String, String>> mKradioParamsProvider,
      Provider<Map<String, String>> mKaolaParamsProvider,
      Provider<AccountProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
    this.mKradioParamsProvider = mKradioParamsProvider;
    this.mKaolaParamsProvider = mKaolaParamsProvider;
    this.mProfileLazyProvider = mProfileLazyProvider;
    this.mGsonLazyProvider = mGsonLazyProvider;
    this.mAccessTokenManagerLazyProvider = mAccessTokenManagerLazyProvider;
  }

  /**
   * Factory with the same parameter order as the constructor; swapping two of the map providers
   * would compile but cross the kradio and kaola parameters.
   */
  public static MembersInjector<BaseRequest> create(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<Map<String, String>> mKradioParamsProvider,
      Provider<Map<String, String>> mKaolaParamsProvider,
      Provider<AccountProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
    return new BaseRequest_MembersInjector(
        mRepositoryManagerProvider,
        mRetrofitUrlManagerProvider,
        mKradioParamsProvider,
        mKaolaParamsProvider,
        mProfileLazyProvider,
        mGsonLazyProvider,
        mAccessTokenManagerLazyProvider);
  }

  /**
   * Sets all seven fields on the given instance; BaseRequest calls this through its subcomponent
   * before it touches any of them.
   */
  @Override
  public final void injectMembers(BaseRequest instance) {
    // get() is called once per injected instance, so each request object holds whatever instance
    // the provider returns at that moment.
    injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
    // The Provider itself is stored, not a map, so callers get fresh values from each get().
    injectMKradioParams(instance, mKradioParamsProvider);
    injectMKaolaParams(instance, mKaolaParamsProvider);
    // DoubleCheck.lazy makes the first get() call the provider and return that cached result
    // afterwards, with thread-safe double-checked locking.
    injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
  }

  public static void injectMRepositoryManager(
      BaseRequest instance, RepositoryManager mRepositoryManager) {
    instance.mRepositoryManager = mRepositoryManager;
  }

  public static void injectMRetrofitUrlManager(
      BaseRequest instance, RetrofitUrlManager mRetrofitUrlManager) {
    instance.mRetrofitUrlManager = mRetrofitUrlManager;
  }

  /**
   * Writes a package-private field, which is only reachable from inside com.pelvolio.opensdk.api.
   */
  public static void injectMKradioParams(
      BaseRequest instance, Provider<Map<String, String>> mKradioParams) {
    instance.mKradioParams = mKradioParams;
  }

  public static void injectMKaolaParams(
      BaseRequest instance, Provider<Map<String, String>> mKaolaParams) {
    instance.mKaolaParams = mKaolaParams;
  }

  public static void injectMProfileLazy(
      BaseRequest instance, Lazy<AccountProfile> mProfileLazy) {
    instance.mProfileLazy = mProfileLazy;
  }

  public static void injectMGsonLazy(BaseRequest instance, Lazy<Gson> mGsonLazy) {
    instance.mGsonLazy = mGsonLazy;
  }

  public static void injectMAccessTokenManagerLazy(
      BaseRequest instance, Lazy<AccessTokenManager> mAccessTokenManagerLazy) {
    instance.mAccessTokenManagerLazy = mAccessTokenManagerLazy;
  }
}

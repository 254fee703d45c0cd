/*
 * Fills the injectable fields of an existing BaseRequest from seven providers given at
 * construction. injectMembers resolves the repository and URL managers right away, passes the two
 * map providers through unresolved, and wraps the profile, Gson and token-manager providers in
 * DoubleCheck.lazy, so each of those is fetched at most once, on first use. Each static inject
 * method writes one field. InitRequest_Factory and InitRequest_MembersInjector reuse these
 * methods, so the base fields of a subclass are set the same way as here.
 */
package com.pelvolio.opensdk.api;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.account.UserProfile;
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

  /**
   * This provider and mKaolaParamsProvider have the same type Map<String, String>, so only their
   * position in the constructor and create decides which field each one fills. Swapping two
   * arguments at a call site would still compile.
   */
  private final Provider<Map<String, String>> mKradioParamsProvider;

  private final Provider<Map<String, String>> mKaolaParamsProvider;

  /**
   * The field is named after a provider, but what reaches the instance is a Lazy that wraps it.
   * That wrapping happens in injectMembers.
   */
  private final Provider<UserProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<KaolaAccessTokenManager> mKaolaAccessTokenManagerLazyProvider;

  public BaseRequest_MembersInjector(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<Map<String, String>> mKradioParamsProvider,
      Provider<Map<String, String>> mKaolaParamsProvider,
      Provider<UserProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<KaolaAccessTokenManager> mKaolaAccessTokenManagerLazyProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
    this.mKradioParamsProvider = mKradioParamsProvider;
    this.mKaolaParamsProvider = mKaolaParamsProvider;
    this.mProfileLazyProvider = mProfileLazyProvider;
    this.mGsonLazyProvider = mGsonLazyProvider;
    this.mKaolaAccessTokenManagerLazyProvider = mKaolaAccessTokenManagerLazyProvider;
  }

  /**
   * The argument order here must match the constructor's order, because the two map providers
   * can't be told apart by type.
   */
  public static MembersInjector<BaseRequest> create(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<Map<String, String>> mKradioParamsProvider,
      Provider<Map<String, String>> mKaolaParamsProvider,
      Provider<UserProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<KaolaAccessTokenManager> mKaolaAccessTokenManagerLazyProvider) {
    return new BaseRequest_MembersInjector(mRepositoryManagerProvider, mRetrofitUrlManagerProvider, mKradioParamsProvider, mKaolaParamsProvider, mProfileLazyProvider, mGsonLazyProvider, mKaolaAccessTokenManagerLazyProvider);
  }

  @Override
  public void injectMembers(BaseRequest instance) {
    // get() runs on every injectMembers call, so the instance holds the object the provider
    // returns at injection time, not the provider itself.
    injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
    // No get() is called here. The instance keeps the provider and reads the map through it when
    // the map is needed.
    injectMKradioParams(instance, mKradioParamsProvider);
    injectMKaolaParams(instance, mKaolaParamsProvider);
    // Each call builds a new Lazy, so every injected instance fetches from the provider once, on
    // its own first use.
    injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    injectMKaolaAccessTokenManagerLazy(instance, DoubleCheck.lazy(mKaolaAccessTokenManagerLazyProvider));
  }

  /**
   * The assignment goes straight to the field. That works only because the field is not private
   * and this class sits in the same package as BaseRequest.
   */
  public static void injectMRepositoryManager(BaseRequest instance,
      RepositoryManager mRepositoryManager) {
    instance.mRepositoryManager = mRepositoryManager;
  }

  public static void injectMRetrofitUrlManager(BaseRequest instance,
      RetrofitUrlManager mRetrofitUrlManager) {
    instance.mRetrofitUrlManager = mRetrofitUrlManager;
  }

  public static void injectMKradioParams(BaseRequest instance,
      Provider<Map<String, String>> mKradioParams) {
    instance.mKradioParams = mKradioParams;
  }

  public static void injectMKaolaParams(BaseRequest instance,
      Provider<Map<String, String>> mKaolaParams) {
    instance.mKaolaParams = mKaolaParams;
  }

  public static void injectMProfileLazy(BaseRequest instance,
      Lazy<UserProfile> mProfileLazy) {
    instance.mProfileLazy = mProfileLazy;
  }

  public static void injectMGsonLazy(BaseRequest instance, Lazy<Gson> mGsonLazy) {
    instance.mGsonLazy = mGsonLazy;
  }

  public static void injectMKaolaAccessTokenManagerLazy(BaseRequest instance,
      Lazy<KaolaAccessTokenManager> mKaolaAccessTokenManagerLazy) {
    instance.mKaolaAccessTokenManagerLazy = mKaolaAccessTokenManagerLazy;
  }
}

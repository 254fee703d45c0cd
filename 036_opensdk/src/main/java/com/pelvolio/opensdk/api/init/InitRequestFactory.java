/*
 * Builds InitRequest instances for dependency injection. It keeps one Provider per dependency and,
 * on each get(), constructs a new InitRequest and then assigns the base-class fields and
 * mKaolaInitParams. The repository and URL managers are resolved at once. The profile, Gson and
 * token manager are wrapped with DoubleCheck.lazy, so each is resolved only on first use. The init
 * parameters are handed over as the Provider itself, not as a resolved map.
 */
package com.pelvolio.opensdk.api.init;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.http.core.RepositoryManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class InitRequestFactory implements Factory<InitRequest> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider;

  private final Provider<KaolaProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<KaolaAccessTokenManager> mAccessTokenManagerLazyProvider;

  private final Provider<Map<String, String>> mKaolaInitParamsProvider;

  public InitRequestFactory(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<KaolaAccessTokenManager> mAccessTokenManagerLazyProvider,
      Provider<Map<String, String>> mKaolaInitParamsProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
    this.mProfileLazyProvider = mProfileLazyProvider;
    this.mGsonLazyProvider = mGsonLazyProvider;
    this.mAccessTokenManagerLazyProvider = mAccessTokenManagerLazyProvider;
    this.mKaolaInitParamsProvider = mKaolaInitParamsProvider;
  }

  /**
   * Each call returns a new instance; nothing here caches it.
   */
  @Override
  public InitRequest get() {
    return provideInstance(mRepositoryManagerProvider, mRetrofitUrlManagerProvider, mProfileLazyProvider, mGsonLazyProvider, mAccessTokenManagerLazyProvider, mKaolaInitParamsProvider);
  }

  public static InitRequest provideInstance(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<KaolaAccessTokenManager> mAccessTokenManagerLazyProvider,
      Provider<Map<String, String>> mKaolaInitParamsProvider) {
    // The constructor already runs its own inject. The assignments below come after it, so the
    // values from these providers are the ones the instance keeps.
    InitRequest instance = new InitRequest();
    BaseRequest_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseRequest_MembersInjector.injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
    // DoubleCheck.lazy calls the provider on the first get() of the Lazy and returns the cached
    // value after that.
    BaseRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    BaseRequest_MembersInjector.injectMKaolaAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
    // The field has no access modifier and sits in the same package, which lets the injector set
    // it directly.
    InitRequestMembersInjector.injectMKaolaInitParams(instance, mKaolaInitParamsProvider);
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static InitRequestFactory create(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<KaolaAccessTokenManager> mAccessTokenManagerLazyProvider,
      Provider<Map<String, String>> mKaolaInitParamsProvider) {
    return new InitRequestFactory(mRepositoryManagerProvider, mRetrofitUrlManagerProvider, mProfileLazyProvider, mGsonLazyProvider, mAccessTokenManagerLazyProvider, mKaolaInitParamsProvider);
  }

  /**
   * Returns an instance with only the constructor's own injection and none of the assignments made
   * in provideInstance.
   */
  public static InitRequest newInitRequest() {
    return new InitRequest();
  }
}

/*
 * Dagger factory that creates a fully injected OperationRequest on every get(). It holds one
 * provider per dependency of the base request class, constructs the instance with its no-argument
 * constructor, then injects the base fields through BaseRequest_MembersInjector in a fixed order.
 */
package com.pelvolio.opensdk.api.operation;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.http.core.RepositoryManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * The fields hold providers, not values, so the same factory can build many instances.
 */
public final class OperationRequest_Factory implements Factory<OperationRequest> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider;

  private final Provider<Map<String, String>> mKradioParamsProvider;

  private final Provider<Map<String, String>> mKaolaParamsProvider;

  private final Provider<KaolaProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<KaolaAccessTokenManager> mKaolaAccessTokenManagerLazyProvider;

  /**
   * Only stores the providers; nothing is resolved until get() or provideInstance runs.
   */
  public OperationRequest_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<Map<String, String>> mKradioParamsProvider,
      Provider<Map<String, String>> mKaolaParamsProvider,
      Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<KaolaAccessTokenManager> mKaolaAccessTokenManagerLazyProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
    this.mKradioParamsProvider = mKradioParamsProvider;
    this.mKaolaParamsProvider = mKaolaParamsProvider;
    this.mProfileLazyProvider = mProfileLazyProvider;
    this.mGsonLazyProvider = mGsonLazyProvider;
    this.mKaolaAccessTokenManagerLazyProvider = mKaolaAccessTokenManagerLazyProvider;
  }

  @Override
  public OperationRequest get() {
    return provideInstance(mRepositoryManagerProvider, mRetrofitUrlManagerProvider,
        mKradioParamsProvider, mKaolaParamsProvider, mProfileLazyProvider, mGsonLazyProvider,
        mKaolaAccessTokenManagerLazyProvider);
  }

  public static OperationRequest provideInstance(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<Map<String, String>> mKradioParamsProvider,
      Provider<Map<String, String>> mKaolaParamsProvider,
      Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<KaolaAccessTokenManager> mKaolaAccessTokenManagerLazyProvider) {
    // Construction comes first and injection after, so the constructor runs before any of the
    // injections below.
    OperationRequest instance = new OperationRequest();
    // Repository and URL managers are resolved now, with one get() each per instance.
    BaseRequest_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseRequest_MembersInjector.injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
    // The two parameter maps are injected as the providers themselves, not as resolved maps.
    BaseRequest_MembersInjector.injectMKradioParams(instance, mKradioParamsProvider);
    BaseRequest_MembersInjector.injectMKaolaParams(instance, mKaolaParamsProvider);
    // DoubleCheck.lazy wraps each provider so it is called at most once, on the first get(), and
    // the value is then cached in that Lazy.
    BaseRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    BaseRequest_MembersInjector.injectMKaolaAccessTokenManagerLazy(instance, DoubleCheck.lazy(mKaolaAccessTokenManagerLazyProvider));
    return instance;
  }

  /**
   * Static way to build the factory from its seven providers.
   */
  public static OperationRequest_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<Map<String, String>> mKradioParamsProvider,
      Provider<Map<String, String>> mKaolaParamsProvider,
      Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<KaolaAccessTokenManager> mKaolaAccessTokenManagerLazyProvider) {
    return new OperationRequest_Factory(mRepositoryManagerProvider, mRetrofitUrlManagerProvider,
        mKradioParamsProvider, mKaolaParamsProvider, mProfileLazyProvider, mGsonLazyProvider,
        mKaolaAccessTokenManagerLazyProvider);
  }

  /**
   * Returns a bare instance with no base fields injected; callers must inject members themselves.
   */
  public static OperationRequest newOperationRequest() {
    return new OperationRequest();
  }
}

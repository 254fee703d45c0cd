/*
 * Injects an existing InitRequest. It holds the same seven providers as
 * BaseRequest_MembersInjector, plus the provider for mKaolaInitParams. injectMembers assigns the
 * inherited fields through BaseRequest_MembersInjector's static setters rather than through an
 * instance of that class. It resolves the executor and URL manager at once, stores the parameter
 * providers as they are, wraps the other three in DoubleCheck.lazy, and then sets
 * mKaolaInitParams. The static injectMKaolaInitParams is also what InitRequest_Factory uses.
 */
package com.pelvolio.opensdk.api.init;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.account.UserProfile;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.http.core.HttpRequestExecutor;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class InitRequest_MembersInjector implements MembersInjector<InitRequest> {
  private final Provider<HttpRequestExecutor> mRepositoryManagerProvider;

  private final Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider;

  private final Provider<Map<String, String>> mKradioParamsProvider;

  private final Provider<Map<String, String>> mKaolaParamsProvider;

  private final Provider<UserProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<KaolaAccessTokenManager> mKaolaAccessTokenManagerLazyProvider;

  private final Provider<Map<String, String>> mKaolaInitParamsProvider;

  /**
   * Nothing is resolved here; the providers are only called inside injectMembers or later through
   * the fields.
   */
  public InitRequest_MembersInjector(Provider<HttpRequestExecutor> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<Map<String, String>> mKradioParamsProvider,
      Provider<Map<String, String>> mKaolaParamsProvider,
      Provider<UserProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<KaolaAccessTokenManager> mKaolaAccessTokenManagerLazyProvider,
      Provider<Map<String, String>> mKaolaInitParamsProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
    this.mKradioParamsProvider = mKradioParamsProvider;
    this.mKaolaParamsProvider = mKaolaParamsProvider;
    this.mProfileLazyProvider = mProfileLazyProvider;
    this.mGsonLazyProvider = mGsonLazyProvider;
    this.mKaolaAccessTokenManagerLazyProvider = mKaolaAccessTokenManagerLazyProvider;
    this.mKaolaInitParamsProvider = mKaolaInitParamsProvider;
  }

  public static MembersInjector<InitRequest> create(
      Provider<HttpRequestExecutor> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<Map<String, String>> mKradioParamsProvider,
      Provider<Map<String, String>> mKaolaParamsProvider,
      Provider<UserProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<KaolaAccessTokenManager> mKaolaAccessTokenManagerLazyProvider,
      Provider<Map<String, String>> mKaolaInitParamsProvider) {
    return new InitRequest_MembersInjector(mRepositoryManagerProvider, mRetrofitUrlManagerProvider, mKradioParamsProvider, mKaolaParamsProvider, mProfileLazyProvider, mGsonLazyProvider, mKaolaAccessTokenManagerLazyProvider, mKaolaInitParamsProvider);
  }

  @Override
  public void injectMembers(InitRequest instance) {
    // These seven calls match BaseRequest_MembersInjector.injectMembers step for step, so a field
    // added to BaseRequest needs a matching setter call here and in InitRequest_Factory.
    BaseRequest_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseRequest_MembersInjector.injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
    BaseRequest_MembersInjector.injectMKradioParams(instance, mKradioParamsProvider);
    BaseRequest_MembersInjector.injectMKaolaParams(instance, mKaolaParamsProvider);
    BaseRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    BaseRequest_MembersInjector.injectMKaolaAccessTokenManagerLazy(instance, DoubleCheck.lazy(mKaolaAccessTokenManagerLazyProvider));
    // Stored as a Provider, so each mKaolaInitParams.get() fetches the map at that moment rather
    // than at injection.
    injectMKaolaInitParams(instance, mKaolaInitParamsProvider);
  }

  /**
   * Public and static so the factory can set this field on an instance it built itself, without a
   * MembersInjector object.
   */
  public static void injectMKaolaInitParams(InitRequest instance,
      Provider<Map<String, String>> mKaolaInitParams) {
    instance.mKaolaInitParams = mKaolaInitParams;
  }
}

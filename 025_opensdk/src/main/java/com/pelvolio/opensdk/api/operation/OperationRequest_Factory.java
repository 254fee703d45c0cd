/*
 * Builds OperationRequest objects for Dagger from seven providers. Each get() call goes to
 * provideInstance, which first creates the object with its no-argument constructor and then sets
 * the inherited BaseRequest members through BaseRequest_MembersInjector. The members are passed in
 * three ways: RepositoryManager and RetrofitUrlManager are resolved at once, the two parameter
 * maps are passed as providers, and the profile, Gson and token manager are wrapped as lazy
 * values.
 */
package com.pelvolio.opensdk.api.operation;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.profile.AccountProfile;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.http.core.RepositoryManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class OperationRequest_Factory implements Factory<OperationRequest> {
  /**
   * The providers are stored here and only resolved inside provideInstance, so every get() draws
   * from them again.
   */
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider;

  /**
   * This provider and the next have the same type, so only their position tells them apart;
   * swapping the two arguments would still compile but would inject each map into the other's
   * slot.
   */
  private final Provider<Map<String, String>> mKradioParamsProvider;

  private final Provider<Map<String, String>> mKaolaParamsProvider;

  private final Provider<AccountProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<AccessTokenManager> mAccessTokenManagerLazyProvider;

  public OperationRequest_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<Map<String, String>> mKradioParamsProvider,
      Provider<Map<String, String>> mKaolaParamsProvider,
      Provider<AccountProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
    this.mKradioParamsProvider = mKradioParamsProvider;
    this.mKaolaParamsProvider = mKaolaParamsProvider;
    this.mProfileLazyProvider = mProfileLazyProvider;
    this.mGsonLazyProvider = mGsonLazyProvider;
    this.mAccessTokenManagerLazyProvider = mAccessTokenManagerLazyProvider;
  }

  @Override
  public final OperationRequest get() {
    // provideInstance calls new every time, so each get() returns a different OperationRequest.
    return provideInstance(mRepositoryManagerProvider, mRetrofitUrlManagerProvider, mKradioParamsProvider, mKaolaParamsProvider, mProfileLazyProvider, mGsonLazyProvider, mAccessTokenManagerLazyProvider);
  }

  public static OperationRequest provideInstance(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<Map<String, String>> mKradioParamsProvider,
      Provider<Map<String, String>> mKaolaParamsProvider,
      Provider<AccountProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
    OperationRequest instance = new OperationRequest();
    // Both managers are resolved here, which means each instance holds the objects that existed
    // when it was built.
    BaseRequest_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseRequest_MembersInjector.injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
    // The map providers themselves are injected, not their maps, so a map is only obtained when
    // the request reads it.
    BaseRequest_MembersInjector.injectMKradioParams(instance, mKradioParamsProvider);
    BaseRequest_MembersInjector.injectMKaolaParams(instance, mKaolaParamsProvider);
    // DoubleCheck.lazy resolves the provider on the first Lazy.get() and returns the cached object
    // after that. For example, getColumnList(parentCode, isContainSub, callback) calls
    // mProfileLazy.get() twice, once for longitude and once for latitude, and both calls return
    // the same AccountProfile.
    BaseRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
    return instance;
  }

  public static OperationRequest_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<Map<String, String>> mKradioParamsProvider,
      Provider<Map<String, String>> mKaolaParamsProvider,
      Provider<AccountProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
    return new OperationRequest_Factory(mRepositoryManagerProvider, mRetrofitUrlManagerProvider, mKradioParamsProvider, mKaolaParamsProvider, mProfileLazyProvider, mGsonLazyProvider, mAccessTokenManagerLazyProvider);
  }

  /**
   * This returns an instance with no BaseRequest members set. Its request methods read
   * mRepositoryManager, mGsonLazy and mProfileLazy, so it needs injection before use, for example
   * through OperationRequest_MembersInjector.injectMembers.
   */
  public static OperationRequest newOperationRequest() {
    return new OperationRequest();
  }
}

/*
 * Creates injected OperationRequest objects for Dagger. get() and the static provideInstance both
 * construct with new and then assign the five BaseApi fields through BaseApiMembersInjector. The
 * repository manager and interceptor are resolved at once, while the profile, Gson and token
 * manager go into lazily cached holders. No scoping is applied here, so each get() returns a new
 * instance.
 */
package com.pelvolio.opensdk.api.operation;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.config.KaolaProfile;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.BaseApiMembersInjector;
import com.pelvolio.opensdk.http.core.DomainRequestInterceptor;
import com.pelvolio.opensdk.http.core.RepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OperationRequestFactory implements Factory<OperationRequest> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<DomainRequestInterceptor> mRetrofitUrlManagerProvider;

  private final Provider<KaolaProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<AccessTokenManager> mAccessTokenManagerLazyProvider;

  public OperationRequestFactory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<DomainRequestInterceptor> mRetrofitUrlManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
    this.mProfileLazyProvider = mProfileLazyProvider;
    this.mGsonLazyProvider = mGsonLazyProvider;
    this.mAccessTokenManagerLazyProvider = mAccessTokenManagerLazyProvider;
  }

  /**
   * Delegates to provideInstance with the stored providers, so both entry points build objects the
   * same way.
   */
  @Override
  public OperationRequest get() {
    return provideInstance(mRepositoryManagerProvider, mRetrofitUrlManagerProvider, mProfileLazyProvider, mGsonLazyProvider, mAccessTokenManagerLazyProvider);
  }

  public static OperationRequest provideInstance(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<DomainRequestInterceptor> mRetrofitUrlManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
    // The constructor and OperationRequest's field initializers run before any of the assignments
    // below, so they see only what BaseApi's own constructor set up.
    OperationRequest instance = new OperationRequest();
    BaseApiMembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseApiMembersInjector.injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
    BaseApiMembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    BaseApiMembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    BaseApiMembersInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static OperationRequestFactory create(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<DomainRequestInterceptor> mRetrofitUrlManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
    return new OperationRequestFactory(mRepositoryManagerProvider, mRetrofitUrlManagerProvider, mProfileLazyProvider, mGsonLazyProvider, mAccessTokenManagerLazyProvider);
  }

  /**
   * Nothing here assigns the BaseApi fields; OperationRequestMembersInjector can fill them
   * afterwards.
   */
  public static OperationRequest newOperationRequest() {
    return new OperationRequest();
  }
}

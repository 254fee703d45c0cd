/*
 * Builds fully wired music request objects for Dagger. get() delegates to provideInstance, which
 * constructs the object with its no-argument constructor and then fills its fields: first through
 * the base-class injector, then through the subclass injector. The repository and URL managers are
 * resolved at once. The two parameter-map providers are stored as providers, and the remaining
 * seven dependencies are wrapped in DoubleCheck lazies so each is fetched only on first use. The
 * factory holds nothing but the eleven providers, and provideInstance creates a new object on
 * every get() call.
 */
package com.pelvolio.opensdk.api.music.qq;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.profile.AppInfo;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.http.core.RepositoryManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

public final class QQMusicRequest_Factory implements Factory<QQMusicRequest> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider;

  /**
   * Passed on as the provider itself rather than a resolved map, so whether the request sees the
   * same map or a fresh one on each read depends on how this provider is bound.
   */
  private final Provider<Map<String, String>> mKradioParamsProvider;

  private final Provider<Map<String, String>> mKaolaParamsProvider;

  /**
   * This provider and the six declared after it are never called here; they are only wrapped in
   * DoubleCheck.lazy, so building a request does not resolve them.
   */
  private final Provider<AppInfo> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<AccessTokenManager> mAccessTokenManagerLazyProvider;

  private final Provider<HashMap<String, String>> mQQMusicCommonParamsLazyProvider;

  private final Provider<HashMap<String, String>> mWxRefreshParamsLazyProvider;

  private final Provider<HashMap<String, String>> mQQRefreshParamsLazyProvider;

  private final Provider<HashMap<String, String>> mQQUserInfoParamsLazyProvider;

  /**
   * Only stores the providers. Parameter order must match create and provideInstance: four
   * providers share the HashMap type and two share the Map type, so a swap would still compile but
   * would wire the wrong map into a field.
   */
  public QQMusicRequest_Factory(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<Map<String, String>> mKradioParamsProvider,
      Provider<Map<String, String>> mKaolaParamsProvider,
      Provider<AppInfo> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
      Provider<HashMap<String, String>> mQQMusicCommonParamsLazyProvider,
      Provider<HashMap<String, String>> mWxRefreshParamsLazyProvider,
      Provider<HashMap<String, String>> mQQRefreshParamsLazyProvider,
      Provider<HashMap<String, String>> mQQUserInfoParamsLazyProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
    this.mKradioParamsProvider = mKradioParamsProvider;
    this.mKaolaParamsProvider = mKaolaParamsProvider;
    this.mProfileLazyProvider = mProfileLazyProvider;
    this.mGsonLazyProvider = mGsonLazyProvider;
    this.mAccessTokenManagerLazyProvider = mAccessTokenManagerLazyProvider;
    this.mQQMusicCommonParamsLazyProvider = mQQMusicCommonParamsLazyProvider;
    this.mWxRefreshParamsLazyProvider = mWxRefreshParamsLazyProvider;
    this.mQQRefreshParamsLazyProvider = mQQRefreshParamsLazyProvider;
    this.mQQUserInfoParamsLazyProvider = mQQUserInfoParamsLazyProvider;
  }

  @Override
  public QQMusicRequest get() {
    // Forwards the fields in declaration order; reordering the same-typed map providers here would
    // not be caught by the compiler.
    return provideInstance(mRepositoryManagerProvider, mRetrofitUrlManagerProvider,
        mKradioParamsProvider, mKaolaParamsProvider, mProfileLazyProvider, mGsonLazyProvider,
        mAccessTokenManagerLazyProvider, mQQMusicCommonParamsLazyProvider, mWxRefreshParamsLazyProvider, mQQRefreshParamsLazyProvider, mQQUserInfoParamsLazyProvider);
  }

  public static QQMusicRequest provideInstance(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<Map<String, String>> mKradioParamsProvider,
      Provider<Map<String, String>> mKaolaParamsProvider,
      Provider<AppInfo> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
      Provider<HashMap<String, String>> mQQMusicCommonParamsLazyProvider,
      Provider<HashMap<String, String>> mWxRefreshParamsLazyProvider,
      Provider<HashMap<String, String>> mQQRefreshParamsLazyProvider,
      Provider<HashMap<String, String>> mQQUserInfoParamsLazyProvider) {
    // Fields stay null until the injector calls below have run, so the instance is only usable
    // once it is returned.
    QQMusicRequest instance = new QQMusicRequest();
    // Only the repository and URL managers are resolved eagerly with get(), so a failing binding
    // for either surfaces when the request is built rather than on first use.
    BaseRequest_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseRequest_MembersInjector.injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
    // The two parameter maps are injected as providers, not as values.
    BaseRequest_MembersInjector.injectMKradioParams(instance, mKradioParamsProvider);
    BaseRequest_MembersInjector.injectMKaolaParams(instance, mKaolaParamsProvider);
    // DoubleCheck.lazy makes the provider's get() run at most once, on first access, with the
    // result cached for the life of this request instance.
    BaseRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
    // Subclass fields are set after the base-class ones, through the static setters of the members
    // injector in this package.
    QQMusicRequest_MembersInjector.injectMQQMusicCommonParamsLazy(instance, DoubleCheck.lazy(mQQMusicCommonParamsLazyProvider));
    QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(instance, DoubleCheck.lazy(mWxRefreshParamsLazyProvider));
    QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(instance, DoubleCheck.lazy(mQQRefreshParamsLazyProvider));
    QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(instance, DoubleCheck.lazy(mQQUserInfoParamsLazyProvider));
    return instance;
  }

  /**
   * Static entry point that wraps the same eleven providers in a factory, with arguments forwarded
   * in constructor order.
   */
  public static QQMusicRequest_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<Map<String, String>> mKradioParamsProvider,
      Provider<Map<String, String>> mKaolaParamsProvider,
      Provider<AppInfo> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
      Provider<HashMap<String, String>> mQQMusicCommonParamsLazyProvider,
      Provider<HashMap<String, String>> mWxRefreshParamsLazyProvider,
      Provider<HashMap<String, String>> mQQRefreshParamsLazyProvider,
      Provider<HashMap<String, String>> mQQUserInfoParamsLazyProvider) {
    return new QQMusicRequest_Factory(mRepositoryManagerProvider, mRetrofitUrlManagerProvider, mKradioParamsProvider, mKaolaParamsProvider, mProfileLazyProvider, mGsonLazyProvider, mAccessTokenManagerLazyProvider, mQQMusicCommonParamsLazyProvider, mWxRefreshParamsLazyProvider, mQQRefreshParamsLazyProvider, mQQUserInfoParamsLazyProvider
        );
  }

  /**
   * Returns a bare instance with no fields set; callers must inject its members, for example
   * through the members injector, before using it.
   */
  public static QQMusicRequest newQQMusicRequest() {
    return new QQMusicRequest();
  }
}

/*
 * Builds QQMusicRequest instances for the injector. get() calls provideInstance, which runs the
 * no-argument constructor and then sets the BaseRequest members, followed by the QQMusicRequest
 * members, from the stored providers. The repository and URL managers are resolved immediately,
 * the parameter maps are passed on as providers, and the profile, Gson and both token managers are
 * wrapped with DoubleCheck.lazy. create() builds the factory from the twelve providers, and
 * newQQMusicRequest() constructs an instance without this member injection.
 */
package com.pelvolio.opensdk.api.music.qq;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

public final class QQMusicRequest_Factory implements Factory<QQMusicRequest> {
  /**
   * These two providers feed BaseRequest's managers and are resolved to instances each time an
   * object is built.
   */
  private final Provider<IRepositoryManager> mRepositoryManagerProvider;

  private final Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider;

  /**
   * The Kradio and Kaola parameter providers are given to BaseRequest as providers, not as values.
   */
  private final Provider<Map<String, String>> mKradioParamsProvider;

  private final Provider<Map<String, String>> mKaolaParamsProvider;

  /**
   * The profile, Gson and Kaola token manager providers are wrapped into Lazy holders for each new
   * instance.
   */
  private final Provider<KaolaProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<KaolaAccessTokenManager> mKaolaAccessTokenManagerLazyProvider;

  private final Provider<HashMap<String, String>> mQQMusicCommonParamsLazyProvider;

  private final Provider<HashMap<String, String>> mWxRefreshParamsLazyProvider;

  private final Provider<HashMap<String, String>> mQQRefreshParamsLazyProvider;

  private final Provider<HashMap<String, String>> mQQUserInfoParamsLazyProvider;

  private final Provider<QQMusicAccessTokenManager> mTokenManagerLazyProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public QQMusicRequest_Factory(Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<Map<String, String>> mKradioParamsProvider,
      Provider<Map<String, String>> mKaolaParamsProvider,
      Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<KaolaAccessTokenManager> mKaolaAccessTokenManagerLazyProvider,
      Provider<HashMap<String, String>> mQQMusicCommonParamsLazyProvider,
      Provider<HashMap<String, String>> mWxRefreshParamsLazyProvider,
      Provider<HashMap<String, String>> mQQRefreshParamsLazyProvider,
      Provider<HashMap<String, String>> mQQUserInfoParamsLazyProvider,
      Provider<QQMusicAccessTokenManager> mTokenManagerLazyProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
    this.mKradioParamsProvider = mKradioParamsProvider;
    this.mKaolaParamsProvider = mKaolaParamsProvider;
    this.mProfileLazyProvider = mProfileLazyProvider;
    this.mGsonLazyProvider = mGsonLazyProvider;
    this.mKaolaAccessTokenManagerLazyProvider = mKaolaAccessTokenManagerLazyProvider;
    this.mQQMusicCommonParamsLazyProvider = mQQMusicCommonParamsLazyProvider;
    this.mWxRefreshParamsLazyProvider = mWxRefreshParamsLazyProvider;
    this.mQQRefreshParamsLazyProvider = mQQRefreshParamsLazyProvider;
    this.mQQUserInfoParamsLazyProvider = mQQUserInfoParamsLazyProvider;
    this.mTokenManagerLazyProvider = mTokenManagerLazyProvider;
  }

  @Override
  public QQMusicRequest get() {
    // Each call builds a new QQMusicRequest; the factory itself caches nothing between calls.
    return provideInstance(mRepositoryManagerProvider, mRetrofitUrlManagerProvider, mKradioParamsProvider, mKaolaParamsProvider, mProfileLazyProvider, mGsonLazyProvider, mKaolaAccessTokenManagerLazyProvider, mQQMusicCommonParamsLazyProvider, mWxRefreshParamsLazyProvider, mQQRefreshParamsLazyProvider, mQQUserInfoParamsLazyProvider, mTokenManagerLazyProvider);
  }

  public static QQMusicRequest provideInstance(
      Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<Map<String, String>> mKradioParamsProvider,
      Provider<Map<String, String>> mKaolaParamsProvider,
      Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<KaolaAccessTokenManager> mKaolaAccessTokenManagerLazyProvider,
      Provider<HashMap<String, String>> mQQMusicCommonParamsLazyProvider,
      Provider<HashMap<String, String>> mWxRefreshParamsLazyProvider,
      Provider<HashMap<String, String>> mQQRefreshParamsLazyProvider,
      Provider<HashMap<String, String>> mQQUserInfoParamsLazyProvider,
      Provider<QQMusicAccessTokenManager> mTokenManagerLazyProvider) {
    // The constructor already runs component injection and uses mRepositoryManager; the
    // assignments below come afterwards, so the Retrofit service and domain registration keep
    // whatever the constructor saw.
    QQMusicRequest instance = new QQMusicRequest();
    // These two are resolved now and passed as instances.
    BaseRequest_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseRequest_MembersInjector.injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
    // Passed as the providers themselves, so every later read queries them again.
    BaseRequest_MembersInjector.injectMKradioParams(instance, mKradioParamsProvider);
    BaseRequest_MembersInjector.injectMKaolaParams(instance, mKaolaParamsProvider);
    // DoubleCheck.lazy calls the provider only on the first get() and then returns that cached
    // value, one holder per instance.
    BaseRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    BaseRequest_MembersInjector.injectMKaolaAccessTokenManagerLazy(instance, DoubleCheck.lazy(mKaolaAccessTokenManagerLazyProvider));
    // Subclass members are set after the base-class ones, from the providers stored for them.
    QQMusicRequest_MembersInjector.injectMQQMusicCommonParamsLazy(instance, mQQMusicCommonParamsLazyProvider);
    QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(instance, mWxRefreshParamsLazyProvider);
    QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(instance, mQQRefreshParamsLazyProvider);
    QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(instance, mQQUserInfoParamsLazyProvider);
    // Wrapped to match the Lazy field type, so the token manager stays unresolved until a login
    // needs it.
    QQMusicRequest_MembersInjector.injectMTokenManagerLazy(instance, DoubleCheck.lazy(mTokenManagerLazyProvider));
    return instance;
  }

  /**
   * Static entry point that builds the factory from the same twelve providers as the constructor.
   */
  public static QQMusicRequest_Factory create(
      Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<Map<String, String>> mKradioParamsProvider,
      Provider<Map<String, String>> mKaolaParamsProvider,
      Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<KaolaAccessTokenManager> mKaolaAccessTokenManagerLazyProvider,
      Provider<HashMap<String, String>> mQQMusicCommonParamsLazyProvider,
      Provider<HashMap<String, String>> mWxRefreshParamsLazyProvider,
      Provider<HashMap<String, String>> mQQRefreshParamsLazyProvider,
      Provider<HashMap<String, String>> mQQUserInfoParamsLazyProvider,
      Provider<QQMusicAccessTokenManager> mTokenManagerLazyProvider) {
    return new QQMusicRequest_Factory(mRepositoryManagerProvider, mRetrofitUrlManagerProvider, mKradioParamsProvider, mKaolaParamsProvider, mProfileLazyProvider, mGsonLazyProvider, mKaolaAccessTokenManagerLazyProvider, mQQMusicCommonParamsLazyProvider, mWxRefreshParamsLazyProvider, mQQRefreshParamsLazyProvider, mQQUserInfoParamsLazyProvider, mTokenManagerLazyProvider);
  }

  /**
   * Plain construction: only the constructor's own component injection applies, and none of the
   * provider assignments in provideInstance.
   */
  public static QQMusicRequest newQQMusicRequest() {
    return new QQMusicRequest();
  }
}

/*
 * Builds QQMusicRequest objects for Dagger and fills them with their dependencies. The nine
 * providers handed to the constructor or to create are kept, and each get call passes them to
 * provideInstance. provideInstance builds a fresh instance and injects it in a fixed order: the
 * five BaseRequest fields first, through BaseRequest_MembersInjector, then the four map providers,
 * through QQMusicRequest_MembersInjector. It applies the same eager, lazy or provider treatment to
 * each dependency as the class's members injector does, so both ways of injecting give the same
 * result.
 */
package com.pelvolio.opensdk.api.music.qq;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.config.AppProfile;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.http.core.RepositoryManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class QQMusicRequest_Factory implements Factory<QQMusicRequest> {
  /**
   * This provider and the URL-manager provider are read at once in provideInstance, so their
   * objects must be available when the request is built.
   */
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider;

  /**
   * This provider and the Gson and token-manager providers are only wrapped in DoubleCheck.lazy at
   * build time, so none of them is read until the request first asks for its value.
   */
  private final Provider<AppProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<AccessTokenManager> mAccessTokenManagerLazyProvider;

  /**
   * The four map providers are handed to the request as they are, so the request goes back to the
   * provider each time it reads one, and no value is cached here.
   */
  private final Provider<Map<String, String>> mQQMusicCommonParamsProvider;

  private final Provider<Map<String, String>> mWxRefreshParamsLazyProvider;

  private final Provider<Map<String, String>> mQQRefreshParamsLazyProvider;

  private final Provider<Map<String, String>> mQQUserInfoParamsLazyProvider;

  /**
   * Stores the providers without reading any of them, so building the factory creates no
   * dependencies.
   */
  public QQMusicRequest_Factory(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<AppProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
      Provider<Map<String, String>> mQQMusicCommonParamsProvider,
      Provider<Map<String, String>> mWxRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQUserInfoParamsLazyProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
    this.mProfileLazyProvider = mProfileLazyProvider;
    this.mGsonLazyProvider = mGsonLazyProvider;
    this.mAccessTokenManagerLazyProvider = mAccessTokenManagerLazyProvider;
    this.mQQMusicCommonParamsProvider = mQQMusicCommonParamsProvider;
    this.mWxRefreshParamsLazyProvider = mWxRefreshParamsLazyProvider;
    this.mQQRefreshParamsLazyProvider = mQQRefreshParamsLazyProvider;
    this.mQQUserInfoParamsLazyProvider = mQQUserInfoParamsLazyProvider;
  }

  @Override
  public QQMusicRequest get() {
    // Builds a new, fully injected request on every call; this class keeps no instance.
    return provideInstance(
        mRepositoryManagerProvider,
        mRetrofitUrlManagerProvider,
        mProfileLazyProvider,
        mGsonLazyProvider,
        mAccessTokenManagerLazyProvider,
        mQQMusicCommonParamsProvider,
        mWxRefreshParamsLazyProvider,
        mQQRefreshParamsLazyProvider,
        mQQUserInfoParamsLazyProvider);
  }

  /**
   * Static entry point that does the whole build, so a caller can use it without a factory object.
   */
  public static QQMusicRequest provideInstance(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<AppProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
      Provider<Map<String, String>> mQQMusicCommonParamsProvider,
      Provider<Map<String, String>> mWxRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQUserInfoParamsLazyProvider) {
    QQMusicRequest instance = new QQMusicRequest();
    // Base-class fields are set before the QQMusicRequest fields, the same order injectMembers
    // uses.
    BaseRequest_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    BaseRequest_MembersInjector.injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
    // Each DoubleCheck.lazy call makes a new Lazy for this instance, so every request keeps its
    // own cached profile, Gson and token manager, each got from its provider at most once.
    BaseRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
    // The provider itself is stored, not a map from it, so map contents are fixed only when the
    // request reads them.
    QQMusicRequest_MembersInjector.injectMQQMusicCommonParams(instance, mQQMusicCommonParamsProvider);
    QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(instance, mWxRefreshParamsLazyProvider);
    QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(instance, mQQRefreshParamsLazyProvider);
    QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(instance, mQQUserInfoParamsLazyProvider);
    return instance;
  }

  /**
   * Wraps the providers in a factory, unchanged and in the same parameter order the constructor
   * takes.
   */
  public static QQMusicRequest_Factory create(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<AppProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
      Provider<Map<String, String>> mQQMusicCommonParamsProvider,
      Provider<Map<String, String>> mWxRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQUserInfoParamsLazyProvider) {
    return new QQMusicRequest_Factory(
        mRepositoryManagerProvider,
        mRetrofitUrlManagerProvider,
        mProfileLazyProvider,
        mGsonLazyProvider,
        mAccessTokenManagerLazyProvider,
        mQQMusicCommonParamsProvider,
        mWxRefreshParamsLazyProvider,
        mQQRefreshParamsLazyProvider,
        mQQUserInfoParamsLazyProvider);
  }

  /**
   * Returns a request with no fields injected; the caller must inject it, for example with
   * QQMusicRequest_MembersInjector, before using it.
   */
  public static QQMusicRequest newQQMusicRequest() {
    return new QQMusicRequest();
  }
}

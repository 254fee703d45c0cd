/*
 * Fills the dependency fields of a QQMusicRequest for Dagger. injectMembers first passes five
 * values to the static setters of BaseRequest_MembersInjector. Two of them are resolved at once
 * with get(), and three are wrapped in DoubleCheck.lazy. It then stores four Map providers
 * directly on the request, so the request gets Provider objects rather than maps and resolves them
 * only when it calls get() itself. The constructor and create only store providers, so no
 * dependency is built until injectMembers runs.
 */
package com.pelvolio.opensdk.api.music.qq;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class QQMusicRequest_MembersInjector implements MembersInjector<QQMusicRequest> {
  /**
   * The repository manager and URL manager providers are each called once per injectMembers call,
   * so each injection receives whatever instance the binding yields at that moment.
   */
  private final Provider<IRepositoryManager> mRepositoryManagerProvider;

  private final Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider;

  /**
   * These three providers are wrapped by DoubleCheck.lazy at injection time. Each injected Lazy
   * calls its provider at most once, on first get(), and returns the cached value afterwards.
   */
  private final Provider<KaolaProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<AccessTokenManager> mAccessTokenManagerLazyProvider;

  /**
   * The four Map providers are passed through unwrapped, whatever their names say. The request
   * holds the Provider itself and decides when to call get().
   */
  private final Provider<Map<String, String>> mQQMusicCommonParamsProvider;

  private final Provider<Map<String, String>> mWxRefreshParamsLazyProvider;

  private final Provider<Map<String, String>> mQQRefreshParamsLazyProvider;

  private final Provider<Map<String, String>> mQQUserInfoParamsLazyProvider;

  /**
   * Only stores the providers and calls none of them, so building the injector triggers no object
   * creation.
   */
  public QQMusicRequest_MembersInjector(
      Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider,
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

  /**
   * Arguments are forwarded in the constructor's order. Four of them share the type
   * Provider<Map<String, String>>, so swapping any two still compiles and silently puts the wrong
   * map into the wrong field.
   */
  public static MembersInjector<QQMusicRequest> create(
      Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
      Provider<Map<String, String>> mQQMusicCommonParamsProvider,
      Provider<Map<String, String>> mWxRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQUserInfoParamsLazyProvider) {
    return new QQMusicRequest_MembersInjector(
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

  @Override
  public void injectMembers(QQMusicRequest instance) {
    // Inherited BaseRequest fields are injected before the subclass fields, through the base
    // injector's static methods, so the subclass reuses that logic instead of writing those fields
    // itself.
    BaseRequest_MembersInjector.injectMRepositoryManager(
        instance, mRepositoryManagerProvider.get());
    BaseRequest_MembersInjector.injectMRetrofitUrlManager(
        instance, mRetrofitUrlManagerProvider.get());
    BaseRequest_MembersInjector.injectMProfileLazy(
        instance, DoubleCheck.lazy(mProfileLazyProvider));
    BaseRequest_MembersInjector.injectMGsonLazy(
        instance, DoubleCheck.lazy(mGsonLazyProvider));
    BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(
        instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
    // Subclass-only fields come last and are assigned as raw providers, matching the field types
    // on QQMusicRequest.
    injectMQQMusicCommonParams(instance, mQQMusicCommonParamsProvider);
    injectMWxRefreshParamsLazy(instance, mWxRefreshParamsLazyProvider);
    injectMQQRefreshParamsLazy(instance, mQQRefreshParamsLazyProvider);
    injectMQQUserInfoParamsLazy(instance, mQQUserInfoParamsLazyProvider);
  }

  /**
   * The direct field assignment compiles only because the field is visible from this package.
   * Making it private would break this injector.
   */
  public static void injectMQQMusicCommonParams(QQMusicRequest instance,
      Provider<Map<String, String>> mQQMusicCommonParams) {
    instance.mQQMusicCommonParams = mQQMusicCommonParams;
  }

  public static void injectMWxRefreshParamsLazy(QQMusicRequest instance,
      Provider<Map<String, String>> mWxRefreshParamsLazy) {
    instance.mWxRefreshParamsLazy = mWxRefreshParamsLazy;
  }

  public static void injectMQQRefreshParamsLazy(QQMusicRequest instance,
      Provider<Map<String, String>> mQQRefreshParamsLazy) {
    instance.mQQRefreshParamsLazy = mQQRefreshParamsLazy;
  }

  public static void injectMQQUserInfoParamsLazy(QQMusicRequest instance,
      Provider<Map<String, String>> mQQUserInfoParamsLazy) {
    instance.mQQUserInfoParamsLazy = mQQUserInfoParamsLazy;
  }
}

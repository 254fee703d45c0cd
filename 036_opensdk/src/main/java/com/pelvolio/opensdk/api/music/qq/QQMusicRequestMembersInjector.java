/*
 * Fills the fields of a QqMusicApi after it has been constructed, working as a Dagger members
 * injector built from nine providers. injectMembers first sets the five shared API fields through
 * ApiFieldInjector. It resolves the repository and URL managers at once and wraps the profile,
 * Gson and access token manager in memoizing lazies. It then stores the four Map<String, String>
 * providers on the instance without resolving them. The static inject methods write the instance's
 * fields directly, which works because QqMusicApi sits in the same package.
 */
package com.pelvolio.opensdk.api.music.qq;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.profile.AccountProfile;
import com.pelvolio.opensdk.api.ApiFieldInjector;
import com.pelvolio.opensdk.http.core.RepositoryManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class QQMusicRequestMembersInjector implements MembersInjector<QqMusicApi> {
  private final Provider<RepositoryManager> mRepositoryManagerProvider;

  private final Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider;

  private final Provider<AccountProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<AccessTokenManager> mAccessTokenManagerLazyProvider;

  /**
   * The four map providers share one type, so only their parameter position tells them apart; the
   * constructor, create and injectMembers must keep the same order or the maps land in the wrong
   * fields.
   */
  private final Provider<Map<String, String>> mQQMusicCommonParamsProvider;

  private final Provider<Map<String, String>> mWxRefreshParamsLazyProvider;

  private final Provider<Map<String, String>> mQQRefreshParamsLazyProvider;

  private final Provider<Map<String, String>> mQQUserInfoParamsLazyProvider;

  public QQMusicRequestMembersInjector(Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<AccountProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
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
   * Static entry point for generated component code; it adds nothing beyond the constructor and
   * passes the providers in the same order.
   */
  public static MembersInjector<QqMusicApi> create(
      Provider<RepositoryManager> mRepositoryManagerProvider,
      Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
      Provider<AccountProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
      Provider<Map<String, String>> mQQMusicCommonParamsProvider,
      Provider<Map<String, String>> mWxRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQUserInfoParamsLazyProvider) {
    return new QQMusicRequestMembersInjector(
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
  public void injectMembers(QqMusicApi instance) {
    // get() runs now, so both managers are created or fetched at injection time, and a failure in
    // either binding is thrown from here.
    ApiFieldInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    ApiFieldInjector.injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
    // DoubleCheck.lazy holds off on the provider until the instance first calls get(), then
    // returns the same cached object on every later call.
    ApiFieldInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    ApiFieldInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    ApiFieldInjector
        .injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
    // The provider itself is stored, not its value, so each map is built only when QqMusicApi
    // calls get() on the field, and it can differ between calls if its binding is unscoped.
    injectMQQMusicCommonParams(instance, mQQMusicCommonParamsProvider);
    injectMWxRefreshParamsLazy(instance, mWxRefreshParamsLazyProvider);
    injectMQQRefreshParamsLazy(instance, mQQRefreshParamsLazyProvider);
    injectMQQUserInfoParamsLazy(instance, mQQUserInfoParamsLazyProvider);
  }

  /**
   * Public static so generated code can set this one field without creating an injector; it
   * overwrites whatever provider the field held before.
   */
  public static void injectMQQMusicCommonParams(QqMusicApi instance,
      Provider<Map<String, String>> mQQMusicCommonParams) {
    instance.mQQMusicCommonParams = mQQMusicCommonParams;
  }

  public static void injectMWxRefreshParamsLazy(QqMusicApi instance,
      Provider<Map<String, String>> mWxRefreshParamsLazy) {
    instance.mWxRefreshParamsLazy = mWxRefreshParamsLazy;
  }

  public static void injectMQQRefreshParamsLazy(QqMusicApi instance,
      Provider<Map<String, String>> mQQRefreshParamsLazy) {
    instance.mQQRefreshParamsLazy = mQQRefreshParamsLazy;
  }

  public static void injectMQQUserInfoParamsLazy(QqMusicApi instance,
      Provider<Map<String, String>> mQQUserInfoParamsLazy) {
    instance.mQQUserInfoParamsLazy = mQQUserInfoParamsLazy;
  }
}

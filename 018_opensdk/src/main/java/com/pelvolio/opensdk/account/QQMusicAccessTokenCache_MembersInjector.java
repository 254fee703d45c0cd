/*
 * Fills the two injectable fields of an existing QQMusicAccessTokenCache: a Lazy<Gson> and a
 * QQMusicAccessToken. injectMembers reads both providers on each call. The cache factory also
 * calls the static setters directly after it constructs the instance.
 */
package com.pelvolio.opensdk.account;

import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import com.google.gson.Gson;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class QQMusicAccessTokenCache_MembersInjector implements MembersInjector<QQMusicAccessTokenCache> {
  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<QQMusicAccessToken> mAccessTokenProvider;

  public QQMusicAccessTokenCache_MembersInjector(Provider<Gson> mGsonLazyProvider,
      Provider<QQMusicAccessToken> mAccessTokenProvider) {
    this.mGsonLazyProvider = mGsonLazyProvider;
    this.mAccessTokenProvider = mAccessTokenProvider;
  }

  public static MembersInjector<QQMusicAccessTokenCache> create(
      Provider<Gson> mGsonLazyProvider, Provider<QQMusicAccessToken> mAccessTokenProvider) {
    return new QQMusicAccessTokenCache_MembersInjector(mGsonLazyProvider, mAccessTokenProvider);
  }

  @Override
  public void injectMembers(QQMusicAccessTokenCache instance) {
    // DoubleCheck.lazy calls the provider once, on the Lazy's first get(), and later calls return
    // that same Gson.
    injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    injectMAccessToken(instance, mAccessTokenProvider.get());
  }

  /**
   * Takes Object and casts it, so anything other than a QQMusicAccessTokenCache throws
   * ClassCastException. The field is assigned directly, which requires it to be visible within the
   * package.
   */
  public static void injectMGsonLazy(Object instance, Lazy<Gson> mGsonLazy) {
    ((QQMusicAccessTokenCache) instance).mGsonLazy = mGsonLazy;
  }

  /**
   * Both the target and the value are cast, so a value that is not a QQMusicAccessToken fails here
   * with ClassCastException.
   */
  public static void injectMAccessToken(Object instance, Object mAccessToken) {
    ((QQMusicAccessTokenCache) instance).mAccessToken = (QQMusicAccessToken) mAccessToken;
  }
}

/*
 * Sets the token manager field of an existing QQMusicTokenInterceptor, fetching a value from its
 * provider on each injectMembers call.
 */
package com.pelvolio.opensdk.api.music.qq;

import com.pelvolio.opensdk.account.token.AccessTokenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QQMusicTokenInterceptor_MembersInjector implements MembersInjector<QQMusicTokenInterceptor> {
  private final Provider<AccessTokenManager> mTokenManagerProvider;

  public QQMusicTokenInterceptor_MembersInjector(
      Provider<AccessTokenManager> mTokenManagerProvider) {
    this.mTokenManagerProvider = mTokenManagerProvider;
  }

  public static MembersInjector<QQMusicTokenInterceptor> create(
      Provider<AccessTokenManager> mTokenManagerProvider) {
    return new QQMusicTokenInterceptor_MembersInjector(mTokenManagerProvider);
  }

  @Override
  public void injectMembers(QQMusicTokenInterceptor instance) {
    injectMTokenManager(instance, mTokenManagerProvider.get());
  }

  /**
   * Assigns the package-private field directly; the factory also calls this static method after
   * constructing an instance itself.
   */
  public static void injectMTokenManager(QQMusicTokenInterceptor instance,
      AccessTokenManager mTokenManager) {
    instance.mTokenManager = mTokenManager;
  }
}

/*
 * Dagger factory for the interceptor. get and provideInstance build a new instance with the
 * no-argument constructor and then set its token manager through the members injector, so each
 * call yields a separate interceptor.
 */
package com.pelvolio.opensdk.api.music.qq;

import com.pelvolio.opensdk.account.token.AccessTokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QQMusicTokenInterceptor_Factory implements Factory<QQMusicTokenInterceptor> {
  private final Provider<AccessTokenManager> mTokenManagerProvider;

  public QQMusicTokenInterceptor_Factory(Provider<AccessTokenManager> mTokenManagerProvider) {
    this.mTokenManagerProvider = mTokenManagerProvider;
  }

  @Override
  public QQMusicTokenInterceptor get() {
    return provideInstance(mTokenManagerProvider);
  }

  public static QQMusicTokenInterceptor provideInstance(
      Provider<AccessTokenManager> mTokenManagerProvider) {
    QQMusicTokenInterceptor instance = new QQMusicTokenInterceptor();
    QQMusicTokenInterceptor_MembersInjector.injectMTokenManager(instance, mTokenManagerProvider.get());
    return instance;
  }

  public static QQMusicTokenInterceptor_Factory create(
      Provider<AccessTokenManager> mTokenManagerProvider) {
    return new QQMusicTokenInterceptor_Factory(mTokenManagerProvider);
  }

  /**
   * Returns an instance with mTokenManager left null, so it must be injected before intercept can
   * refresh tokens.
   */
  public static QQMusicTokenInterceptor newQQMusicTokenInterceptor() {
    return new QQMusicTokenInterceptor();
  }
}

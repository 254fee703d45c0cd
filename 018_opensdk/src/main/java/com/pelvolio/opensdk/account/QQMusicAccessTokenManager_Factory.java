/*
 * Builds QQMusicAccessTokenManager objects. provideInstance runs the no-argument constructor, then
 * sets mAccessTokenCache from the provider through the members injector. get() delegates there,
 * creating a new manager on each call.
 */
package com.pelvolio.opensdk.account;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QQMusicAccessTokenManager_Factory implements Factory<QQMusicAccessTokenManager> {
  private final Provider<QQMusicAccessTokenCache> mAccessTokenCacheProvider;

  public QQMusicAccessTokenManager_Factory(
      Provider<QQMusicAccessTokenCache> mAccessTokenCacheProvider) {
    this.mAccessTokenCacheProvider = mAccessTokenCacheProvider;
  }

  @Override
  public QQMusicAccessTokenManager get() {
    return provideInstance(mAccessTokenCacheProvider);
  }

  public static QQMusicAccessTokenManager provideInstance(
      Provider<QQMusicAccessTokenCache> mAccessTokenCacheProvider) {
    QQMusicAccessTokenManager instance = new QQMusicAccessTokenManager();
    // The cache is fetched at build time rather than lazily, so the manager keeps whichever cache
    // instance the provider returns now.
    QQMusicAccessTokenManager_MembersInjector.injectMAccessTokenCache(instance, mAccessTokenCacheProvider.get());
    return instance;
  }

  public static QQMusicAccessTokenManager_Factory create(
      Provider<QQMusicAccessTokenCache> mAccessTokenCacheProvider) {
    return new QQMusicAccessTokenManager_Factory(mAccessTokenCacheProvider);
  }

  /**
   * Skips field injection, leaving mAccessTokenCache null until injectMembers runs.
   */
  public static QQMusicAccessTokenManager newQQMusicAccessTokenManager() {
    return new QQMusicAccessTokenManager();
  }
}

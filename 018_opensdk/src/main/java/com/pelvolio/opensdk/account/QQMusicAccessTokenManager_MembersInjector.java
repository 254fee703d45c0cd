/*
 * Sets the mAccessTokenCache field on an already built QQMusicAccessTokenManager. The manager
 * factory calls the static setter directly after construction.
 */
package com.pelvolio.opensdk.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QQMusicAccessTokenManager_MembersInjector implements MembersInjector<QQMusicAccessTokenManager> {
  private final Provider<QQMusicAccessTokenCache> mAccessTokenCacheProvider;

  public QQMusicAccessTokenManager_MembersInjector(
      Provider<QQMusicAccessTokenCache> mAccessTokenCacheProvider) {
    this.mAccessTokenCacheProvider = mAccessTokenCacheProvider;
  }

  public static MembersInjector<QQMusicAccessTokenManager> create(
      Provider<QQMusicAccessTokenCache> mAccessTokenCacheProvider) {
    return new QQMusicAccessTokenManager_MembersInjector(mAccessTokenCacheProvider);
  }

  @Override
  public void injectMembers(QQMusicAccessTokenManager instance) {
    // Each call pulls the cache from the provider again, so injecting twice can replace the
    // manager's cache with whatever the provider returns at that point.
    injectMAccessTokenCache(instance, mAccessTokenCacheProvider.get());
  }

  /**
   * The value arrives as Object and is cast, failing with ClassCastException if it is not a
   * QQMusicAccessTokenCache.
   */
  public static void injectMAccessTokenCache(QQMusicAccessTokenManager instance,
      Object mAccessTokenCache) {
    instance.mAccessTokenCache = (QQMusicAccessTokenCache) mAccessTokenCache;
  }
}

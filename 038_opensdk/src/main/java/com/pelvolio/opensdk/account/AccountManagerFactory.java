/*
 * Creates QQMusicAccessTokenManager objects whose cache comes from the given provider. get and
 * createInstance construct the manager and then set that cache through
 * QQMusicAccessTokenManager_MembersInjector. newInstance returns a manager with no cache set.
 */
package com.pelvolio.opensdk.account;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountManagerFactory implements Factory<QQMusicAccessTokenManager> {
  private final Provider<QQMusicAccessTokenCache> accountCacheProvider;

  public AccountManagerFactory(Provider<QQMusicAccessTokenCache> accountCacheProvider) {  
    this.accountCacheProvider = accountCacheProvider;
  }

  @Override
  public QQMusicAccessTokenManager get() {  
    return createInstance(accountCacheProvider);
  }

  public static QQMusicAccessTokenManager createInstance(Provider<QQMusicAccessTokenCache> accountCacheProvider) {
    QQMusicAccessTokenManager instance = new QQMusicAccessTokenManager();
    // The provider is queried on each call, so every manager built here receives the cache the
    // provider returns at that moment.
    QQMusicAccessTokenManager_MembersInjector.injectMAccessTokenCache(instance, accountCacheProvider.get());
    return instance;
  }

  public static AccountManagerFactory newFactory(Provider<QQMusicAccessTokenCache> accountCacheProvider) {  
    return new AccountManagerFactory(accountCacheProvider);
  }

  public static QQMusicAccessTokenManager newInstance() {
    return new QQMusicAccessTokenManager();
  }
}

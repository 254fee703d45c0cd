package com.pelvolio.opensdk.account;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccessTokenManagerFactory implements Factory<KaolaAccessTokenManager> {
  private final Provider<AccessTokenCache> tokenCacheProvider;

  public AccessTokenManagerFactory(Provider<AccessTokenCache> tokenCacheProvider) {  
    this.tokenCacheProvider = tokenCacheProvider;
  }

  @Override
  public KaolaAccessTokenManager get() {  
    return createInstance(tokenCacheProvider);
  }

  public static KaolaAccessTokenManager createInstance(Provider<AccessTokenCache> tokenCacheProvider) {
    KaolaAccessTokenManager instance = new KaolaAccessTokenManager();
    KaolaAccessTokenManager_MembersInjector.injectMAccessTokenCache(instance, tokenCacheProvider.get());
    return instance;
  }

  public static AccessTokenManagerFactory newFactory(Provider<AccessTokenCache> tokenCacheProvider) {  
    return new AccessTokenManagerFactory(tokenCacheProvider);
  }

  public static KaolaAccessTokenManager newInstance() {
    return new KaolaAccessTokenManager();
  }
}

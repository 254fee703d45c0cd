/*
 * Creates KaolaAccessTokenManager objects. createInstance, which get also uses, calls the empty
 * constructor and then sets the manager's token store from the provider. newInstance only calls
 * the constructor and leaves the store field unset.
 */
package com.pelvolio.opensdk.account;

import com.pelvolio.opensdk.account.token.KaolaTokenStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccessTokenManagerFactory implements Factory<KaolaAccessTokenManager> {
  private final Provider<KaolaTokenStore> tokenCacheProvider;

  public AccessTokenManagerFactory(Provider<KaolaTokenStore> tokenCacheProvider) {  
    this.tokenCacheProvider = tokenCacheProvider;
  }

  @Override
  public KaolaAccessTokenManager get() {  
    return createInstance(tokenCacheProvider);
  }

  public static KaolaAccessTokenManager createInstance(Provider<KaolaTokenStore> tokenCacheProvider) {
    KaolaAccessTokenManager instance = new KaolaAccessTokenManager();
    // The store is read from the provider on each call, so each manager gets whatever the provider
    // yields at that moment.
    KaolaAccessTokenManager_MembersInjector.injectMAccessTokenCache(instance, tokenCacheProvider.get());
    return instance;
  }

  public static AccessTokenManagerFactory newFactory(Provider<KaolaTokenStore> tokenCacheProvider) {  
    return new AccessTokenManagerFactory(tokenCacheProvider);
  }

  public static KaolaAccessTokenManager newInstance() {
    return new KaolaAccessTokenManager();
  }
}

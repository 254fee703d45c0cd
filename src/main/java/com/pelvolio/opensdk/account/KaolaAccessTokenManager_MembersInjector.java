/*
 * Dagger members injector that assigns mAccessTokenCache on an existing KaolaAccessTokenManager.
 * injectMembers takes a value from the provider on each call and passes it to the static setter.
 * The static setter can also be called directly, and it needs the field to be reachable from this
 * package.
 */
package com.pelvolio.opensdk.account;

import com.pelvolio.opensdk.account.token.KaolaTokenStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KaolaAccessTokenManager_MembersInjector implements MembersInjector<KaolaAccessTokenManager> {
  private final Provider<KaolaTokenStore> mAccessTokenCacheProvider;

  public KaolaAccessTokenManager_MembersInjector(Provider<KaolaTokenStore> mAccessTokenCacheProvider) {
    this.mAccessTokenCacheProvider = mAccessTokenCacheProvider;
  }

  @Override
  public void injectMembers(KaolaAccessTokenManager instance) {
    // Whether repeated injections share one store depends on the scope behind the provider.
    injectMAccessTokenCache(instance, mAccessTokenCacheProvider.get());
  }

  public static void injectMAccessTokenCache(KaolaAccessTokenManager instance, KaolaTokenStore mAccessTokenCache) {
    instance.mAccessTokenCache = mAccessTokenCache;
  }
}

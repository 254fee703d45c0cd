/*
 * Sets AccessTokenManager's token-store map: injectMembers takes a fresh value from the provider
 * each time it runs, and the static injectTokenStores assigns a given map directly. The map's keys
 * become the keys AccessTokenManager caches tokens under.
 */
package com.pelvolio.opensdk.account.token;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class AccessTokenManagerMembersInjector implements MembersInjector<AccessTokenManager> {
  private final Provider<Map<String, TokenStore>> tokenStoresProvider;

  public AccessTokenManagerMembersInjector(
      Provider<Map<String, TokenStore>> tokenStoresProvider) {
    this.tokenStoresProvider = tokenStoresProvider;
  }

  public static MembersInjector<AccessTokenManager> create(
      Provider<Map<String, TokenStore>> tokenStoresProvider) {
    return new AccessTokenManagerMembersInjector(tokenStoresProvider);
  }

  @Override
  public void injectMembers(AccessTokenManager instance) {
    // Whether each call yields the same map depends on the provider's scope.
    instance.tokenStores = tokenStoresProvider.get();
  }

  public static void injectTokenStores(
      AccessTokenManager instance, Map<String, TokenStore> tokenStores) {
    instance.tokenStores = tokenStores;
  }
}

/*
 * Sets the token and Gson fields of an existing KaolaTokenStore. injectMembers takes a token from
 * its provider immediately and wraps the Gson provider so it is called at most once, on first use.
 * The static inject methods assign given values directly, and KaolaTokenStoreFactory uses them
 * after construction.
 */
package com.pelvolio.opensdk.account.token;

import com.google.gson.Gson;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class KaolaTokenStoreMembersInjector implements MembersInjector<KaolaTokenStore> {
  private final Provider<KaolaAccessToken> accessTokenProvider;

  private final Provider<Gson> gsonProvider;

  public KaolaTokenStoreMembersInjector(
      Provider<KaolaAccessToken> accessTokenProvider, Provider<Gson> gsonProvider) {
    this.accessTokenProvider = accessTokenProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<KaolaTokenStore> create(
      Provider<KaolaAccessToken> accessTokenProvider, Provider<Gson> gsonProvider) {
    return new KaolaTokenStoreMembersInjector(accessTokenProvider, gsonProvider);
  }

  @Override
  public void injectMembers(KaolaTokenStore instance) {
    // Each injection takes a token from the provider; the store then owns it as the target of its
    // fallback load.
    instance.token = accessTokenProvider.get();
    instance.gson = DoubleCheck.lazy(gsonProvider);
  }

  public static void injectToken(KaolaTokenStore instance, KaolaAccessToken token) {
    instance.token = token;
  }

  public static void injectGson(KaolaTokenStore instance, Lazy<Gson> gson) {
    instance.gson = gson;
  }
}

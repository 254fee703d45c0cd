/*
 * Builds a KaolaTokenStore: the constructor receives the Application, then the token field is set
 * from accessTokenProvider and the Gson field from a lazy wrapper. get delegates to the static
 * provide method, so each call makes a new store with its own token. create is equivalent to the
 * constructor. newKaolaTokenStore builds a store from the Application alone, leaving token and
 * gson unset.
 */
package com.pelvolio.opensdk.account.token;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class KaolaTokenStoreFactory implements Factory<KaolaTokenStore> {
  private final Provider<Application> applicationProvider;

  private final Provider<KaolaAccessToken> accessTokenProvider;

  private final Provider<Gson> gsonProvider;

  public KaolaTokenStoreFactory(
      Provider<Application> applicationProvider,
      Provider<KaolaAccessToken> accessTokenProvider,
      Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.accessTokenProvider = accessTokenProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public KaolaTokenStore get() {
    return provideKaolaTokenStore(applicationProvider, accessTokenProvider, gsonProvider);
  }

  public static KaolaTokenStore provideKaolaTokenStore(
      Provider<Application> applicationProvider,
      Provider<KaolaAccessToken> accessTokenProvider,
      Provider<Gson> gsonProvider) {
    KaolaTokenStore instance =
        new KaolaTokenStore(applicationProvider.get());
    // The token must be set before any load, whose fallback path writes into it.
    KaolaTokenStoreMembersInjector.injectToken(instance, accessTokenProvider.get());
    // Within a store, the Gson provider is called at most once, on first use.
    KaolaTokenStoreMembersInjector.injectGson(instance, DoubleCheck.lazy(gsonProvider));
    return instance;
  }

  public static KaolaTokenStoreFactory create(
      Provider<Application> applicationProvider,
      Provider<KaolaAccessToken> accessTokenProvider,
      Provider<Gson> gsonProvider) {
    return new KaolaTokenStoreFactory(applicationProvider, accessTokenProvider, gsonProvider);
  }

  /**
   * The token and gson fields stay null here, so callers must inject both before calling save or
   * load.
   */
  public static KaolaTokenStore newKaolaTokenStore(Application application) {
    return new KaolaTokenStore(application);
  }
}

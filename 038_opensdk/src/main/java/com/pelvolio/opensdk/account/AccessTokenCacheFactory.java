/*
 * Builds KaolaTokenStore objects for the dependency graph. The store is constructed with the
 * Application, then receives a token and a lazily created Gson through
 * KaolaTokenStoreMembersInjector. get and createInstance follow this full path and read each
 * provider at construction time. createFromApplication only calls the constructor and sets neither
 * field.
 */
package com.pelvolio.opensdk.account;

import android.app.Application;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.token.KaolaTokenStore;
import com.pelvolio.opensdk.account.token.KaolaTokenStoreMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccessTokenCacheFactory implements Factory<KaolaTokenStore> {
  private final Provider<Application> application;

  private final Provider<KaolaAccessToken> accessTokenProvider;

  private final Provider<Gson> gsonProvider;

  public AccessTokenCacheFactory(Provider<Application> application, Provider<KaolaAccessToken> accessTokenProvider, Provider<Gson> gsonProvider) {  
    this.application = application;
    this.accessTokenProvider = accessTokenProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public KaolaTokenStore get() {  
    return createInstance(application, accessTokenProvider, gsonProvider);
  }

  public static KaolaTokenStore createInstance(Provider<Application> application, Provider<KaolaAccessToken> accessTokenProvider, Provider<Gson> gsonProvider) {
    KaolaTokenStore instance = new KaolaTokenStore(application.get());
    // accessTokenProvider is asked again on every call, so separately built stores get separate
    // token objects unless the provider returns a shared one.
    KaolaTokenStoreMembersInjector.injectToken(instance, accessTokenProvider.get());
    // DoubleCheck.lazy defers the Gson request to first use and then reuses that object for this
    // store.
    KaolaTokenStoreMembersInjector.injectGson(instance, DoubleCheck.lazy(gsonProvider));
    return instance;
  }

  public static AccessTokenCacheFactory newFactory(Provider<Application> application, Provider<KaolaAccessToken> accessTokenProvider, Provider<Gson> gsonProvider) {  
    return new AccessTokenCacheFactory(application, accessTokenProvider, gsonProvider);
  }

  public static KaolaTokenStore createFromApplication(Application application) {
    return new KaolaTokenStore(application);
  }
}

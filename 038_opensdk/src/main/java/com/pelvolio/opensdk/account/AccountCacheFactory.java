/*
 * Builds QQMusicAccessTokenCache objects from the Application, a lazy Gson and a
 * QQMusicAccessToken taken from their providers. get delegates to createInstance, which constructs
 * the cache and then sets both fields through QQMusicAccessTokenCache_MembersInjector.
 * createFromApplication calls only the constructor and sets neither field.
 */
package com.pelvolio.opensdk.account;

import android.app.Application;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountCacheFactory implements Factory<QQMusicAccessTokenCache> {
  private final Provider<Application> application;

  private final Provider<Gson> gsonProvider;

  private final Provider<QQMusicAccessToken> tokenInfoProvider;

  public AccountCacheFactory(Provider<Application> application, Provider<Gson> gsonProvider, Provider<QQMusicAccessToken> tokenInfoProvider) {  
    this.application = application;
    this.gsonProvider = gsonProvider;
    this.tokenInfoProvider = tokenInfoProvider;
  }

  @Override
  public QQMusicAccessTokenCache get() {  
    return createInstance(application, gsonProvider, tokenInfoProvider);
  }

  public static QQMusicAccessTokenCache createInstance(Provider<Application> application, Provider<Gson> gsonProvider, Provider<QQMusicAccessToken> tokenInfoProvider) {
    QQMusicAccessTokenCache instance = new QQMusicAccessTokenCache(application.get());
    // The token is fetched immediately, while Gson is wrapped in DoubleCheck.lazy. Gson is
    // therefore created on first use and then cached for this instance.
    QQMusicAccessTokenCache_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(gsonProvider));
    // Both the cache and the token are passed to the injector method typed as Object.
    QQMusicAccessTokenCache_MembersInjector.injectMAccessToken((Object) instance, (Object) tokenInfoProvider.get());
    return instance;
  }

  public static AccountCacheFactory newFactory(Provider<Application> application, Provider<Gson> gsonProvider, Provider<QQMusicAccessToken> tokenInfoProvider) {  
    return new AccountCacheFactory(application, gsonProvider, tokenInfoProvider);
  }

  public static QQMusicAccessTokenCache createFromApplication(Application application) {
    return new QQMusicAccessTokenCache(application);
  }
}

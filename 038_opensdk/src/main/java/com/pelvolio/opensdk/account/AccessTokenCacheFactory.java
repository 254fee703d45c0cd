package com.pelvolio.opensdk.account;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccessTokenCacheFactory implements Factory<AccessTokenCache> {
  private final Provider<Application> application;

  private final Provider<AccessToken> accessTokenProvider;

  private final Provider<Gson> gsonProvider;

  public AccessTokenCacheFactory(Provider<Application> application, Provider<AccessToken> accessTokenProvider, Provider<Gson> gsonProvider) {  
    this.application = application;
    this.accessTokenProvider = accessTokenProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AccessTokenCache get() {  
    return createInstance(application, accessTokenProvider, gsonProvider);
  }

  public static AccessTokenCache createInstance(Provider<Application> application, Provider<AccessToken> accessTokenProvider, Provider<Gson> gsonProvider) {
    AccessTokenCache instance = new AccessTokenCache(application.get());
    AccessTokenCache_MembersInjector.injectAccessToken(instance, accessTokenProvider.get());
    AccessTokenCache_MembersInjector.injectGson(instance, DoubleCheck.lazy(gsonProvider));
    return instance;
  }

  public static AccessTokenCacheFactory newFactory(Provider<Application> application, Provider<AccessToken> accessTokenProvider, Provider<Gson> gsonProvider) {  
    return new AccessTokenCacheFactory(application, accessTokenProvider, gsonProvider);
  }

  public static AccessTokenCache createFromApplication(Application application) {
    return new AccessTokenCache(application);
  }
}

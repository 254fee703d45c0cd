package com.pelvolio.opensdk.account;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountCacheFactory implements Factory<AccountCache> {
  private final Provider<Application> application;

  private final Provider<Gson> gsonProvider;

  private final Provider<TokenInfo> tokenInfoProvider;

  public AccountCacheFactory(Provider<Application> application, Provider<Gson> gsonProvider, Provider<TokenInfo> tokenInfoProvider) {  
    this.application = application;
    this.gsonProvider = gsonProvider;
    this.tokenInfoProvider = tokenInfoProvider;
  }

  @Override
  public AccountCache get() {  
    return createInstance(application, gsonProvider, tokenInfoProvider);
  }

  public static AccountCache createInstance(Provider<Application> application, Provider<Gson> gsonProvider, Provider<TokenInfo> tokenInfoProvider) {
    AccountCache instance = new AccountCache(application.get());
    AccountCache_MembersInjector.injectGson(instance, DoubleCheck.lazy(gsonProvider));
    AccountCache_MembersInjector.injectTokenInfo((Object) instance, (Object) tokenInfoProvider.get());
    return instance;
  }

  public static AccountCacheFactory newFactory(Provider<Application> application, Provider<Gson> gsonProvider, Provider<TokenInfo> tokenInfoProvider) {  
    return new AccountCacheFactory(application, gsonProvider, tokenInfoProvider);
  }

  public static AccountCache createFromApplication(Application application) {
    return new AccountCache(application);
  }
}

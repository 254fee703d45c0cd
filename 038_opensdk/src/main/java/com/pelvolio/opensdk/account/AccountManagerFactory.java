package com.pelvolio.opensdk.account;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountManagerFactory implements Factory<AccountManager> {
  private final Provider<AccountCache> accountCacheProvider;

  public AccountManagerFactory(Provider<AccountCache> accountCacheProvider) {  
    this.accountCacheProvider = accountCacheProvider;
  }

  @Override
  public AccountManager get() {  
    return createInstance(accountCacheProvider);
  }

  public static AccountManager createInstance(Provider<AccountCache> accountCacheProvider) {
    AccountManager instance = new AccountManager();
    AccountManager_MembersInjector.injectAccountCache(instance, accountCacheProvider.get());
    return instance;
  }

  public static AccountManagerFactory newFactory(Provider<AccountCache> accountCacheProvider) {  
    return new AccountManagerFactory(accountCacheProvider);
  }

  public static AccountManager newInstance() {
    return new AccountManager();
  }
}

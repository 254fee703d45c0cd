package com.pelvolio.opensdk.account;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountInfoFactory implements Factory<AccountInitializer> {
  private final Provider<Application> application;

  private final Provider<LoginInfo> loginInfoProvider;

  public AccountInfoFactory(Provider<Application> application, Provider<LoginInfo> loginInfoProvider) {  
    this.application = application;
    this.loginInfoProvider = loginInfoProvider;
  }

  @Override
  public AccountInitializer get() {  
    return createInstance(application, loginInfoProvider);
  }

  public static AccountInitializer createInstance(Provider<Application> application, Provider<LoginInfo> loginInfoProvider) {
    AccountInitializer instance = new AccountInitializer();
    AccountInitializer_MembersInjector.injectApplication(instance, application.get());
    AccountInitializer_MembersInjector.injectLoginInfo(instance, (Object) loginInfoProvider.get());
    return instance;
  }

  public static AccountInfoFactory newFactory(Provider<Application> application, Provider<LoginInfo> loginInfoProvider) {  
    return new AccountInfoFactory(application, loginInfoProvider);
  }

  public static AccountInitializer newInstance() {
    return new AccountInitializer();
  }
}

package com.pelvolio.opensdk.di.provider;

import com.pelvolio.opensdk.account.AppConfig;
import com.pelvolio.opensdk.account.AppConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountInfoFactory implements Factory<AppConfig> {
  private final RequestParamsModule module;
  private final Provider<AppConfigManager> accountManagerProvider;

  private AccountInfoFactory(
      RequestParamsModule module,
      Provider<AppConfigManager> accountManagerProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
  }

  private AppConfig provideInstance() {
    return provideAccountInfo(accountManagerProvider.get());
  }

  private static AppConfig provideFromProvider(Provider<AppConfigManager> accountManagerProvider) {
    return provideAccountInfo(accountManagerProvider.get());
  }

  @Override
  public AppConfig get() {
    return Preconditions.checkNotNull(
        accountManagerProvider.get().getStore(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AccountInfoFactory create(
      RequestParamsModule module,
      Provider<AppConfigManager> accountManagerProvider) {
    return new AccountInfoFactory(module, accountManagerProvider);
  }

  private static AppConfig provideAccountInfo(AppConfigManager manager) {
    return Preconditions.checkNotNull(
        manager.getStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

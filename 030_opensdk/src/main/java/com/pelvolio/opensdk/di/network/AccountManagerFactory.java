package com.pelvolio.opensdk.di.network;

import com.pelvolio.opensdk.account.config.AccountManager;
import com.pelvolio.opensdk.account.config.AppInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountManagerFactory implements Factory<AccountManager> {
  private final KaolaParamsModule module;

  private final Provider<AppInfo> profileManagerProvider;

  public AccountManagerFactory(KaolaParamsModule module,
      Provider<AppInfo> profileManagerProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager(module, profileManagerProvider);
  }

  public static AccountManager provideAccountManager(KaolaParamsModule module,
      Provider<AppInfo> profileManagerProvider) {
    return provideAccountManagerNonNull(module, profileManagerProvider.get());
  }

  public static AccountManagerFactory create(KaolaParamsModule module,
      Provider<AppInfo> profileManagerProvider) {
    return new AccountManagerFactory(module, profileManagerProvider);
  }

  public static AccountManager provideAccountManagerNonNull(KaolaParamsModule instance,
      AppInfo profileManager) {
    return Preconditions.checkNotNull(instance.provideAppProfile(profileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

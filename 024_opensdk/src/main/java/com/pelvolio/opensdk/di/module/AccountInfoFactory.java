package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.profile.AccountInfo;
import com.pelvolio.opensdk.account.profile.ProfileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountInfoFactory implements Factory<AccountInfo> {
  private final ApiParamsModule module;

  private final Provider<ProfileManager> profileManagerProvider;

  public AccountInfoFactory(ApiParamsModule module, Provider<ProfileManager> profileManagerProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public AccountInfo get() {
    return provideAccountInfo(module, profileManagerProvider);
  }

  public static AccountInfo provideAccountInfo(ApiParamsModule module, Provider<ProfileManager> profileManagerProvider) {
    return provideAccountInfoChecked(module, profileManagerProvider.get());
  }

  public static AccountInfoFactory create(ApiParamsModule module, Provider<ProfileManager> profileManagerProvider) {
    return new AccountInfoFactory(module, profileManagerProvider);
  }

  /**
   * Proxies {@link ApiParamsModule#provideAccountInfo(ProfileManager)}, but checks the output is non-null and
   * will attempt to fail-fast otherwise.
   */
  public static AccountInfo provideAccountInfoChecked(ApiParamsModule module, ProfileManager manager) {
    AccountInfo accountInfo = module.provideAccountInfo(manager);
    return Preconditions.checkNotNull(accountInfo, "Cannot return null from a non-@Nullable @Provides method");
  }
}

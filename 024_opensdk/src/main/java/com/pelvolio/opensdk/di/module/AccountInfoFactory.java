/*
 * Supplies a KaolaProfile on request by taking the profile manager from its provider and passing
 * it to ApiParamsModule.provideAccountInfo, then rejecting a null result. get() delegates to the
 * static provideAccountInfo, which forwards to provideAccountInfoChecked. Nothing is cached, so
 * each get() asks the module again.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.KaolaProfileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountInfoFactory implements Factory<KaolaProfile> {
  private final ApiParamsModule module;

  private final Provider<KaolaProfileManager> profileManagerProvider;

  public AccountInfoFactory(ApiParamsModule module, Provider<KaolaProfileManager> profileManagerProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public KaolaProfile get() {
    return provideAccountInfo(module, profileManagerProvider);
  }

  public static KaolaProfile provideAccountInfo(ApiParamsModule module, Provider<KaolaProfileManager> profileManagerProvider) {
    // The manager is read from the provider here, on every call, and not when the factory is
    // built.
    return provideAccountInfoChecked(module, profileManagerProvider.get());
  }

  /**
   * Static entry point that only stores the two arguments; the provider is not read until get()
   * runs.
   */
  public static AccountInfoFactory create(ApiParamsModule module, Provider<KaolaProfileManager> profileManagerProvider) {
    return new AccountInfoFactory(module, profileManagerProvider);
  }

  /**
   * Proxies {@link ApiParamsModule#provideAccountInfo(KaolaProfileManager)}, but checks the output is non-null and
   * will attempt to fail-fast otherwise.
   */
  public static KaolaProfile provideAccountInfoChecked(ApiParamsModule module, KaolaProfileManager manager) {
    KaolaProfile accountInfo = module.provideAccountInfo(manager);
    return Preconditions.checkNotNull(accountInfo, "Cannot return null from a non-@Nullable @Provides method");
  }
}

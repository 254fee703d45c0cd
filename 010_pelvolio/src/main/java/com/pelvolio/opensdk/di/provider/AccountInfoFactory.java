/*
 * Supplies the account profile to Dagger. Each get() call asks the profile manager provider for a
 * manager and returns its current profile. A null profile is rejected with a NullPointerException,
 * and instances come only from the static create method.
 */
package com.pelvolio.opensdk.di.provider;

import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.KaolaProfileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountInfoFactory implements Factory<KaolaProfile> {
  private final RequestParamsModule module;
  private final Provider<KaolaProfileManager> accountManagerProvider;

  private AccountInfoFactory(
      RequestParamsModule module,
      Provider<KaolaProfileManager> accountManagerProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
  }

  private KaolaProfile provideInstance() {
    return provideAccountInfo(accountManagerProvider.get());
  }

  private static KaolaProfile provideFromProvider(Provider<KaolaProfileManager> accountManagerProvider) {
    return provideAccountInfo(accountManagerProvider.get());
  }

  @Override
  public KaolaProfile get() {
    // The profile is looked up again on each call rather than kept, so changes made in the manager
    // show up in the next injected value.
    return Preconditions.checkNotNull(
        accountManagerProvider.get().getProfile(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AccountInfoFactory create(
      RequestParamsModule module,
      Provider<KaolaProfileManager> accountManagerProvider) {
    return new AccountInfoFactory(module, accountManagerProvider);
  }

  private static KaolaProfile provideAccountInfo(KaolaProfileManager manager) {
    return Preconditions.checkNotNull(
        manager.getProfile(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

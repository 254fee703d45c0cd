/*
 * Supplies a KaolaProfile to Dagger by asking KaolaParamsModule.provideAppProfile for it, using a
 * KaolaProfileManager taken from its provider. get() goes through the static
 * provideAccountManager, which resolves the manager, and then through
 * provideAccountManagerNonNull, which rejects a null profile.
 */
package com.pelvolio.opensdk.di.network;

import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.KaolaProfileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountManagerFactory implements Factory<KaolaProfile> {
  private final KaolaParamsModule module;

  private final Provider<KaolaProfileManager> profileManagerProvider;

  public AccountManagerFactory(KaolaParamsModule module,
      Provider<KaolaProfileManager> profileManagerProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public KaolaProfile get() {
    // Each call resolves the manager provider and asks the module again, because this class keeps
    // no profile between calls.
    return provideAccountManager(module, profileManagerProvider);
  }

  public static KaolaProfile provideAccountManager(KaolaParamsModule module,
      Provider<KaolaProfileManager> profileManagerProvider) {
    return provideAccountManagerNonNull(module, profileManagerProvider.get());
  }

  public static AccountManagerFactory create(KaolaParamsModule module,
      Provider<KaolaProfileManager> profileManagerProvider) {
    return new AccountManagerFactory(module, profileManagerProvider);
  }

  public static KaolaProfile provideAccountManagerNonNull(KaolaParamsModule instance,
      KaolaProfileManager profileManager) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if
    // provideAppProfile returns null, so callers never get a null profile from here.
    return Preconditions.checkNotNull(instance.provideAppProfile(profileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

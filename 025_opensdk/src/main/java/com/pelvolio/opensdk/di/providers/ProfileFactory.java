/*
 * Supplies an AccountProfile by asking the AppConfig from its provider for getStore() on each
 * get(), throwing a NullPointerException with a fixed message when the store is null. Instances
 * are made only through create(); provideInstance and proxyProvideProfile perform the same lookup
 * from a provider or from an AppConfig already in hand.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.profile.AccountProfile;
import com.pelvolio.opensdk.account.profile.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileFactory implements Factory<AccountProfile> {
  private final ApiParamsModule module;

  private final Provider<AppConfig> profileManagerProvider;

  private ProfileFactory(
      ApiParamsModule module, Provider<AppConfig> profileManagerProvider) {  
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public AccountProfile get() {  
    // Nothing is kept between calls, so a store replaced inside AppConfig is seen by the next
    // get().
    return Preconditions.checkNotNull(
        profileManagerProvider.get().getStore(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static AccountProfile provideInstance(Provider<AppConfig> profileManagerProvider) {
    return Preconditions.checkNotNull(
        profileManagerProvider.get().getStore(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProfileFactory create(
      ApiParamsModule module, Provider<AppConfig> profileManagerProvider) {  
    return new ProfileFactory(module, profileManagerProvider);
  }

  private static AccountProfile proxyProvideProfile(AppConfig profileManager) {  
    return Preconditions.checkNotNull(
        profileManager.getStore(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

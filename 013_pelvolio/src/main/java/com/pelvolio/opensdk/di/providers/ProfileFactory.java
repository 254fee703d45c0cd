/*
 * Supplies a KaolaProfile by asking SdkParamsModule.provideProfile to derive it from a
 * KaolaProfileManager. get() goes through proxyProvideProfile, which resolves the manager provider
 * on each call and passes it to provideProfile. The profile is not cached here, so every get()
 * asks the module again.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.KaolaProfileManager;
import com.pelvolio.opensdk.account.KaolaProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileFactory implements Factory<KaolaProfile> {
  private final SdkParamsModule module;

  private final Provider<KaolaProfileManager> profileManagerProvider;

  public ProfileFactory(SdkParamsModule module, Provider<KaolaProfileManager> profileManagerProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public KaolaProfile get() {
    return proxyProvideProfile(module, profileManagerProvider);
  }

  public static KaolaProfile proxyProvideProfile(SdkParamsModule instance, Provider<KaolaProfileManager> profileManagerProvider) {
    return provideProfile(instance, profileManagerProvider.get());
  }

  public static ProfileFactory create(SdkParamsModule module, Provider<KaolaProfileManager> profileManagerProvider) {
    return new ProfileFactory(module, profileManagerProvider);
  }

  public static KaolaProfile provideProfile(SdkParamsModule instance, KaolaProfileManager profileManager) {
    // A null profile from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideProfile(profileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

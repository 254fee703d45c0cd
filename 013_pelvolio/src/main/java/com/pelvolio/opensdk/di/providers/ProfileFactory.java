package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.profile.KaolaProfileManager;
import com.pelvolio.opensdk.account.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileFactory implements Factory<Profile> {
  private final ApiModule module;

  private final Provider<KaolaProfileManager> profileManagerProvider;

  public ProfileFactory(ApiModule module, Provider<KaolaProfileManager> profileManagerProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public Profile get() {
    return proxyProvideProfile(module, profileManagerProvider);
  }

  public static Profile proxyProvideProfile(ApiModule instance, Provider<KaolaProfileManager> profileManagerProvider) {
    return provideProfile(instance, profileManagerProvider.get());
  }

  public static ProfileFactory create(ApiModule module, Provider<KaolaProfileManager> profileManagerProvider) {
    return new ProfileFactory(module, profileManagerProvider);
  }

  public static Profile provideProfile(ApiModule instance, KaolaProfileManager profileManager1) {
    return Preconditions.checkNotNull(instance.provideProfile(profileManager1), "Cannot return null from a non-@Nullable @Provides method");
  }
}

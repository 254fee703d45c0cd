/*
 * Supplies the @ProfileQualifier KaolaProfile. get resolves a KaolaProfileManager through its
 * provider, calls CommonParamModule.provideProfile with it and rejects a null profile.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.KaolaProfileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonParamModule_ProvideProfileFactory implements Factory<KaolaProfile> {
  private final CommonParamModule module;

  /**
   * Resolved on each get, so whether the same manager comes back each time depends on the
   * provider's scoping, not on this factory.
   */
  private final Provider<KaolaProfileManager> profileManagerProvider;

  public CommonParamModule_ProvideProfileFactory(CommonParamModule module,
      Provider<KaolaProfileManager> profileManagerProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public KaolaProfile get() {
    return provideInstance(module, profileManagerProvider);
  }

  public static KaolaProfile provideInstance(CommonParamModule module,
      Provider<KaolaProfileManager> profileManagerProvider) {
    return proxyProvideProfile(module, profileManagerProvider.get());
  }

  public static CommonParamModule_ProvideProfileFactory create(CommonParamModule module,
      Provider<KaolaProfileManager> profileManagerProvider) {
    return new CommonParamModule_ProvideProfileFactory(module, profileManagerProvider);
  }

  public static KaolaProfile proxyProvideProfile(CommonParamModule instance,
      KaolaProfileManager kaolaProfileManager) {
    // A manager whose getProfile returns null causes NullPointerException here, so every map built
    // from this profile can assume it is non-null.
    return Preconditions.checkNotNull(instance.provideProfile(kaolaProfileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

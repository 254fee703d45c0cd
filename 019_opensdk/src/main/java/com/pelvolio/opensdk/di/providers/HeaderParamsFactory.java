/*
 * Supplies header parameters by passing the Application and the profile from their providers to
 * SdkParamsModule.provideHeaderParams. That method reads the version from the profile and the OS,
 * maker, screen and device details through Build and DeviceUtil, leaving out any that are empty.
 * get resolves both providers each time, while the static provideHeaderParams takes them ready
 * made. A null map from the module becomes a NullPointerException with the given message.
 */
package com.pelvolio.opensdk.di.providers;

import android.app.Application;

import com.pelvolio.opensdk.account.KaolaProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class HeaderParamsFactory implements Factory<Map<String, String>> {
  private final SdkParamsModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<KaolaProfile> profileProvider;

  public HeaderParamsFactory(SdkParamsModule module, Provider<Application> applicationProvider,
      Provider<KaolaProfile> profileProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public Map<String, String> get() {
    return proxyHeaderParams(module, applicationProvider, profileProvider);
  }

  public static Map<String, String> proxyHeaderParams(SdkParamsModule instance,
      Provider<Application> applicationProvider, Provider<KaolaProfile> profileProvider) {
    return Preconditions.checkNotNull(instance.provideHeaderParams(applicationProvider.get(), profileProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HeaderParamsFactory create(SdkParamsModule module,
      Provider<Application> applicationProvider, Provider<KaolaProfile> profileProvider) {
    return new HeaderParamsFactory(module, applicationProvider, profileProvider);
  }

  public static Map<String, String> provideHeaderParams(SdkParamsModule instance,
      Application context, KaolaProfile profile) {
    return Preconditions.checkNotNull(instance.provideHeaderParams(context, profile), "Cannot return null from a non-@Nullable @Provides method");
  }
}

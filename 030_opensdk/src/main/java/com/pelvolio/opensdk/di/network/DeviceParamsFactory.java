/*
 * Builds the device parameter map by resolving the Application and KaolaProfile from their
 * providers and passing both to KaolaParamsModule.provideDeviceParams. The providers are read on
 * each get, so every call builds a new map from the profile that is current at that moment. A null
 * result from the module throws a NullPointerException with the fixed message.
 */
package com.pelvolio.opensdk.di.network;

import android.app.Application;

import com.pelvolio.opensdk.account.KaolaProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DeviceParamsFactory implements Factory<Map<String, String>> {
  private final KaolaParamsModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<KaolaProfile> profileProvider;

  public DeviceParamsFactory(KaolaParamsModule module,
      Provider<Application> applicationProvider,
      Provider<KaolaProfile> profileProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public Map<String, String> get() {
    return provideInstance(module, applicationProvider, profileProvider);
  }

  public static Map<String, String> provideInstance(KaolaParamsModule module,
      Provider<Application> applicationProvider,
      Provider<KaolaProfile> profileProvider) {
    // Both providers are queried before the module method runs, so an error while resolving the
    // application or the profile shows up here rather than inside provideDeviceParams.
    return proxyProvideDeviceParams(module, applicationProvider.get(), profileProvider.get());
  }

  public static DeviceParamsFactory create(KaolaParamsModule module,
      Provider<Application> applicationProvider,
      Provider<KaolaProfile> profileProvider) {
    return new DeviceParamsFactory(module, applicationProvider, profileProvider);
  }

  public static Map<String, String> proxyProvideDeviceParams(KaolaParamsModule instance,
      Application application, KaolaProfile accountManager) {
    return Preconditions.checkNotNull(instance.provideDeviceParams(application, accountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

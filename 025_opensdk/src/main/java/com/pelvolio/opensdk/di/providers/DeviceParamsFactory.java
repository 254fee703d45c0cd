/*
 * Supplies the device parameter map by calling ApiParamsModule.provideDeviceParams with the
 * Application and profile taken from its providers, then rejecting a null result with a
 * NullPointerException. Because the module method builds a new map and reads Build and DeviceUtil
 * each time, every get() returns a fresh map reflecting current device state. The static
 * provideDeviceParams and provideInstance make the same call on arguments already resolved or
 * supplied through providers.
 */
package com.pelvolio.opensdk.di.providers;

import android.app.Application;

import com.pelvolio.opensdk.account.KaolaProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DeviceParamsFactory implements Factory<Map<String,String>> {
  private final ApiParamsModule module;

  private final Provider<Application> contextProvider;

  private final Provider<KaolaProfile> storeProvider;

  private DeviceParamsFactory(
      ApiParamsModule module,
      Provider<Application> contextProvider,
      Provider<KaolaProfile> storeProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public Map<String,String> get() {  
    // The module method as shown always returns its new HashMap, so this check passes unless that
    // method changes.
    return Preconditions.checkNotNull(
        ApiParamsModule.provideDeviceParams(contextProvider.get(), storeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static Map<String,String> provideInstance(
      Provider<Application> contextProvider,
      Provider<KaolaProfile> storeProvider) {
    return Preconditions.checkNotNull(
        ApiParamsModule.provideDeviceParams(contextProvider.get(), storeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DeviceParamsFactory create(
      ApiParamsModule module,
      Provider<Application> contextProvider,
      Provider<KaolaProfile> storeProvider) {  
    return new DeviceParamsFactory(module, contextProvider, storeProvider);
  }

  /** Proxies {@link ApiParamsModule#provideDeviceParams(Application, KaolaProfile)}. */
  private static Map<String,String> provideDeviceParams(
      Application context, KaolaProfile store) {  
    return Preconditions.checkNotNull(
        ApiParamsModule.provideDeviceParams(context, store),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

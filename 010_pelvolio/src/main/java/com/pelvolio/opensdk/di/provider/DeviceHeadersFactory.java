/*
 * Supplies the device header map. It passes the application and the account profile from their
 * providers into RequestParamsModule.provideDeviceHeaders, and Preconditions.checkNotNull rejects
 * a null result. Both providers are queried on every get(), so the headers reflect the profile at
 * the time of the call. The private helpers repeat that same call, and from outside only get() and
 * create can be reached.
 */
package com.pelvolio.opensdk.di.provider;

import android.app.Application;

import com.pelvolio.opensdk.account.KaolaProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DeviceHeadersFactory implements Factory<Map<String, String>> {
  private final RequestParamsModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<KaolaProfile> accountInfoProvider;

  private DeviceHeadersFactory(
      RequestParamsModule module,
      Provider<Application> applicationProvider,
      Provider<KaolaProfile> accountInfoProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.accountInfoProvider = accountInfoProvider;
  }

  private Map<String, String> provideInstance() {
    return Preconditions.checkNotNull(
        RequestParamsModule.provideDeviceHeaders(applicationProvider.get(), accountInfoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static Map<String, String> provideFromProviders(
      Provider<Application> applicationProvider,
      Provider<KaolaProfile> accountInfoProvider) {
    return Preconditions.checkNotNull(
        RequestParamsModule.provideDeviceHeaders(applicationProvider.get(), accountInfoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Map<String, String> get() {
    // The application provider is read before the profile provider, following argument order. The
    // null check throws only if the module returns null, and the shown provideDeviceHeaders always
    // returns a newly built map.
    return Preconditions.checkNotNull(
        RequestParamsModule.provideDeviceHeaders(applicationProvider.get(), accountInfoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DeviceHeadersFactory create(
      RequestParamsModule module,
      Provider<Application> applicationProvider,
      Provider<KaolaProfile> accountInfoProvider) {
    return new DeviceHeadersFactory(module, applicationProvider, accountInfoProvider);
  }

  private static Map<String, String> provideDeviceHeaders(
      Application application,
      KaolaProfile account) {
    return Preconditions.checkNotNull(
        RequestParamsModule.provideDeviceHeaders(application, account),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

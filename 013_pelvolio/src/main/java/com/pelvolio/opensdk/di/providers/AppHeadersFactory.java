/*
 * Supplies the header map that SdkParamsModule.provideHeaderParams builds from the Application and
 * a KaolaProfile, in the form Dagger's Factory interface expects. get() passes the stored
 * providers to proxyProvideContextHeaders. That method resolves each provider once and hands the
 * values to provideContextHeaders, which calls the module. Nothing is cached, so each get() reads
 * both providers again and returns whatever map the module produces at that moment.
 */
package com.pelvolio.opensdk.di.providers;

import android.app.Application;

import com.pelvolio.opensdk.account.KaolaProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class AppHeadersFactory implements Factory<Map<String, String>> {
  private final SdkParamsModule module;

  private final Provider<Application> applicationProvider;


  private final Provider<KaolaProfile> profileProvider;

  public AppHeadersFactory(SdkParamsModule module, Provider<Application> applicationProvider,
      Provider<KaolaProfile> profileProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public Map<String, String> get() {
    return proxyProvideContextHeaders(module, applicationProvider, profileProvider);
  }

  public static Map<String, String> proxyProvideContextHeaders(SdkParamsModule instance, Provider<Application> applicationProvider, Provider<KaolaProfile> profileProvider) {
    return provideContextHeaders(instance, applicationProvider.get(), profileProvider.get());
  }

  public static AppHeadersFactory create(SdkParamsModule module, Provider<Application> applicationProvider,
      Provider<KaolaProfile> profileProvider) {
    return new AppHeadersFactory(module, applicationProvider, profileProvider);
  }

  public static Map<String, String> provideContextHeaders(SdkParamsModule instance, Application application, KaolaProfile profile) {
    // If the module returns null, this throws a NullPointerException with the given message, so
    // the caller never receives null.
    return Preconditions.checkNotNull(instance.provideHeaderParams(application, profile), "Cannot return null from a non-@Nullable @Provides method");
  }
}

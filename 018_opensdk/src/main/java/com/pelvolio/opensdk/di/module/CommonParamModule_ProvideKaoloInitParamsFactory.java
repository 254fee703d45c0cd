/*
 * Dagger Factory for the KaolaInitParam map. Each get resolves the Application and the current
 * profile from their providers and calls CommonParamModule.provideKaoloInitParams, so a new map is
 * produced per request.
 */
package com.pelvolio.opensdk.di.module;

import android.app.Application;

import com.pelvolio.opensdk.account.KaolaProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/** This class should be private. Write code as if it were private. */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class CommonParamModule_ProvideKaoloInitParamsFactory implements Factory<Map<String, String>> {
  private final CommonParamModule module;

  // Providers are held rather than their values, so the profile is looked up again on every get.
  private final Provider<Application> contextProvider;

  private final Provider<KaolaProfile> profileProvider;

  public CommonParamModule_ProvideKaoloInitParamsFactory(
      CommonParamModule module,
      Provider<Application> contextProvider,
      Provider<KaolaProfile> profileProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public Map<String, String> get() {
    return provideInstance(module, contextProvider, profileProvider);
  }

  public static Map<String, String> provideInstance(
      CommonParamModule module,
      Provider<Application> contextProvider,
      Provider<KaolaProfile> profileProvider) {
    // Providers are resolved in argument order, Application first and then profile, and the values
    // go straight to the module method.
    return proxyProvideKaoloInitParams(module, contextProvider.get(), profileProvider.get());
  }

  // Stores the module and providers only; no map is built until get is called.
  public static CommonParamModule_ProvideKaoloInitParamsFactory create(
      CommonParamModule module,
      Provider<Application> contextProvider,
      Provider<KaolaProfile> profileProvider) {
    return new CommonParamModule_ProvideKaoloInitParamsFactory(module, contextProvider, profileProvider);
  }

  public static Map<String, String> proxyProvideKaoloInitParams(
      CommonParamModule instance,
      Application context,
      KaolaProfile profile) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of handing null to the injection site.
    return Preconditions.checkNotNull(
        instance.provideKaoloInitParams(context, profile),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

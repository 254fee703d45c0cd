/*
 * Lets Dagger obtain the base URL map by calling provideDomains on the module instance it was
 * built with. It fails with NullPointerException if that returns null.
 */
package com.pelvolio.opensdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class CommonParamModule_ProvideDomainsFactory implements Factory<Map<String, String>> {
  /**
   * Passed in by create; provideDomains is an instance method, so the factory must hold a module
   * to call it on.
   */
  private final CommonParamModule module;

  public CommonParamModule_ProvideDomainsFactory(CommonParamModule module) {
    this.module = module;
  }

  @Override
  public Map<String, String> get() {
    return provideInstance(module);
  }

  public static Map<String, String> provideInstance(CommonParamModule module) {
    return proxyProvideDomains(module);
  }

  public static CommonParamModule_ProvideDomainsFactory create(CommonParamModule module) {
    return new CommonParamModule_ProvideDomainsFactory(module);
  }

  public static Map<String, String> proxyProvideDomains(CommonParamModule instance) {
    return Preconditions.checkNotNull(instance.provideDomains(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

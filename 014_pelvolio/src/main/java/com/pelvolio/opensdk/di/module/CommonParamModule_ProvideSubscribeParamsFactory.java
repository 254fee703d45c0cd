/*
 * Supplies the "kradio_subscribe" entry of the @ParamQualifier map. It fetches the @KaolaParam map
 * and passes it through provideSubscribeParams, which returns the same map it was given; null is
 * rejected.
 */
package com.pelvolio.opensdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class CommonParamModule_ProvideSubscribeParamsFactory implements Factory<Map<String, String>> {
  private final CommonParamModule module;

  /**
   * Each get calls this provider again, so the subscribe entry shares no map instance with the
   * "open_kaola" or "voice_search" entries unless that provider caches.
   */
  private final Provider<Map<String, String>> paramsProvider;

  public CommonParamModule_ProvideSubscribeParamsFactory(CommonParamModule module,
      Provider<Map<String, String>> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public Map<String, String> get() {
    return provideInstance(module, paramsProvider);
  }

  public static Map<String, String> provideInstance(CommonParamModule module,
      Provider<Map<String, String>> paramsProvider) {
    return proxyProvideSubscribeParams(module, paramsProvider.get());
  }

  public static CommonParamModule_ProvideSubscribeParamsFactory create(CommonParamModule module,
      Provider<Map<String, String>> paramsProvider) {
    return new CommonParamModule_ProvideSubscribeParamsFactory(module, paramsProvider);
  }

  public static Map<String, String> proxyProvideSubscribeParams(CommonParamModule instance,
      Map<String, String> params) {
    // Throws NullPointerException with this message if the passed-through map is null.
    return Preconditions.checkNotNull(instance.provideSubscribeParams(params), "Cannot return null from a non-@Nullable @Provides method");
  }
}

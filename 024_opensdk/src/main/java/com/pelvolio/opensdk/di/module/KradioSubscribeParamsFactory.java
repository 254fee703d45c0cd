/*
 * Supplies the kradio_subscribe parameter map. The map from its provider is passed to
 * ApiParamsModule.provideKradioSubscribeParams, which returns it as is, and a null result is
 * rejected. Each get() reads the provider again and calls the module again; nothing is stored
 * between calls.
 */
package com.pelvolio.opensdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class KradioSubscribeParamsFactory implements Factory<Map<String, String>> {
  private final ApiParamsModule module;

  /**
   * Should supply the base-parameter map. Its type alone doesn't set it apart from other
   * String-to-String maps, so the wiring decides which provider is passed here.
   */
  private final Provider<Map<String, String>> paramsProvider;

  public KradioSubscribeParamsFactory(ApiParamsModule module, Provider<Map<String, String>> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public Map<String, String> get() {
    return provideKradioSubscribeParams(module, paramsProvider);
  }

  public static Map<String, String> provideKradioSubscribeParams(ApiParamsModule module, Provider<Map<String, String>> paramsProvider) {
    return provideKradioSubscribeParamsChecked(module, paramsProvider.get());
  }

  public static KradioSubscribeParamsFactory create(ApiParamsModule module, Provider<Map<String, String>> paramsProvider) {
    return new KradioSubscribeParamsFactory(module, paramsProvider);
  }

  /**
   * Proxies {@link ApiParamsModule#provideKradioSubscribeParams(Map)}, but checks the output is non-null and
   * will attempt to fail-fast otherwise.
   */
  public static Map<String, String> provideKradioSubscribeParamsChecked(ApiParamsModule module, Map<String, String> params) {
    Map<String, String> map = module.provideKradioSubscribeParams(params);
    return Preconditions.checkNotNull(map, "Cannot return null from a non-@Nullable @Provides method");
  }
}

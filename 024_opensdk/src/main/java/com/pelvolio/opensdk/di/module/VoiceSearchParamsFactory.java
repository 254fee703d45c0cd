/*
 * Supplies the voice_search parameter map. The map from its provider is passed to
 * ApiParamsModule.provideVoiceSearchParams, which returns that same map, and a null result is
 * rejected. Each get() reads the provider and calls the module again; the factory stores nothing.
 */
package com.pelvolio.opensdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class VoiceSearchParamsFactory implements Factory<Map<String, String>> {
  private final ApiParamsModule module;

  private final Provider<Map<String, String>> paramsProvider;

  public VoiceSearchParamsFactory(ApiParamsModule module, Provider<Map<String, String>> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public Map<String, String> get() {
    return provideVoiceSearchParams(module, paramsProvider);
  }

  public static Map<String, String> provideVoiceSearchParams(ApiParamsModule module, Provider<Map<String, String>> paramsProvider) {
    // Because the module returns its argument, a null from the provider reaches checkNotNull and
    // fails there with its message.
    return provideVoiceSearchParamsChecked(module, paramsProvider.get());
  }

  public static VoiceSearchParamsFactory create(ApiParamsModule module, Provider<Map<String, String>> paramsProvider) {
    return new VoiceSearchParamsFactory(module, paramsProvider);
  }

  /**
   * Proxies {@link ApiParamsModule#provideVoiceSearchParams(Map)}, but checks the output is non-null and
   * will attempt to fail-fast otherwise.
   */
  public static Map<String, String> provideVoiceSearchParamsChecked(ApiParamsModule module, Map<String, String> params) {
    Map<String, String> map = module.provideVoiceSearchParams(params);
    return Preconditions.checkNotNull(map, "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the "voice_search" entry of the @ParamQualifier map. get pulls the @KaolaParam map
 * through paramsProvider, runs it through provideVoiceSearchParams unchanged and checks that it is
 * not null. Its content is therefore the same signed set of keys that the other two
 * @KaolaParam-based entries carry.
 */
package com.pelvolio.opensdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class CommonParamModule_ProvideVoiceSearchParamsFactory implements Factory<Map<String, String>> {
  private final CommonParamModule module;

  private final Provider<Map<String, String>> paramsProvider;

  public CommonParamModule_ProvideVoiceSearchParamsFactory(CommonParamModule module,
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
    // The provider is called per get, never at construction, so the map reflects the profile and
    // token at the moment of the request.
    return proxyProvideVoiceSearchParams(module, paramsProvider.get());
  }

  public static CommonParamModule_ProvideVoiceSearchParamsFactory create(CommonParamModule module,
      Provider<Map<String, String>> paramsProvider) {
    return new CommonParamModule_ProvideVoiceSearchParamsFactory(module, paramsProvider);
  }

  public static Map<String, String> proxyProvideVoiceSearchParams(CommonParamModule instance,
      Map<String, String> params) {
    return Preconditions.checkNotNull(instance.provideVoiceSearchParams(params), "Cannot return null from a non-@Nullable @Provides method");
  }
}

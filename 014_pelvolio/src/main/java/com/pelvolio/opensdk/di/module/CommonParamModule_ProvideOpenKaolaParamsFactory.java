/*
 * Supplies the "open_kaola" entry of the @ParamQualifier map. get fetches the @KaolaParam map from
 * paramsProvider and passes it through provideOpenKaolaParams, which returns it unchanged, then
 * null-checks it.
 */
package com.pelvolio.opensdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class CommonParamModule_ProvideOpenKaolaParamsFactory implements Factory<Map<String, String>> {
  private final CommonParamModule module;

  private final Provider<Map<String, String>> paramsProvider;

  public CommonParamModule_ProvideOpenKaolaParamsFactory(CommonParamModule module,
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
    return proxyProvideOpenKaolaParams(module, paramsProvider.get());
  }

  public static CommonParamModule_ProvideOpenKaolaParamsFactory create(CommonParamModule module,
      Provider<Map<String, String>> paramsProvider) {
    return new CommonParamModule_ProvideOpenKaolaParamsFactory(module, paramsProvider);
  }

  public static Map<String, String> proxyProvideOpenKaolaParams(CommonParamModule instance,
      Map<String, String> params) {
    // A null map here throws NullPointerException naming the non-@Nullable rule.
    return Preconditions.checkNotNull(instance.provideOpenKaolaParams(params), "Cannot return null from a non-@Nullable @Provides method");
  }
}

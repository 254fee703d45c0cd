/*
 * Produces the base parameter map by delegating to ParamsModule.provideBaseParams on the module
 * passed to the constructor. If that method returns null, the factory throws a
 * NullPointerException.
 */
package com.pelvolio.opensdk.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

public final class BaseParamsFactory implements Factory<HashMap<String, String>> {
  private final ParamsModule module;

  public BaseParamsFactory(ParamsModule module) {
    this.module = module;
  }

  @Override
  public HashMap<String, String> get() {
    return provideInstance(module);
  }

  public static HashMap<String, String> provideInstance(ParamsModule module) {
    return proxyProvideBaseParams(module);
  }

  public static BaseParamsFactory create(ParamsModule module) {
    return new BaseParamsFactory(module);
  }

  /**
   * provideBaseParams builds a new HashMap on each call, so every get here returns a separate
   * empty map that the caller may fill.
   */
  public static HashMap<String, String> proxyProvideBaseParams(ParamsModule instance) {
    return Preconditions.checkNotNull(instance.provideBaseParams(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

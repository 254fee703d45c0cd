/*
 * Supplies the HashMap from ParamsModule.provideBaseParams, which builds a new empty map on each
 * call. Every get therefore hands out a distinct map for other providers to fill, and a null
 * result would raise a NullPointerException.
 */
package com.pelvolio.opensdk.di.providers;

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
    return proxyBaseParams(module);
  }

  public static HashMap<String, String> proxyBaseParams(ParamsModule instance) {
    return Preconditions.checkNotNull(instance.provideBaseParams(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BaseParamsFactory create(ParamsModule module) {
    return new BaseParamsFactory(module);
  }
}

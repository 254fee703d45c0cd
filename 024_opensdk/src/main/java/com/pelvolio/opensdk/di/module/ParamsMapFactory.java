/*
 * Supplies an empty mutable parameter map from ParamsModule.provideEmptyParams. The factory is
 * stateless: create always returns one shared INSTANCE, and every get yields a newly created
 * HashMap.
 */
package com.pelvolio.opensdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class ParamsMapFactory implements Factory<Map<String, String>> {
  private static final ParamsMapFactory INSTANCE = new ParamsMapFactory();

  @Override
  public Map<String, String> get() {
    return provideParams();
  }

  public static Map<String, String> provideParams() {
    return provideParamsNonNull();
  }

  public static ParamsMapFactory create() {
    return INSTANCE;
  }

  public static Map<String, String> provideParamsNonNull() {
    // provideEmptyParams always builds a new HashMap, so this check cannot fail on this path.
    return Preconditions.checkNotNull(ParamsModule.provideEmptyParams(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

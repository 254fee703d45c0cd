/*
 * Supplies a Gson TypeAdapterFactory from the provideColumnGrpTypeFactory method of
 * HttpConfigModule. It needs no other dependency. Each get() call asks the module again.
 */
package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.di.module.HttpConfigModule;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTypeAdapterThreeFactory implements Factory<TypeAdapterFactory> {
  private final HttpConfigModule module;

  public ProvideTypeAdapterThreeFactory(HttpConfigModule module) {
    this.module = module;
  }

  @Override
  public TypeAdapterFactory get() {
    return provide(module);
  }

  public static TypeAdapterFactory provide(HttpConfigModule module) {
    // This static route returns the same as get() and needs no factory instance.
    return proxyProvideTypeAdapterThree(module);
  }

  public static ProvideTypeAdapterThreeFactory create(HttpConfigModule module) {
    return new ProvideTypeAdapterThreeFactory(module);
  }

  public static TypeAdapterFactory proxyProvideTypeAdapterThree(HttpConfigModule instance) {
    // A null adapter factory from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideColumnGrpTypeFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a Gson TypeAdapterFactory from the provideCategoryTypeFactory method of
 * HttpConfigModule. It needs no other dependency. Each get() call asks the module again.
 */
package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.di.module.HttpConfigModule;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTypeAdapterOneFactory implements Factory<TypeAdapterFactory> {
  private final HttpConfigModule module;

  public ProvideTypeAdapterOneFactory(HttpConfigModule module) {
    this.module = module;
  }

  @Override
  public TypeAdapterFactory get() {
    return provide(module);
  }

  public static TypeAdapterFactory provide(HttpConfigModule module) {
    // This static route returns the same as get() and needs no factory instance.
    return proxyProvideTypeAdapterOne(module);
  }

  public static ProvideTypeAdapterOneFactory create(HttpConfigModule module) {
    return new ProvideTypeAdapterOneFactory(module);
  }

  public static TypeAdapterFactory proxyProvideTypeAdapterOne(HttpConfigModule instance) {
    // A null adapter factory from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideCategoryTypeFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

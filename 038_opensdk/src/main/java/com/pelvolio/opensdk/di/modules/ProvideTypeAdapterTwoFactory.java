/*
 * Supplies a Gson TypeAdapterFactory from the provideCategoryMemberTypeFactory method of
 * HttpConfigModule. It needs no other dependency. Each get() call asks the module again.
 */
package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.di.module.HttpConfigModule;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTypeAdapterTwoFactory implements Factory<TypeAdapterFactory> {
  private final HttpConfigModule module;

  public ProvideTypeAdapterTwoFactory(HttpConfigModule module) {
    this.module = module;
  }

  @Override
  public TypeAdapterFactory get() {
    return provide(module);
  }

  public static TypeAdapterFactory provide(HttpConfigModule module) {
    // This static route returns the same as get() and needs no factory instance.
    return proxyProvideTypeAdapterTwo(module);
  }

  public static ProvideTypeAdapterTwoFactory create(HttpConfigModule module) {
    return new ProvideTypeAdapterTwoFactory(module);
  }

  public static TypeAdapterFactory proxyProvideTypeAdapterTwo(HttpConfigModule instance) {
    // A null adapter factory from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideCategoryMemberTypeFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

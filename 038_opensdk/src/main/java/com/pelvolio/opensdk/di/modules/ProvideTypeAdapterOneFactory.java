package com.pelvolio.opensdk.di.modules;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTypeAdapterOneFactory implements Factory<TypeAdapterFactory> {
  private final AppModule2 module;

  public ProvideTypeAdapterOneFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public TypeAdapterFactory get() {
    return provide(module);
  }

  public static TypeAdapterFactory provide(AppModule2 module) {
    return proxyProvideTypeAdapterOne(module);
  }

  public static ProvideTypeAdapterOneFactory create(AppModule2 module) {
    return new ProvideTypeAdapterOneFactory(module);
  }

  public static TypeAdapterFactory proxyProvideTypeAdapterOne(AppModule2 instance) {
    return Preconditions.checkNotNull(
        instance.provideTypeAdapterOne(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

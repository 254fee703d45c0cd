package com.pelvolio.opensdk.di.modules;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTypeAdapterFourFactory implements Factory<TypeAdapterFactory> {
  private final AppModule2 module;

  public ProvideTypeAdapterFourFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public TypeAdapterFactory get() {
    return provide(module);
  }

  public static TypeAdapterFactory provide(AppModule2 module) {
    return proxyProvideTypeAdapterFour(module);
  }

  public static ProvideTypeAdapterFourFactory create(AppModule2 module) {
    return new ProvideTypeAdapterFourFactory(module);
  }

  public static TypeAdapterFactory proxyProvideTypeAdapterFour(AppModule2 instance) {
    return Preconditions.checkNotNull(
        instance.provideTypeAdapterFour(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

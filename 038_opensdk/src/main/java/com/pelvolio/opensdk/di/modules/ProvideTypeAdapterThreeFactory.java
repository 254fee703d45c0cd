package com.pelvolio.opensdk.di.modules;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTypeAdapterThreeFactory implements Factory<TypeAdapterFactory> {
  private final AppModule2 module;

  public ProvideTypeAdapterThreeFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public TypeAdapterFactory get() {
    return provide(module);
  }

  public static TypeAdapterFactory provide(AppModule2 module) {
    return proxyProvideTypeAdapterThree(module);
  }

  public static ProvideTypeAdapterThreeFactory create(AppModule2 module) {
    return new ProvideTypeAdapterThreeFactory(module);
  }

  public static TypeAdapterFactory proxyProvideTypeAdapterThree(AppModule2 instance) {
    return Preconditions.checkNotNull(
        instance.provideTypeAdapterThree(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

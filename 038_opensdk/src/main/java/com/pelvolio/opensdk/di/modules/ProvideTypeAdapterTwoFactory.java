package com.pelvolio.opensdk.di.modules;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTypeAdapterTwoFactory implements Factory<TypeAdapterFactory> {
  private final AppModule2 module;

  public ProvideTypeAdapterTwoFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public TypeAdapterFactory get() {
    return provide(module);
  }

  public static TypeAdapterFactory provide(AppModule2 module) {
    return proxyProvideTypeAdapterTwo(module);
  }

  public static ProvideTypeAdapterTwoFactory create(AppModule2 module) {
    return new ProvideTypeAdapterTwoFactory(module);
  }

  public static TypeAdapterFactory proxyProvideTypeAdapterTwo(AppModule2 instance) {
    return Preconditions.checkNotNull(
        instance.provideTypeAdapterTwo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

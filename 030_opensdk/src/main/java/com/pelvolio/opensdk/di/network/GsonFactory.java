/*
 * Builds the Gson instance for Dagger by resolving the set of TypeAdapterFactory elements, passing
 * it to the static NetworkModule.provideGson, and then rejecting a null result.
 */
package com.pelvolio.opensdk.di.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class GsonFactory implements Factory<Gson> {
  private final Provider<Set<TypeAdapterFactory>> provider;

  public GsonFactory(Provider<Set<TypeAdapterFactory>> provider) {
    this.provider = provider;
  }

  @Override
  public Gson get() {
    return provideGson(provider);
  }

  public static Gson provideGson(Provider<Set<TypeAdapterFactory>> typeAdapterFactoriesProvider) {
    // The whole set is resolved on each call, so every registered factory reaches the builder,
    // including any that ApiModule adds.
    return provideGsonNonNull(typeAdapterFactoriesProvider.get());
  }

  public static GsonFactory create(Provider<Set<TypeAdapterFactory>> typeAdapterFactorySetProvider) {
    return new GsonFactory(typeAdapterFactorySetProvider);
  }

  public static Gson provideGsonNonNull(Set<TypeAdapterFactory> typeAdapterFactories) {
    // NetworkModule.provideGson is static, so this factory needs no module instance.
    return Preconditions.checkNotNull(NetworkModule.provideGson(typeAdapterFactories), "Cannot return null from a non-@Nullable @Provides method");
  }
}

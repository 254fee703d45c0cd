/*
 * Builds a Gson from every TypeAdapterFactory in the injected set and returns a newly built
 * instance on each get().
 */
package com.pelvolio.opensdk.di.provider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class GsonFactory implements Factory<Gson> {
  private final Provider<Set<TypeAdapterFactory>> adapterFactoriesProvider;

  private GsonFactory(Provider<Set<TypeAdapterFactory>> adapterFactoriesProvider) {
    this.adapterFactoriesProvider = adapterFactoriesProvider;
  }

  private Gson createGson() {
    return buildGson(adapterFactoriesProvider.get());
  }

  private static Gson gsonFromProvider(Provider<Set<TypeAdapterFactory>> adapterFactoriesProvider) {
    return buildGson(adapterFactoriesProvider.get());
  }

  public static GsonFactory create(Provider<Set<TypeAdapterFactory>> adapterFactoriesProvider) {
    return new GsonFactory(adapterFactoriesProvider);
  }

  private static Gson buildGson(Set<TypeAdapterFactory> adapterFactories) {
    // Complex map key serialization writes maps whose keys are objects as arrays of key/value
    // pairs, instead of calling toString on the key.
    GsonBuilder builder = new GsonBuilder().enableComplexMapKeySerialization();
    // Factories are registered in set iteration order, and Gson gives later registrations
    // priority, which only matters when two factories handle the same type. An empty set leaves
    // plain Gson defaults.
    for (TypeAdapterFactory factory : adapterFactories) {
      builder.registerTypeAdapterFactory(factory);
    }
    return Preconditions.checkNotNull(
        builder.create(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final Gson get() {
    return createGson();
  }
}

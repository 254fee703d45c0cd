/*
 * Supplies the Gson instance by taking the set of TypeAdapterFactory objects from its provider and
 * passing it to NetworkModule.provideGson, then rejecting a null result. get() goes through the
 * static provideGson, which reads the provider at call time. The factory keeps no Gson of its own,
 * so each get() calls the module again and gets a newly built instance.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class GsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  private final Provider<Set<TypeAdapterFactory>> typeAdapterFactorySetProvider;

  public GsonFactory(NetworkModule module, Provider<Set<TypeAdapterFactory>> typeAdapterFactorySetProvider) {
    this.module = module;
    this.typeAdapterFactorySetProvider = typeAdapterFactorySetProvider;
  }

  @Override
  public Gson get() {
    return provideGson(module, typeAdapterFactorySetProvider);
  }

  public static Gson provideGson(NetworkModule module, Provider<Set<TypeAdapterFactory>> typeAdapterFactorySetProvider) {
    // The set is taken from the provider before the module runs, so every factory it holds at this
    // moment is registered on the new builder.
    return provideGsonChecked(module, typeAdapterFactorySetProvider.get());
  }

  public static GsonFactory create(NetworkModule module, Provider<Set<TypeAdapterFactory>> typeAdapterFactorySetProvider) {
    return new GsonFactory(module, typeAdapterFactorySetProvider);
  }

  /**
   * Proxies {@link NetworkModule#provideGson(Set)}, but checks the output is non-null and
   * will attempt to fail-fast otherwise.
   */
  public static Gson provideGsonChecked(NetworkModule module, Set<TypeAdapterFactory> factorySet) {
    Gson gson = module.provideGson(factorySet);
    return Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds the Gson instance used for JSON conversion: get() takes the set of TypeAdapterFactory
 * instances from its provider and passes it to proxyProvideGson, which configures the builder the
 * same way as NetworkModule.provideGson. A new Gson is created on every get().
 */
package com.pelvolio.opensdk.di.providers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class GsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  private final Provider<Set<TypeAdapterFactory>> typeAdapterFactorySetProvider;

  private GsonFactory(
      NetworkModule module,
      Provider<Set<TypeAdapterFactory>> typeAdapterFactorySetProvider) {  
    this.module = module;
    this.typeAdapterFactorySetProvider = typeAdapterFactorySetProvider;
  }

  @Override
  public Gson get() {  
    return proxyProvideGson(typeAdapterFactorySetProvider.get());
  }

  private static Gson provideInstance(Provider<Set<TypeAdapterFactory>> typeAdapterFactorySetProvider) {
    return proxyProvideGson(typeAdapterFactorySetProvider.get());
  }

  public static GsonFactory create(
      NetworkModule module,
      Provider<Set<TypeAdapterFactory>> typeAdapterFactorySetProvider) {  
    return new GsonFactory(module, typeAdapterFactorySetProvider);
  }

  /** Builds the same Gson as {@link NetworkModule#provideGson(Set)}. */
  private static Gson proxyProvideGson(Set<TypeAdapterFactory> factorySet) {  
    // Complex map key serialization writes maps whose keys are objects as arrays of key/value
    // pairs instead of using each key's toString.
    GsonBuilder builder = new GsonBuilder().enableComplexMapKeySerialization();
    // Gson gives later-registered factories precedence, so which of two factories for the same
    // type wins depends on the set's iteration order.
    for (TypeAdapterFactory factory : factorySet) {
      builder.registerTypeAdapterFactory(factory);
    }
    return Preconditions.checkNotNull(
        builder.create(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

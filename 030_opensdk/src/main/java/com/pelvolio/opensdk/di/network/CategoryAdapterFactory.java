/*
 * Supplies the Category type adapter factory to Dagger from
 * ApiModule.provideCategoryAdapterFactory and needs nothing but the module instance.
 */
package com.pelvolio.opensdk.di.network;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryAdapterFactory implements Factory<TypeAdapterFactory> {
  private final ApiModule module;

  public CategoryAdapterFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public TypeAdapterFactory get() {
    // The module is asked again on each call, so every get() builds a new
    // RuntimeTypeAdapterFactory.
    return provideCategoryAdapterFactory(module);
  }

  public static TypeAdapterFactory provideCategoryAdapterFactory(ApiModule instance) {
    return provideCategoryAdapterFactoryNonNull(instance);
  }

  public static CategoryAdapterFactory create(ApiModule module) {
    return new CategoryAdapterFactory(module);
  }

  public static TypeAdapterFactory provideCategoryAdapterFactoryNonNull(ApiModule instance) {
    // If the module method ever returns null, this throws a NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(instance.provideCategoryAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the ColumnGrp type adapter factory to Dagger from
 * ApiModule.provideColumnGrpAdapterFactory, which uses only the module instance.
 */
package com.pelvolio.opensdk.di.network;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ColumnGrpAdapterFactory implements Factory<TypeAdapterFactory> {
  private final ApiModule module;

  public ColumnGrpAdapterFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public TypeAdapterFactory get() {
    // Each call delegates to the module again, so a new factory is built each time get() runs.
    return provideColumnGrpAdapterFactory(module);
  }

  public static TypeAdapterFactory provideColumnGrpAdapterFactory(ApiModule instance) {
    return provideColumnGrpAdapterFactoryNonNull(instance);
  }

  public static ColumnGrpAdapterFactory create(ApiModule module) {
    return new ColumnGrpAdapterFactory(module);
  }

  public static TypeAdapterFactory provideColumnGrpAdapterFactoryNonNull(ApiModule instance) {
    // This throws a NullPointerException with this message instead of passing a null factory into
    // the Gson set.
    return Preconditions.checkNotNull(instance.provideColumnGrpAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

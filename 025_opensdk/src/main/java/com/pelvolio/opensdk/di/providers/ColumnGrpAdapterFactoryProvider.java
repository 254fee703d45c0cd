/*
 * Dagger Factory that supplies the Gson TypeAdapterFactory for polymorphic ColumnGrp values. get()
 * builds a RuntimeTypeAdapterFactory rooted at ColumnGrp, with ColumnGrp itself and Column
 * registered as subtypes. create() hands out one shared instance.
 */
package com.pelvolio.opensdk.di.providers;

import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.api.operation.model.column.Column;
import com.pelvolio.opensdk.api.operation.model.column.ColumnGrp;
import com.pelvolio.opensdk.http.core.RuntimeTypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider for ColumnGrp Adapter Factory
 */

public final class ColumnGrpAdapterFactoryProvider implements Factory<TypeAdapterFactory> {
  /**
   * The class has no instance fields, so one instance serves every caller of create().
   */
  private static final ColumnGrpAdapterFactoryProvider INSTANCE = new ColumnGrpAdapterFactoryProvider();

  @Override
  public final TypeAdapterFactory get() {
    // A new adapter factory is built on each call rather than cached. checkNotNull throws a
    // NullPointerException with this message only if the builder chain returned null.
    return Preconditions.checkNotNull(
        RuntimeTypeAdapterFactory
                .of(ColumnGrp.class)
                .registerSubtype(ColumnGrp.class)
                .registerSubtype(Column.class),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static TypeAdapterFactory provideColumnGrpAdapterFactory() {
    return Preconditions.checkNotNull(
        RuntimeTypeAdapterFactory
                .of(ColumnGrp.class)
                .registerSubtype(ColumnGrp.class)
                .registerSubtype(Column.class),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ColumnGrpAdapterFactoryProvider create() {
    return INSTANCE;
  }

  private static TypeAdapterFactory provideColumnGrpAdapterFactoryAlt() {
    return Preconditions.checkNotNull(
        RuntimeTypeAdapterFactory
                .of(ColumnGrp.class)
                .registerSubtype(ColumnGrp.class)
                .registerSubtype(Column.class),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a Gson TypeAdapterFactory rooted at ColumnGrp with ColumnGrp and Column as the registered
 * types. get() and the private static helpers all call provideColumnGrpAdapterFactory, which
 * builds a new RuntimeTypeAdapterFactory on each call.
 */
package com.pelvolio.opensdk.di.provider;

import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.api.operation.model.column.Column;
import com.pelvolio.opensdk.api.operation.model.column.ColumnGrp;
import com.pelvolio.opensdk.http.core.RuntimeTypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ColumnGrpAdapterFactory implements Factory<TypeAdapterFactory> {
  private final ApiModule module;

  private ColumnGrpAdapterFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public TypeAdapterFactory get() {
    return provideColumnGrpAdapterFactory();
  }

  private static TypeAdapterFactory provideColumnGrpAdapterFactory() {
    // The root type ColumnGrp is registered as well as Column, so both are among the known types.
    // Neither call passes a label argument. checkNotNull throws NullPointerException with the
    // message if the chain yields null.
    return Preconditions.checkNotNull(
        RuntimeTypeAdapterFactory.of(ColumnGrp.class)
            .registerSubtype(ColumnGrp.class).registerSubtype(Column.class),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ColumnGrpAdapterFactory create(ApiModule module) {
    return new ColumnGrpAdapterFactory(module);
  }

  private static TypeAdapterFactory proxyProvideColumnGrpAdapterFactory() {
    return provideColumnGrpAdapterFactory();
  }

  private static TypeAdapterFactory buildColumnGrpAdapterFactory() {
    return provideColumnGrpAdapterFactory();
  }
}

/*
 * Supplies the ColumnMember type adapter factory to Dagger from
 * ApiModule.provideColumnMemberAdapterFactory, which uses only the module instance.
 */
package com.pelvolio.opensdk.di.network;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ColumnMemberAdapterFactory implements Factory<TypeAdapterFactory> {
  private final ApiModule module;

  public ColumnMemberAdapterFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public TypeAdapterFactory get() {
    // Each get() calls the module again and builds a new factory with all nine subtype
    // registrations.
    return provideColumnMemberAdapterFactory(module);
  }

  public static TypeAdapterFactory provideColumnMemberAdapterFactory(ApiModule instance) {
    return provideColumnMemberAdapterFactoryNonNull(instance);
  }

  public static ColumnMemberAdapterFactory create(ApiModule module) {
    return new ColumnMemberAdapterFactory(module);
  }

  public static TypeAdapterFactory provideColumnMemberAdapterFactoryNonNull(ApiModule instance) {
    // A null return from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideColumnMemberAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

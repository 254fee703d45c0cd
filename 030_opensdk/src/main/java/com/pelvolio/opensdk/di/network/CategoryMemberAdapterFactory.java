/*
 * Supplies the CategoryMember type adapter factory, which has the explicit subtype labels, to
 * Dagger from ApiModule.provideCategoryMemberAdapterFactory.
 */
package com.pelvolio.opensdk.di.network;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryMemberAdapterFactory implements Factory<TypeAdapterFactory> {
  private final ApiModule module;

  public CategoryMemberAdapterFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public TypeAdapterFactory get() {
    // Nothing is cached between calls, so each get() produces a new factory with the same five
    // registrations.
    return provideCategoryMemberAdapterFactory(module);
  }

  public static TypeAdapterFactory provideCategoryMemberAdapterFactory(ApiModule instance) {
    return provideCategoryMemberAdapterFactoryNonNull(instance);
  }

  public static CategoryMemberAdapterFactory create(ApiModule module) {
    return new CategoryMemberAdapterFactory(module);
  }

  public static TypeAdapterFactory provideCategoryMemberAdapterFactoryNonNull(ApiModule instance) {
    // A null result from the module is rejected with a NullPointerException that carries this
    // message.
    return Preconditions.checkNotNull(instance.provideCategoryMemberAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

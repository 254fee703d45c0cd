/*
 * Builds a Gson TypeAdapterFactory rooted at Category using the RuntimeTypeAdapterFactory from
 * http.core. get() and the private static helpers all lead to provideCategoryAdapterFactory, which
 * builds a new factory on every call rather than handing out a shared one.
 */
package com.pelvolio.opensdk.di.provider;

import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.api.operation.model.category.Category;
import com.pelvolio.opensdk.api.operation.model.category.LeafCategory;
import com.pelvolio.opensdk.http.core.RuntimeTypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryAdapterFactory implements Factory<TypeAdapterFactory> {
  private final ApiModule module;

  private CategoryAdapterFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public TypeAdapterFactory get() {
    return provideCategoryAdapterFactory();
  }

  private static TypeAdapterFactory provideCategoryAdapterFactory() {
    // The base Category is registered next to LeafCategory, so both are among the known types.
    // Neither call gives a label argument. checkNotNull throws NullPointerException with the
    // message if the chain yields null.
    return Preconditions.checkNotNull(
        RuntimeTypeAdapterFactory.of(Category.class)
            .registerSubtype(Category.class).registerSubtype(LeafCategory.class),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CategoryAdapterFactory create(ApiModule module) {
    return new CategoryAdapterFactory(module);
  }

  private static TypeAdapterFactory proxyProvideCategoryAdapterFactory() {
    return provideCategoryAdapterFactory();
  }

  private static TypeAdapterFactory buildCategoryAdapterFactory() {
    return provideCategoryAdapterFactory();
  }
}

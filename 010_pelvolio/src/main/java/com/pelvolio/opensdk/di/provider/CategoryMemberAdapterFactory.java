/*
 * Builds a Gson TypeAdapterFactory rooted at CategoryMember with five subtypes, each tied to an
 * explicit label string. get() and the private static helpers all call
 * provideCategoryMemberAdapterFactory, which builds a fresh RuntimeTypeAdapterFactory each time.
 */
package com.pelvolio.opensdk.di.provider;

import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.api.operation.model.category.AlbumCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.BroadcastCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.LiveProgramCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.RadioCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.RadioQQMusicCategoryMember;
import com.pelvolio.opensdk.http.core.RuntimeTypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryMemberAdapterFactory implements Factory<TypeAdapterFactory> {
  private final ApiModule module;

  private CategoryMemberAdapterFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public TypeAdapterFactory get() {
    return provideCategoryMemberAdapterFactory();
  }

  private static TypeAdapterFactory provideCategoryMemberAdapterFactory() {
    // Every subtype here has its own label, and the labels differ from the class names:
    // AlbumCategoryMember is paired with AlbumDetailTbCategoryMember. Renaming a class therefore
    // leaves its label as it is, while editing a label changes which string maps to that class.
    // CategoryMember itself is not registered, unlike the root in the Category and ColumnGrp
    // factories. A new member kind needs its own registerSubtype call and label here.
    return Preconditions.checkNotNull(
        RuntimeTypeAdapterFactory.of(CategoryMember.class)
            .registerSubtype(AlbumCategoryMember.class, "AlbumDetailTbCategoryMember")
            .registerSubtype(BroadcastCategoryMember.class, "BroadcastDetailTbCategoryMember")
            .registerSubtype(LiveProgramCategoryMember.class, "LiveProgramDetailTbCategoryMember")
            .registerSubtype(RadioCategoryMember.class, "RadioDetailTbCategoryMember")
            .registerSubtype(RadioQQMusicCategoryMember.class, "RadioQQDetailTbCategoryMember"),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor is private, so outside code can only get an instance through this method.
   */
  public static CategoryMemberAdapterFactory create(ApiModule module) {
    return new CategoryMemberAdapterFactory(module);
  }

  private static TypeAdapterFactory proxyProvideCategoryMemberAdapterFactory() {
    return provideCategoryMemberAdapterFactory();
  }

  private static TypeAdapterFactory buildCategoryMemberAdapterFactory() {
    return provideCategoryMemberAdapterFactory();
  }
}

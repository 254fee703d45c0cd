/*
 * Builds a Gson TypeAdapterFactory rooted at ColumnMember with nine registered member classes.
 * get() and the private static helpers all call provideColumnMemberAdapterFactory, which builds a
 * new RuntimeTypeAdapterFactory on each call.
 */
package com.pelvolio.opensdk.di.provider;

import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.api.operation.model.column.AlbumDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.AudioDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.BroadcastDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.CategoryColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.LiveProgramDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.RadioDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.RadioQQMusicDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.SearchResultColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.WebViewColumnMember;
import com.pelvolio.opensdk.http.core.RuntimeTypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ColumnMemberAdapterFactory implements Factory<TypeAdapterFactory> {
  private final ApiModule module;

  private ColumnMemberAdapterFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public TypeAdapterFactory get() {
    return provideColumnMemberAdapterFactory();
  }

  private static TypeAdapterFactory provideColumnMemberAdapterFactory() {
    // All nine subtypes are registered with the one-argument form, with no label string, unlike
    // CategoryMemberAdapterFactory. ColumnMember itself is not registered. Adding a new
    // ColumnMember class takes another registerSubtype call in this chain, or this factory has no
    // entry for it. checkNotNull throws NullPointerException with the message if the chain yields
    // null.
    return Preconditions.checkNotNull(
        RuntimeTypeAdapterFactory.of(ColumnMember.class)
            .registerSubtype(AlbumDetailColumnMember.class).registerSubtype(AudioDetailColumnMember.class).registerSubtype(BroadcastDetailColumnMember.class)
            .registerSubtype(CategoryColumnMember.class).registerSubtype(LiveProgramDetailColumnMember.class).registerSubtype(RadioDetailColumnMember.class)
            .registerSubtype(RadioQQMusicDetailColumnMember.class).registerSubtype(SearchResultColumnMember.class).registerSubtype(WebViewColumnMember.class),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor is private, so this is the way to get an instance from outside the class.
   */
  public static ColumnMemberAdapterFactory create(ApiModule module) {
    return new ColumnMemberAdapterFactory(module);
  }

  private static TypeAdapterFactory proxyProvideColumnMemberAdapterFactory() {
    return provideColumnMemberAdapterFactory();
  }

  private static TypeAdapterFactory buildColumnMemberAdapterFactory() {
    return provideColumnMemberAdapterFactory();
  }
}

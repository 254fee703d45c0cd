/*
 * Dagger factory that contributes the CategoryMember RuntimeTypeAdapterFactory. It has no state,
 * so one shared instance serves every caller, while each get call builds a new adapter factory.
 * The registrations repeat those in AppModule2.provideCategoryMemberTypeAdapterFactory, and
 * editing one list leaves the other unchanged.
 */
package com.pelvolio.opensdk.di.providers;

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

public final class CategoryMemberTypeAdapterFactory implements Factory<TypeAdapterFactory> {
    /**
     * Created once when the class loads, and returned by every create call.
     */
    private static final CategoryMemberTypeAdapterFactory instance = new CategoryMemberTypeAdapterFactory();

    @Override 
    public TypeAdapterFactory get() {
        return provideInstance();
    }

    private static TypeAdapterFactory provideInstance() {
        return proxyProvideCategoryMemberTypeAdapterFactory();
    }

    public static CategoryMemberTypeAdapterFactory create() {
        return instance;
    }

    private static TypeAdapterFactory proxyProvideCategoryMemberTypeAdapterFactory() {
        // For example, a JSON element labelled "LiveProgramDetailTbCategoryMember" is read as a
        // LiveProgramCategoryMember. The labels must match the server's values character for
        // character. The null check cannot fail here because the builder chain returns an object.
        return Preconditions.checkNotNull(RuntimeTypeAdapterFactory.of(CategoryMember.class)
                .registerSubtype(AlbumCategoryMember.class, "AlbumDetailTbCategoryMember")
                .registerSubtype(BroadcastCategoryMember.class, "BroadcastDetailTbCategoryMember")
                .registerSubtype(LiveProgramCategoryMember.class, "LiveProgramDetailTbCategoryMember")
                .registerSubtype(RadioCategoryMember.class, "RadioDetailTbCategoryMember")
                .registerSubtype(RadioQQMusicCategoryMember.class, "RadioQQDetailTbCategoryMember"),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

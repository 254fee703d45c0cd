/*
 * Dagger factory that supplies the CategoryMember type adapter factory. It holds no state, so
 * create() always returns the shared INSTANCE, and every get() builds a new adapter factory
 * through AppModule.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryMemberTypeAdapterFactoryFactory implements Factory<TypeAdapterFactory> {
    private static final CategoryMemberTypeAdapterFactoryFactory INSTANCE = new CategoryMemberTypeAdapterFactoryFactory();

    @Override
    public TypeAdapterFactory get() {
        return provideCategoryMemberAdapterFactory();
    }

    public static TypeAdapterFactory provideCategoryMemberAdapterFactory() {
        return provideNonNullCategoryMemberAdapterFactory();
    }

    public static CategoryMemberTypeAdapterFactoryFactory create() {
        return INSTANCE;
    }

    public static TypeAdapterFactory provideNonNullCategoryMemberAdapterFactory() {
        // A null from the module fails here with a NullPointerException, so it never reaches the
        // TypeAdapterFactory set.
        return Preconditions.checkNotNull(AppModule.provideCategoryMemberAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Stateless Dagger factory for the Category type adapter factory. create() hands out one shared
 * INSTANCE, and each get() asks AppModule for a newly built adapter factory.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryTypeAdapterFactoryFactory implements Factory<TypeAdapterFactory> {
    private static final CategoryTypeAdapterFactoryFactory INSTANCE = new CategoryTypeAdapterFactoryFactory();

    @Override
    public TypeAdapterFactory get() {
        return provideCategoryAdapterFactory();
    }

    public static TypeAdapterFactory provideCategoryAdapterFactory() {
        return provideNonNullCategoryAdapterFactory();
    }

    public static CategoryTypeAdapterFactoryFactory create() {
        return INSTANCE;
    }

    public static TypeAdapterFactory provideNonNullCategoryAdapterFactory() {
        // Wraps the module call in checkNotNull, so a null result throws a NullPointerException
        // carrying this message.
        return Preconditions.checkNotNull(AppModule.provideCategoryAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Stateless Dagger factory with one shared instance. Each get call builds a
 * RuntimeTypeAdapterFactory for Category that registers Category itself and LeafCategory, the same
 * registrations as AppModule2.provideCategoryTypeAdapterFactory.
 */
package com.pelvolio.opensdk.di.providers;

import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.api.operation.model.category.Category;
import com.pelvolio.opensdk.api.operation.model.category.LeafCategory;
import com.pelvolio.opensdk.http.core.RuntimeTypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryTypeAdapterFactory implements Factory<TypeAdapterFactory> {
    private static final CategoryTypeAdapterFactory instance = new CategoryTypeAdapterFactory();

    @Override 
    public TypeAdapterFactory get() {
        return provideInstance();
    }

    private static TypeAdapterFactory provideInstance() {
        return proxyProvideCategoryTypeAdapterFactory();
    }

    public static CategoryTypeAdapterFactory create() {
        return instance;
    }

    private static TypeAdapterFactory proxyProvideCategoryTypeAdapterFactory() {
        // Registering the base class as a subtype lets JSON labelled as a plain Category be read
        // without being forced into LeafCategory.
        return Preconditions.checkNotNull(RuntimeTypeAdapterFactory.of(Category.class)
                .registerSubtype(Category.class)
                .registerSubtype(LeafCategory.class),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

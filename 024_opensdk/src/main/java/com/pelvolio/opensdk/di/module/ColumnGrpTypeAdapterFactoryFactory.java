/*
 * Stateless Dagger factory for the ColumnGrp type adapter factory. create() returns the single
 * INSTANCE, and every get() builds a fresh adapter factory through AppModule.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ColumnGrpTypeAdapterFactoryFactory implements Factory<TypeAdapterFactory> {
    private static final ColumnGrpTypeAdapterFactoryFactory INSTANCE = new ColumnGrpTypeAdapterFactoryFactory();

    @Override
    public TypeAdapterFactory get() {
        return provideColumnGrpAdapterFactory();
    }

    public static TypeAdapterFactory provideColumnGrpAdapterFactory() {
        return provideNonNullColumnGrpAdapterFactory();
    }

    public static ColumnGrpTypeAdapterFactoryFactory create() {
        return INSTANCE;
    }

    public static TypeAdapterFactory provideNonNullColumnGrpAdapterFactory() {
        // Any null from the module stops here as a NullPointerException and is not added to the
        // adapter factory set.
        return Preconditions.checkNotNull(AppModule.provideColumnGrpAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

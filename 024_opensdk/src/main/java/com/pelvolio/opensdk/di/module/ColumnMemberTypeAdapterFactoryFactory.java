/*
 * Stateless Dagger factory for the ColumnMember type adapter factory. create() always returns the
 * shared INSTANCE, and each get() calls AppModule to build a new adapter factory.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ColumnMemberTypeAdapterFactoryFactory implements Factory<TypeAdapterFactory> {
    private static final ColumnMemberTypeAdapterFactoryFactory INSTANCE = new ColumnMemberTypeAdapterFactoryFactory();

    @Override
    public TypeAdapterFactory get() {
        return provideColumnMemberAdapterFactory();
    }

    public static TypeAdapterFactory provideColumnMemberAdapterFactory() {
        return provideNonNullColumnMemberAdapterFactory();
    }

    public static ColumnMemberTypeAdapterFactoryFactory create() {
        return INSTANCE;
    }

    public static TypeAdapterFactory provideNonNullColumnMemberAdapterFactory() {
        // checkNotNull makes a null module result throw a NullPointerException with this message.
        return Preconditions.checkNotNull(AppModule.provideColumnMemberAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

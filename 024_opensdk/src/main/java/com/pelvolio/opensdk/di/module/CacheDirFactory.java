/*
 * Dagger factory for the @CacheDirectory File: each get() pulls the Application from its provider
 * and hands it to AppModule.provideCacheDir, keeping no result of its own.
 */
package com.pelvolio.opensdk.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class CacheDirFactory implements Factory<File> {
    private final Provider<Application> applicationProvider;

    public CacheDirFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public File get() {
        return provideCacheDir(applicationProvider);
    }

    public static File provideCacheDir(Provider<Application> applicationProvider) {
        return provideCacheDir(applicationProvider.get());
    }

    public static CacheDirFactory create(Provider<Application> applicationProvider) {
        return new CacheDirFactory(applicationProvider);
    }

    public static File provideCacheDir(Application application) {
        // checkNotNull throws a NullPointerException with this message if the module ever returns
        // null.
        return Preconditions.checkNotNull(AppModule.provideCacheDir(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}

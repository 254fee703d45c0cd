/*
 * Dagger factory for the cache directory. It repeats the storage-state logic of
 * AppModule2.provideCacheDir inline instead of calling it, so a change to one is not seen by the
 * other. Each get call resolves the Application and works the directory out again.
 */
package com.pelvolio.opensdk.di.providers;

import android.app.Application;
import android.os.Environment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class CacheDirFactory implements Factory<File> {
    private final Provider<Application> applicationProvider;

    private CacheDirFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override 
    public File get() {
        return provideInstance(applicationProvider);
    }

    private static File provideInstance(Provider<Application> applicationProvider) {
        return proxyProvideCacheDir(applicationProvider.get());
    }

    public static CacheDirFactory create(Provider<Application> applicationProvider) {
        return new CacheDirFactory(applicationProvider);
    }

    private static File proxyProvideCacheDir(Application application) {
        File file;
        // The storage state is read on every call, so mounting or unmounting between calls can
        // change which directory is returned.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = application.getExternalCacheDir();
            // Fall back to a folder named after the package on the sd card
            if (file == null) {
                file = new File("/mnt/sdcard/" + application.getPackageName());
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
        } else {
            file = application.getCacheDir();
        }
        // When getCacheDir returns null on the unmounted branch, this check throws instead of
        // handing a null File to consumers.
        return Preconditions.checkNotNull(file, "Cannot return null from a non-@Nullable @Provides method");
    }
}

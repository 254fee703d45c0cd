/*
 * Supplies the directory the application uses for its cache files. get() takes the Application
 * from its provider on every call and hands it to provideCacheDir. The choice between external and
 * internal storage is made again on each call, so a change in storage state between calls can
 * change which directory comes back.
 */
package com.pelvolio.opensdk.di.provider;

import android.app.Application;
import android.os.Environment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class ApplicationCacheDirFactory implements Factory<File> {
  private final ApiModule module;

  private final Provider<Application> applicationProvider;

  private ApplicationCacheDirFactory(ApiModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    return provideCacheDir(applicationProvider.get());
  }

  private File resolveCacheDir() {
    return provideCacheDir(applicationProvider.get());
  }

  private static File provideCacheDir(Application application) {
    File file;
    // Use the external cache dir when external storage is mounted, else the internal one.
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      File externalCacheDir = application.getExternalCacheDir();
      // getExternalCacheDir can return null even when storage reads as mounted. The fallback
      // builds a path from the package name, so a package a.b gives /mnt/sdcard/a.b, and it
      // creates that directory and any missing parents if it is absent.
      if (externalCacheDir == null) {
        externalCacheDir = new File("/mnt/sdcard/" + application.getPackageName());
        if (!externalCacheDir.exists()) {
          externalCacheDir.mkdirs();
        }
      }
      file = externalCacheDir;
    } else {
      file = application.getCacheDir();
    }
    // By this point the external branch always holds a non-null File, so only a null from
    // getCacheDir can make checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        file,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor is private, so this is the only way to get an instance from outside the class.
   */
  public static ApplicationCacheDirFactory create(
      ApiModule module, javax.inject.Provider<Application> applicationProvider) {
    return new ApplicationCacheDirFactory(module, applicationProvider);
  }

  private static File proxyProvideCacheDir(Provider<Application> applicationProvider) {
    return provideCacheDir(applicationProvider.get());
  }
}

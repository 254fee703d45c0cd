/*
 * Supplies the cache directory File to Dagger by calling ApiModule.provideCacheDir with the
 * Application taken from its provider, and it throws if that method returns null.
 */
package com.pelvolio.opensdk.di.network;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class CacheDirFactory implements Factory<File> {
  private final ApiModule module;

  private final Provider<Application> applicationProvider;

  public CacheDirFactory(ApiModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    // Each get() resolves the Application and works out the directory again, because this class
    // caches nothing.
    return provideCacheDir(module, applicationProvider);
  }

  public static File provideCacheDir(ApiModule module, Provider<Application> applicationProvider) {
    return provideCacheDirNonNull(module, applicationProvider.get());
  }

  public static CacheDirFactory create(ApiModule module, Provider<Application> applicationProvider) {
    return new CacheDirFactory(module, applicationProvider);
  }

  public static File provideCacheDirNonNull(ApiModule instance, Application application) {
    // A null directory becomes a NullPointerException with this message, so consumers such as the
    // RxCache binding never receive null from here.
    return Preconditions.checkNotNull(instance.provideCacheDir(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

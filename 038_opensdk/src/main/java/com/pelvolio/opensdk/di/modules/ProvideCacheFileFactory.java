/*
 * Supplies the cache File by passing the Application to HttpConfigModule.provideCacheFile. This
 * class works with HttpConfigModule, not AppModule2. The Application provider is read only inside
 * get(), never in the constructor. Each get() call asks the module again, and this class keeps no
 * result.
 */
package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.di.module.HttpConfigModule;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class ProvideCacheFileFactory implements Factory<File> {
  private final HttpConfigModule module;

  private final Provider<Application> applicationProvider;

  public ProvideCacheFileFactory(HttpConfigModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    return provideFromProvider(module, applicationProvider);
  }

  public static File provideFromProvider(HttpConfigModule module, Provider<Application> applicationProvider) {
    // The Application is resolved first, so a failing provider stops the call before the module is
    // asked for a File.
    return proxyProvideCacheFile(module, applicationProvider.get());
  }

  public static ProvideCacheFileFactory create(HttpConfigModule module, Provider<Application> applicationProvider) {
    return new ProvideCacheFileFactory(module, applicationProvider);
  }

  public static File proxyProvideCacheFile(HttpConfigModule instance, Application application) {
    // If the module returns null, a NullPointerException with this message is thrown instead of
    // injecting a null File.
    return Preconditions.checkNotNull(
        instance.provideCacheFile(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

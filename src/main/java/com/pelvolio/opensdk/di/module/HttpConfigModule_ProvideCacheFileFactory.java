/*
 * Produces the cache directory File by calling provideCacheFile on the held module with the
 * provided Application. Each get repeats the call, so mkdirs runs again and leaves an existing
 * directory as it is.
 */
package com.pelvolio.opensdk.di.module;

import android.app.Application;
import java.io.File;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * HttpConfigModule中的方法的工厂实现
 */
public final class HttpConfigModule_ProvideCacheFileFactory implements Factory<File> {
  private final HttpConfigModule module;
  private final Provider<Application> applicationProvider;

  public HttpConfigModule_ProvideCacheFileFactory(HttpConfigModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    return provideInstance(module, applicationProvider);
  }

  public static File provideInstance(HttpConfigModule module, Provider<Application> applicationProvider) {
    // The Application is resolved first; its cache directory is the parent of the returned folder.
    return proxyProvideCacheFile(module, applicationProvider.get());
  }

  public static HttpConfigModule_ProvideCacheFileFactory create(HttpConfigModule module, Provider<Application> applicationProvider) {
    return new HttpConfigModule_ProvideCacheFileFactory(module, applicationProvider);
  }

  /**
   * A null from the module throws NullPointerException with the given message.
   */
  public static File proxyProvideCacheFile(HttpConfigModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideCacheFile(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

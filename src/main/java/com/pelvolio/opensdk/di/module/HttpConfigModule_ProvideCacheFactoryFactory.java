/*
 * Returns a Cache.CacheFactory by calling provideCacheFactory on the held module with the
 * Application from its provider. Each get makes a new CacheFactory object, since nothing is kept
 * here.
 */
package com.pelvolio.opensdk.di.module;

import android.app.Application;
import com.pelvolio.opensdk.http.cache.Cache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * HttpConfigModule中的方法的工厂实现
 */
public final class HttpConfigModule_ProvideCacheFactoryFactory implements Factory<Cache.CacheFactory> {
  /**
   * An instance is needed because provideCacheFactory is not static.
   */
  private final HttpConfigModule module;
  private final Provider<Application> applicationProvider;

  public HttpConfigModule_ProvideCacheFactoryFactory(HttpConfigModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache.CacheFactory get() {
    return provideInstance(module, applicationProvider);
  }

  public static Cache.CacheFactory provideInstance(HttpConfigModule module, Provider<Application> applicationProvider) {
    // The Application is resolved on every call, before the module method runs.
    return proxyProvideCacheFactory(module, applicationProvider.get());
  }

  public static HttpConfigModule_ProvideCacheFactoryFactory create(HttpConfigModule module, Provider<Application> applicationProvider) {
    return new HttpConfigModule_ProvideCacheFactoryFactory(module, applicationProvider);
  }

  /**
   * A null from the module throws NullPointerException carrying the shown message instead of being
   * injected.
   */
  public static Cache.CacheFactory proxyProvideCacheFactory(HttpConfigModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideCacheFactory(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

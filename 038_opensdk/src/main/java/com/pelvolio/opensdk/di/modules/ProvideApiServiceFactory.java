/*
 * Supplies a Cache.CacheFactory for injection by passing an Application to the module's
 * provideApiConfig method. The Application provider is read only inside get(), never in the
 * constructor, so the Application is resolved when a value is first requested. Each get() call
 * asks the module again, and this class itself keeps no result.
 */
package com.pelvolio.opensdk.di.modules;

import android.app.Application;

import com.pelvolio.opensdk.http.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideApiServiceFactory implements Factory<Cache.CacheFactory> {
  private final AppModule2 module;

  private final Provider<Application> applicationProvider;

  public ProvideApiServiceFactory(AppModule2 module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache.CacheFactory get() {
    return provideFromProvider(module, applicationProvider);
  }

  public static Cache.CacheFactory provideFromProvider(AppModule2 module, Provider<Application> applicationProvider) {
    // The Application is resolved first, so a provider failure surfaces before the module runs.
    return proxyProvideApiService(module, applicationProvider.get());
  }

  public static ProvideApiServiceFactory create(AppModule2 module, Provider<Application> applicationProvider) {
    return new ProvideApiServiceFactory(module, applicationProvider);
  }

  public static Cache.CacheFactory proxyProvideApiService(AppModule2 instance, Application application) {
    // A null from the module becomes a NullPointerException with this message, so no consumer
    // receives a null factory.
    return Preconditions.checkNotNull(
        instance.provideApiConfig(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

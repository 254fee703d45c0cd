/*
 * Supplies a RequestInterceptor.Level straight from the module's provideCoreConfig method. It
 * needs no other dependency. Each get() call asks the module again.
 */
package com.pelvolio.opensdk.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.pelvolio.opensdk.http.core.RequestInterceptor;

public final class ProvideCoreConfigFactory implements Factory<RequestInterceptor.Level> {
  private final AppModule2 module;

  public ProvideCoreConfigFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public RequestInterceptor.Level get() {
    return provide(module);
  }

  public static RequestInterceptor.Level provide(AppModule2 module) {
    // This is a plain pass-through, kept so callers without an instance can use the static form.
    return proxyProvideCoreConfig(module);
  }

  public static ProvideCoreConfigFactory create(AppModule2 module) {
    return new ProvideCoreConfigFactory(module);
  }

  public static RequestInterceptor.Level proxyProvideCoreConfig(AppModule2 instance) {
    // A null Level from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideCoreConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

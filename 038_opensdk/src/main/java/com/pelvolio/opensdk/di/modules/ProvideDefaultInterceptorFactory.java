/*
 * Supplies an okhttp3 Interceptor from the module's provideDefaultInterceptor method. It needs no
 * other dependency. Each get() call asks the module again, so this class itself never reuses an
 * earlier interceptor.
 */
package com.pelvolio.opensdk.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class ProvideDefaultInterceptorFactory implements Factory<Interceptor> {
  private final AppModule2 module;

  public ProvideDefaultInterceptorFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provide(module);
  }

  public static Interceptor provide(AppModule2 module) {
    // This static route gives the same result as get() and needs no factory instance.
    return proxyProvideDefaultInterceptor(module);
  }

  public static ProvideDefaultInterceptorFactory create(AppModule2 module) {
    return new ProvideDefaultInterceptorFactory(module);
  }

  public static Interceptor proxyProvideDefaultInterceptor(AppModule2 instance) {
    // A null interceptor fails here with this message instead of reaching the HTTP setup.
    return Preconditions.checkNotNull(
        instance.provideDefaultInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies one ErrorHandler from the module's provideErrorMapper method, with no other dependency.
 * Each get() call asks the module again.
 */
package com.pelvolio.opensdk.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.pelvolio.opensdk.http.error.ErrorHandler;

public final class ProvideErrorMapperFactory implements Factory<ErrorHandler> {
  private final AppModule2 module;

  public ProvideErrorMapperFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public ErrorHandler get() {
    return provide(module);
  }

  public static ErrorHandler provide(AppModule2 module) {
    // This static form returns the same result as get() for callers without an instance.
    return proxyProvideErrorMapper(module);
  }

  public static ProvideErrorMapperFactory create(AppModule2 module) {
    return new ProvideErrorMapperFactory(module);
  }

  public static ErrorHandler proxyProvideErrorMapper(AppModule2 instance) {
    // A null handler from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideErrorMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the error listener that HttpConfigModule contributes, calling provideErrorListener on
 * the held module each time get runs.
 */
package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.http.error.ErrorListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ErrorListenerFactory implements Factory<ErrorListener> {
  private final HttpConfigModule module;

  public ErrorListenerFactory(HttpConfigModule module) {
    this.module = module;
  }

  @Override
  public ErrorListener get() {
    return getErrorListener(module);
  }

  public static ErrorListener getErrorListener(HttpConfigModule instance) {
    return checkErrorListener(instance);
  }

  public static ErrorListenerFactory create(HttpConfigModule module) {
    return new ErrorListenerFactory(module);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with the given message if the module
   * returns null; otherwise the value passes through unchanged.
   */
  public static ErrorListener checkErrorListener(HttpConfigModule instance) {
    return Preconditions.checkNotNull(instance.provideErrorListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

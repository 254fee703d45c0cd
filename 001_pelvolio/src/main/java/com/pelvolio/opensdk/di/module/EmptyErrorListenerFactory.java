/*
 * Dagger factory for the single ErrorListener contributed to the listener set; every path ends in
 * NetworkModule.provideEmptyErrorListener, wrapped in a check that throws if the module returns
 * null.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.http.error.ErrorListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmptyErrorListenerFactory implements Factory<ErrorListener> {
  /**
   * The factory holds no state, so one shared instance serves every create call.
   */
  private static final EmptyErrorListenerFactory instance = new EmptyErrorListenerFactory();

  @Override
  public ErrorListener get() {
    return provideEmptyErrorListener();
  }

  public static ErrorListener provideEmptyErrorListener() {
    return provideEmptyErrorListenerValue();
  }

  public static EmptyErrorListenerFactory create() {
    return instance;
  }

  public static ErrorListener provideEmptyErrorListenerValue() {
    return Preconditions.checkNotNull(NetworkModule.provideEmptyErrorListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

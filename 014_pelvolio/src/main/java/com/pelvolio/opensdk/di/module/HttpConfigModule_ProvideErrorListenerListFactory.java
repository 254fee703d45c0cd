/*
 * Dagger factory yielding the one ResponseErrorListener made by
 * HttpConfigModule.provideErrorListenerList, calling that static method afresh on each get and
 * refusing a null result.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.http.error.ResponseErrorListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 使用Dagger2实现依赖注入
 *
 */
public final class HttpConfigModule_ProvideErrorListenerListFactory
    implements Factory<ResponseErrorListener> {
  /**
   * Stateless, so every create call returns this same object.
   */
  private static final HttpConfigModule_ProvideErrorListenerListFactory INSTANCE =
      new HttpConfigModule_ProvideErrorListenerListFactory();

  @Override
  public ResponseErrorListener get() {
    return provideInstance();
  }

  public static ResponseErrorListener provideInstance() {
    return proxyProvideErrorListenerList();
  }

  public static HttpConfigModule_ProvideErrorListenerListFactory create() {
    return INSTANCE;
  }

  public static ResponseErrorListener proxyProvideErrorListenerList() {
    // Throws NullPointerException with the message below when the module returns null.
    return Preconditions.checkNotNull(
        HttpConfigModule.provideErrorListenerList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

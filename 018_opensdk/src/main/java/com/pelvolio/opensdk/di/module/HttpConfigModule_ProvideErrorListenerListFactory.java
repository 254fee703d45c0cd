/*
 * Provides a single ResponseErrorListener from HttpConfigModule.provideErrorListenerList. Each
 * get() calls the module method again through provideInstance and the static proxy, and nothing is
 * stored between calls.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.http.error.ResponseErrorListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * HttpConfigModule中的方法的工厂实现
 */
public final class HttpConfigModule_ProvideErrorListenerListFactory implements Factory<ResponseErrorListener> {
  /**
   * Held for the factory's lifetime; create() and the constructor are the only ways it is set.
   */
  private final HttpConfigModule module;

  public HttpConfigModule_ProvideErrorListenerListFactory(HttpConfigModule module) {
    this.module = module;
  }

  @Override
  public ResponseErrorListener get() {
    return provideInstance(module);
  }

  public static ResponseErrorListener provideInstance(HttpConfigModule module) {
    return proxyProvideErrorListenerList(module);
  }

  public static HttpConfigModule_ProvideErrorListenerListFactory create(HttpConfigModule module) {
    return new HttpConfigModule_ProvideErrorListenerListFactory(module);
  }

  public static ResponseErrorListener proxyProvideErrorListenerList(HttpConfigModule instance) {
    // Fails fast with a NullPointerException if the module returns null, so a missing listener is
    // reported here rather than where it is used.
    return Preconditions.checkNotNull(instance.provideErrorListenerList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

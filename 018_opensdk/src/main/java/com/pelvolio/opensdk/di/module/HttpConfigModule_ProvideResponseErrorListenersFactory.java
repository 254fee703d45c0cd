/*
 * Produces the List of ResponseErrorListener from HttpConfigModule.provideResponseErrorListeners,
 * which receives a Set of listeners from an injected Provider. On each get(), provideInstance
 * reads the set from listenerSetProvider and passes it with the module to the static proxy, which
 * calls the module and rejects a null list. Nothing is cached, so every get() reads the set and
 * calls the module again.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.http.error.ResponseErrorListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

/**
 * HttpConfigModule中的方法的工厂实现
 */
public final class HttpConfigModule_ProvideResponseErrorListenersFactory implements Factory<List<ResponseErrorListener>> {
  private final HttpConfigModule module;

  /**
   * Read at each get(); an empty set is handed on as is, and turning the set into a list is left
   * to the module method.
   */
  private final Provider<Set<ResponseErrorListener>> listenerSetProvider;

  public HttpConfigModule_ProvideResponseErrorListenersFactory(HttpConfigModule module,
      Provider<Set<ResponseErrorListener>> listenerSetProvider) {
    this.module = module;
    this.listenerSetProvider = listenerSetProvider;
  }

  @Override
  public List<ResponseErrorListener> get() {
    return provideInstance(module, listenerSetProvider);
  }

  public static List<ResponseErrorListener> provideInstance(HttpConfigModule module,
      Provider<Set<ResponseErrorListener>> listenerSetProvider) {
    return proxyProvideResponseErrorListeners(module, listenerSetProvider.get());
  }

  public static HttpConfigModule_ProvideResponseErrorListenersFactory create(
      HttpConfigModule module, Provider<Set<ResponseErrorListener>> listenerSetProvider) {
    return new HttpConfigModule_ProvideResponseErrorListenersFactory(module, listenerSetProvider);
  }

  public static List<ResponseErrorListener> proxyProvideResponseErrorListeners(
      HttpConfigModule instance, Set<ResponseErrorListener> listenerSet) {
    // A null list from the module raises a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideResponseErrorListeners(listenerSet), "Cannot return null from a non-@Nullable @Provides method");
  }
}

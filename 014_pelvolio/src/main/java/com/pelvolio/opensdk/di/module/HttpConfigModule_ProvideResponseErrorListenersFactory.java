/*
 * Dagger factory that turns the injected set of ResponseErrorListener objects into the List made
 * by HttpConfigModule.provideResponseErrorListeners. It keeps the set provider, fetches the set on
 * each get, and passes it to the module method; a null list is rejected with NullPointerException.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.http.error.ResponseErrorListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

/**
 * 使用Dagger2实现依赖注入
 * HttpConfigModule_ProvideResponseErrorListenersFactory 为所提供类的 Dagger 工厂
 *
 */
public final class HttpConfigModule_ProvideResponseErrorListenersFactory
    implements Factory<List<ResponseErrorListener>> {
  /**
   * Source of the listener set; asked once per get, never at construction.
   */
  private final Provider<Set<ResponseErrorListener>> listenerSetProvider;

  public HttpConfigModule_ProvideResponseErrorListenersFactory(
      Provider<Set<ResponseErrorListener>> listenerSetProvider) {
    this.listenerSetProvider = listenerSetProvider;
  }

  @Override
  public List<ResponseErrorListener> get() {
    return provideInstance(listenerSetProvider);
  }

  /** 进行实例的获取 */
  public static List<ResponseErrorListener> provideInstance(
      Provider<Set<ResponseErrorListener>> listenerSetProvider) {
    return proxyProvideResponseErrorListeners(listenerSetProvider.get());
  }

  public static HttpConfigModule_ProvideResponseErrorListenersFactory create(
      Provider<Set<ResponseErrorListener>> listenerSetProvider) {
    // A new factory per call, since each one is bound to the provider it is given.
    return new HttpConfigModule_ProvideResponseErrorListenersFactory(listenerSetProvider);
  }

  public static List<ResponseErrorListener> proxyProvideResponseErrorListeners(
      Set<ResponseErrorListener> listenerSet) {
    return Preconditions.checkNotNull(
        HttpConfigModule.provideResponseErrorListeners(listenerSet),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

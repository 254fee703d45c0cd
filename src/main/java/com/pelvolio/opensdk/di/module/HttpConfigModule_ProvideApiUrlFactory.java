/*
 * Returns the result of HttpConfigModule.provideApiUrl on each get, calling the held module
 * instance every time; no URL is stored.
 */
package com.pelvolio.opensdk.di.module;

import okhttp3.HttpUrl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * HttpConfigModule中的方法的工厂实现
 */
public final class HttpConfigModule_ProvideApiUrlFactory implements Factory<HttpUrl> {
  /**
   * The module instance whose non-static method supplies the URL.
   */
  private final HttpConfigModule module;

  public HttpConfigModule_ProvideApiUrlFactory(HttpConfigModule module) {
    this.module = module;
  }

  @Override
  public HttpUrl get() {
    return provideInstance(module);
  }

  public static HttpUrl provideInstance(HttpConfigModule module) {
    return proxyProvideApiUrl(module);
  }

  public static HttpConfigModule_ProvideApiUrlFactory create(HttpConfigModule module) {
    return new HttpConfigModule_ProvideApiUrlFactory(module);
  }

  /**
   * A null here, such as from an unparsable base URL, throws NullPointerException with the given
   * message.
   */
  public static HttpUrl proxyProvideApiUrl(HttpConfigModule instance) {
    return Preconditions.checkNotNull(instance.provideApiUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

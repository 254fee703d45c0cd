package com.pelvolio.opensdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

/**
 * HttpConfigModule中的方法的工厂实现
 */
public final class HttpConfigModule_ProvideQQMusicTokenInterceptorFactory implements Factory<Interceptor> {
  private final HttpConfigModule module;

  public HttpConfigModule_ProvideQQMusicTokenInterceptorFactory(HttpConfigModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideInstance(module);
  }

  public static Interceptor provideInstance(HttpConfigModule module) {
    return proxyProvideQQMusicTokenInterceptor(module);
  }

  public static HttpConfigModule_ProvideQQMusicTokenInterceptorFactory create(
      HttpConfigModule module) {
    return new HttpConfigModule_ProvideQQMusicTokenInterceptorFactory(module);
  }

  public static Interceptor proxyProvideQQMusicTokenInterceptor(HttpConfigModule instance) {
    return Preconditions.checkNotNull(instance.provideQQMusicTokenInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

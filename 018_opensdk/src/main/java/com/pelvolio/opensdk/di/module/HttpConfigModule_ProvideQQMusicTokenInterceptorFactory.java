/*
 * Supplies an OkHttp Interceptor from HttpConfigModule.provideQQMusicTokenInterceptor, passing the
 * TokenInterceptor as a dagger Lazy rather than as a ready instance. get() leads to
 * provideInstance, which wraps the provider with DoubleCheck.lazy and gives the wrapper to the
 * module through the static proxy.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.api.music.qq.TokenInterceptor;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * HttpConfigModule中的方法的工厂实现
 */
public final class HttpConfigModule_ProvideQQMusicTokenInterceptorFactory implements Factory<Interceptor> {
  private final HttpConfigModule module;

  private final Provider<TokenInterceptor> tokenInterceptorProvider;

  public HttpConfigModule_ProvideQQMusicTokenInterceptorFactory(HttpConfigModule module,
      Provider<TokenInterceptor> tokenInterceptorProvider) {
    this.module = module;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
  }

  @Override
  public Interceptor get() {
    return provideInstance(module, tokenInterceptorProvider);
  }

  public static Interceptor provideInstance(HttpConfigModule module,
      Provider<TokenInterceptor> tokenInterceptorProvider) {
    // DoubleCheck.lazy does not call tokenInterceptorProvider here; the TokenInterceptor is
    // obtained only when the Lazy's get() is first called, and that Lazy returns the same object
    // afterwards. A new Lazy is made on every get(), so this reuse holds only within one wrapper.
    return proxyProvideQQMusicTokenInterceptor(module, DoubleCheck.lazy(tokenInterceptorProvider));
  }

  public static HttpConfigModule_ProvideQQMusicTokenInterceptorFactory create(
      HttpConfigModule module, Provider<TokenInterceptor> tokenInterceptorProvider) {
    return new HttpConfigModule_ProvideQQMusicTokenInterceptorFactory(module, tokenInterceptorProvider);
  }

  public static Interceptor proxyProvideQQMusicTokenInterceptor(HttpConfigModule instance,
      Lazy<TokenInterceptor> tokenInterceptor) {
    // Null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideQQMusicTokenInterceptor(tokenInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

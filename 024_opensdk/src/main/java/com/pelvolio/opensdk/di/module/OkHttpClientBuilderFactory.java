/*
 * Supplies the OkHttpClient.Builder by pulling the plain interceptor, the handler interceptor and
 * the interceptor set from three providers and passing them to
 * NetworkModule.provideOkHttpClientBuilder, then rejecting a null result. get() delegates to the
 * static method of the same name, which fetches all three values on every call. No builder is
 * kept, so each get() yields a new, fully configured builder.
 */
package com.pelvolio.opensdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  /**
   * Ends up in the builder's network-interceptor slot.
   */
  private final Provider<Interceptor> interceptorProvider;

  /**
   * Added as the first application interceptor, ahead of everything in the set.
   */
  private final Provider<Interceptor> handlerInterceptorProvider;

  /**
   * If this yields null, the module adds only the two single interceptors.
   */
  private final Provider<Set<Interceptor>> interceptorSetProvider;

  public OkHttpClientBuilderFactory(
      NetworkModule module,
      Provider<Interceptor> interceptorProvider,
      Provider<Interceptor> handlerInterceptorProvider,
      Provider<Set<Interceptor>> interceptorSetProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.handlerInterceptorProvider = handlerInterceptorProvider;
    this.interceptorSetProvider = interceptorSetProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideOkHttpClientBuilder(
        module, interceptorProvider, handlerInterceptorProvider, interceptorSetProvider);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder(
      NetworkModule module,
      Provider<Interceptor> interceptorProvider,
      Provider<Interceptor> handlerInterceptorProvider,
      Provider<Set<Interceptor>> interceptorSetProvider) {
    // Java evaluates the arguments left to right, so the providers are asked in this order. The
    // second and third positions must line up with the module method's handler-interceptor and set
    // parameters.
    return provideOkHttpClientBuilderChecked(
        module,
        interceptorProvider.get(),
        handlerInterceptorProvider.get(),
        interceptorSetProvider.get());
  }

  public static OkHttpClientBuilderFactory create(
      NetworkModule module,
      Provider<Interceptor> interceptorProvider,
      Provider<Interceptor> handlerInterceptorProvider,
      Provider<Set<Interceptor>> interceptorSetProvider) {
    return new OkHttpClientBuilderFactory(
        module, interceptorProvider, handlerInterceptorProvider, interceptorSetProvider);
  }

  /**
   * Proxies {@link NetworkModule#provideOkHttpClientBuilder(
   * Interceptor, Interceptor, Set)}, but checks the output is non-null and will attempt to
   * fail-fast otherwise.
   */
  public static OkHttpClient.Builder provideOkHttpClientBuilderChecked(
      NetworkModule module,
      Interceptor networkInterceptor,
      Interceptor handlerInterceptor,
      Set<Interceptor> set) {
    OkHttpClient.Builder okHttpClientBuilder =
        module.provideOkHttpClientBuilder(networkInterceptor, handlerInterceptor, set);
    return Preconditions.checkNotNull(
        okHttpClientBuilder, "Cannot return null from a non-@Nullable @Provides method");
  }
}

package com.pelvolio.opensdk.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import com.pelvolio.opensdk.http.core.RequestSigner;

public final class InterceptorFactory implements Factory<Interceptor> {
  private final ApiModule module;

  private final Provider<RequestSigner> sourceProvider;

  private InterceptorFactory(ApiModule module, Provider<RequestSigner> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Interceptor get() {
    return provideInterceptor(sourceProvider.get());
  }

  private Interceptor resolveInterceptor() {
    return provideInterceptor(sourceProvider.get());
  }

  private static Interceptor provideInterceptor(RequestSigner source) {
    return Preconditions.checkNotNull(
        ApiModule.provideInterceptor(source),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InterceptorFactory create(
      ApiModule module, javax.inject.Provider<RequestSigner> sourceProvider) {
    return new InterceptorFactory(module, sourceProvider);
  }

  private static Interceptor proxyProvideInterceptor(Provider<RequestSigner> sourceProvider) {
    return provideInterceptor(sourceProvider.get());
  }
}

/*
 * Turns an HttpHandler into an okhttp3 Interceptor by handing it to the module's
 * provideAuthInterceptor method. The HttpHandler provider is only read when get() runs, so
 * building this factory does not resolve the handler. Each get() call asks the module again, and
 * this class itself keeps nothing.
 */
package com.pelvolio.opensdk.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.pelvolio.opensdk.http.core.HttpHandler;

import okhttp3.Interceptor;

public final class ProvideAuthInterceptorFactory implements Factory<Interceptor> {
  private final AppModule2 module;

  private final Provider<HttpHandler> coreProvider;

  public ProvideAuthInterceptorFactory(AppModule2 module, Provider<HttpHandler> coreProvider) {
    this.module = module;
    this.coreProvider = coreProvider;
  }

  @Override
  public Interceptor get() {
    return provideFromProvider(module, coreProvider);
  }

  public static Interceptor provideFromProvider(AppModule2 module, Provider<HttpHandler> coreProvider) {
    // The handler is fetched on every call, so the provider decides whether one handler is shared.
    return proxyProvideAuthInterceptor(module, coreProvider.get());
  }

  public static ProvideAuthInterceptorFactory create(AppModule2 module, Provider<HttpHandler> coreProvider) {
    return new ProvideAuthInterceptorFactory(module, coreProvider);
  }

  public static Interceptor proxyProvideAuthInterceptor(AppModule2 instance, HttpHandler core) {
    // A null interceptor from the module is rejected here with a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(
        instance.provideAuthInterceptor(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory that builds a new RequestInterceptor on every get, taking the handler, printer
 * and log level from their providers at that moment.
 */
package com.pelvolio.opensdk.http.core;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestInterceptor_Factory implements Factory<RequestInterceptor> {
  private final Provider<HttpHandler> handlerProvider;

  private final Provider<FormatPrinter> printerProvider;

  private final Provider<RequestInterceptor.Level> printLevelProvider;

  public RequestInterceptor_Factory(Provider<HttpHandler> handlerProvider,
      Provider<FormatPrinter> printerProvider, Provider<RequestInterceptor.Level> printLevelProvider) {
    this.handlerProvider = handlerProvider;
    this.printerProvider = printerProvider;
    this.printLevelProvider = printLevelProvider;
  }

  @Override
  public RequestInterceptor get() {
    // This factory caches nothing: each get calls all three providers again and constructs a fresh
    // interceptor.
    return new RequestInterceptor(handlerProvider.get(), printerProvider.get(), printLevelProvider.get());
  }

  public static RequestInterceptor_Factory create(Provider<HttpHandler> handlerProvider,
      Provider<FormatPrinter> printerProvider, Provider<RequestInterceptor.Level> printLevelProvider) {
    return new RequestInterceptor_Factory(handlerProvider, printerProvider, printLevelProvider);
  }
}

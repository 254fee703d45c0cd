/*
 * Dagger factory that creates an HttpHandler through its no-argument constructor and then assigns
 * the provided RetrofitUrlManager straight into its field.
 */
package com.pelvolio.opensdk.http.core;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpHandler_Factory implements Factory<HttpHandler> {
  private final Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider;

  public HttpHandler_Factory(Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider) {
    this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
  }

  @Override
  public HttpHandler get() {
    // The field is set only after construction, so the handler's constructor cannot use
    // mRetrofitUrlManager yet.
    HttpHandler instance = new HttpHandler();
    instance.mRetrofitUrlManager = mRetrofitUrlManagerProvider.get();
    return instance;
  }

  public static HttpHandler_Factory create(Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider) {
    return new HttpHandler_Factory(mRetrofitUrlManagerProvider);
  }
}

/*
 * Dagger members injector that fills the mRetrofitUrlManager field of an HttpHandler that already
 * exists.
 */
package com.pelvolio.opensdk.http.core;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HttpHandler_MembersInjector implements MembersInjector<HttpHandler> {
  private final Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider;

  public HttpHandler_MembersInjector(Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider) {
    this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
  }

  @Override
  public void injectMembers(HttpHandler instance) {
    injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
  }

  /**
   * Static, so a caller that already holds a RetrofitUrlManager can set the field without building
   * an injector.
   */
  public static void injectMRetrofitUrlManager(HttpHandler instance, RetrofitUrlManager mRetrofitUrlManager) {
    instance.mRetrofitUrlManager = mRetrofitUrlManager;
  }
}

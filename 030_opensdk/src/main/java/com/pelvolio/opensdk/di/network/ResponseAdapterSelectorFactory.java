/*
 * Supplies the ResponseAdapterSelector to Dagger by calling
 * ApiModule.provideResponseAdapterSelector with the Application from its provider. That selector
 * picks a cache wrapper for each adapter input from the input's cache strategy number.
 */
package com.pelvolio.opensdk.di.network;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.pelvolio.opensdk.http.adapter.selector.ResponseAdapterSelector;

public final class ResponseAdapterSelectorFactory implements Factory<ResponseAdapterSelector> {
  private final ApiModule module;

  private final Provider<Application> applicationProvider;

  public ResponseAdapterSelectorFactory(ApiModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ResponseAdapterSelector get() {
    // Each get() resolves the Application again and builds a new selector lambda.
    return provideResponseAdapterSelector(module, applicationProvider);
  }

  public static ResponseAdapterSelector provideResponseAdapterSelector(ApiModule module,
      Provider<Application> applicationProvider) {
    // The Application resolved here is captured by the selector, which passes it to input.create
    // for every adapter it later builds.
    return provideResponseAdapterSelectorNonNull(module, applicationProvider.get());
  }

  public static ResponseAdapterSelectorFactory create(ApiModule module,
      Provider<Application> applicationProvider) {
    return new ResponseAdapterSelectorFactory(module, applicationProvider);
  }

  public static ResponseAdapterSelector provideResponseAdapterSelectorNonNull(ApiModule instance,
      Application application) {
    // A null selector is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideResponseAdapterSelector(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

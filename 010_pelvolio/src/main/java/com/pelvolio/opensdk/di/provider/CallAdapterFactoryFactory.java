/*
 * Supplies the CallAdapterFactory binding by reading the Application from its provider and passing
 * it to ApiModule.provideCallAdapterFactory on every get(), with nothing cached between calls.
 */
package com.pelvolio.opensdk.di.provider;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.pelvolio.opensdk.http.adapter.CallAdapter.CallAdapterFactory;

import javax.inject.Provider;

public final class CallAdapterFactoryFactory implements Factory<CallAdapterFactory> {
  private final Provider<Application> applicationProvider;

  private final ApiModule module;

  private CallAdapterFactoryFactory(ApiModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  private CallAdapterFactory createCallAdapterFactory() {
    return buildCallAdapterFactory(applicationProvider.get());
  }

  private static CallAdapterFactory adapterFromProvider(
      Provider<Application> applicationProvider) {
    return buildCallAdapterFactory(applicationProvider.get());
  }

  public static CallAdapterFactoryFactory create(ApiModule module,
      Provider<Application> applicationProvider) {
    return new CallAdapterFactoryFactory(module, applicationProvider);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
   * returns null. A missing adapter factory therefore fails at provision time instead of being
   * handed on.
   */
  private static CallAdapterFactory buildCallAdapterFactory(Application application) {
    return Preconditions.checkNotNull(
        ApiModule.provideCallAdapterFactory(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final CallAdapterFactory get() {
    return createCallAdapterFactory();
  }
}

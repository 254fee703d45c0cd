/*
 * Supplies the OkHttpClient by taking a builder from its provider and passing it to
 * NetworkModule.provideOkHttpClient, which calls build() on it, then rejecting a null result.
 * get() delegates to the static provideOkHttpClient, which asks the provider afresh each time. The
 * client's timeouts and interceptors are whatever that builder carries when it is built.
 */
package com.pelvolio.opensdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public OkHttpClientFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, builderProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    // The provider is read per call, not when the factory is created.
    return provideOkHttpClientChecked(module, builderProvider.get());
  }

  public static OkHttpClientFactory create(
      NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new OkHttpClientFactory(module, builderProvider);
  }

  /**
   * Proxies {@link NetworkModule#provideOkHttpClient(OkHttpClient.Builder)}, but checks the output
   * is non-null and will attempt to fail-fast otherwise.
   */
  public static OkHttpClient provideOkHttpClientChecked(
      NetworkModule module, OkHttpClient.Builder builder) {
    OkHttpClient okHttpClient = module.provideOkHttpClient(builder);
    return Preconditions.checkNotNull(
        okHttpClient, "Cannot return null from a non-@Nullable @Provides method");
  }
}

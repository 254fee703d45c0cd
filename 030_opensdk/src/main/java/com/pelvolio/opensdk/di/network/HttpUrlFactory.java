/*
 * Supplies the API base HttpUrl to Dagger from ApiModule.provideHttpUrl, which takes no
 * dependencies.
 */
package com.pelvolio.opensdk.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

public final class HttpUrlFactory implements Factory<HttpUrl> {
  private final ApiModule module;

  public HttpUrlFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public HttpUrl get() {
    return provideHttpUrl(module);
  }

  public static HttpUrl provideHttpUrl(ApiModule instance) {
    return provideHttpUrlNonNull(instance);
  }

  public static HttpUrlFactory create(ApiModule module) {
    return new HttpUrlFactory(module);
  }

  public static HttpUrl provideHttpUrlNonNull(ApiModule instance) {
    // HttpUrl.parse gives null for a string it cannot parse, and that case stops here as a
    // NullPointerException instead of reaching Retrofit.
    return Preconditions.checkNotNull(instance.provideHttpUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

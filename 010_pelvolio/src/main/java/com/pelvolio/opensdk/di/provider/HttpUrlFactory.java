/*
 * Supplies the base HttpUrl by parsing the same fixed literal that ApiModule.provideBaseUrl uses,
 * rather than calling that method.
 */
package com.pelvolio.opensdk.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

public final class HttpUrlFactory implements Factory<HttpUrl> {
  private final ApiModule moduleInstance;

  private HttpUrlFactory(ApiModule moduleInstance) {
    this.moduleInstance = moduleInstance;
  }

  /**
   * HttpUrl.parse returns null for input it cannot parse, such as a string with no http or https
   * scheme, and checkNotNull then throws a NullPointerException with this message. Changing the
   * literal here leaves ApiModule's copy untouched.
   */
  private static HttpUrl createBaseUrl() {
    return Preconditions.checkNotNull(
        HttpUrl.parse("http://api.example"), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static HttpUrl provideBaseUrl() {
    return Preconditions.checkNotNull(
        HttpUrl.parse("http://api.example"), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpUrlFactory create(ApiModule moduleInstance) {
    return new HttpUrlFactory(moduleInstance);
  }

  private static HttpUrl buildBaseUrl() {
    return Preconditions.checkNotNull(
        HttpUrl.parse("http://api.example"), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final HttpUrl get() {
    return createBaseUrl();
  }
}

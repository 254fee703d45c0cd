/*
 * Supplies the TypeAdapterFactory from HttpConfigModule.provideCategoryTypeFactory to Dagger.
 * get() and provideInstance both route to the proxy method, which turns a null result into a
 * failure.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.TypeAdapterFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * HttpConfigModule中的方法的工厂实现
 */
public final class HttpConfigModule_ProvideCategoryTypeFactoryFactory implements Factory<TypeAdapterFactory> {
  /**
   * Module instance whose provides method is called on every get(). Nothing here caches the
   * result, so each call yields whatever the module returns.
   */
  private final HttpConfigModule module;

  public HttpConfigModule_ProvideCategoryTypeFactoryFactory(HttpConfigModule module) {
    this.module = module;
  }

  @Override
  public TypeAdapterFactory get() {
    return provideInstance(module);
  }

  public static TypeAdapterFactory provideInstance(HttpConfigModule module) {
    return proxyProvideCategoryTypeFactory(module);
  }

  public static HttpConfigModule_ProvideCategoryTypeFactoryFactory create(HttpConfigModule module) {
    return new HttpConfigModule_ProvideCategoryTypeFactoryFactory(module);
  }

  public static TypeAdapterFactory proxyProvideCategoryTypeFactory(HttpConfigModule instance) {
    // checkNotNull throws NullPointerException with this message when the module method returns
    // null, so a null factory never reaches callers.
    return Preconditions.checkNotNull(instance.provideCategoryTypeFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

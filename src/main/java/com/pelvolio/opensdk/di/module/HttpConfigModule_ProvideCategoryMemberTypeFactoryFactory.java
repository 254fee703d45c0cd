/*
 * Returns the CategoryMember TypeAdapterFactory from the held module. Each get calls
 * provideCategoryMemberTypeFactory again, producing a new factory with its five labels registered.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.TypeAdapterFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * HttpConfigModule中的方法的工厂实现
 */
public final class HttpConfigModule_ProvideCategoryMemberTypeFactoryFactory implements Factory<TypeAdapterFactory> {
  /**
   * The instance is held because the provider method is not static.
   */
  private final HttpConfigModule module;

  public HttpConfigModule_ProvideCategoryMemberTypeFactoryFactory(HttpConfigModule module) {
    this.module = module;
  }

  @Override
  public TypeAdapterFactory get() {
    return provideInstance(module);
  }

  public static TypeAdapterFactory provideInstance(HttpConfigModule module) {
    // No providers are needed, since the module method takes no arguments.
    return proxyProvideCategoryMemberTypeFactory(module);
  }

  public static HttpConfigModule_ProvideCategoryMemberTypeFactoryFactory create(HttpConfigModule module) {
    return new HttpConfigModule_ProvideCategoryMemberTypeFactoryFactory(module);
  }

  /**
   * A null from the module throws NullPointerException carrying the shown message.
   */
  public static TypeAdapterFactory proxyProvideCategoryMemberTypeFactory(HttpConfigModule instance) {
    return Preconditions.checkNotNull(instance.provideCategoryMemberTypeFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

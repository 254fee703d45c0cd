/*
 * Supplies the Gson TypeAdapterFactory built by HttpConfigModule.provideColumnGrpTypeFactory to a
 * Dagger graph. get() goes through provideInstance to the static proxy, so each call reaches the
 * module method again and nothing is cached here.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * HttpConfigModule中的方法的工厂实现
 */
public final class HttpConfigModule_ProvideColumnGrpTypeFactoryFactory implements Factory<TypeAdapterFactory> {
  /**
   * The module whose method is called on every request; set once in the constructor.
   */
  private final HttpConfigModule module;

  public HttpConfigModule_ProvideColumnGrpTypeFactoryFactory(HttpConfigModule module) {
    this.module = module;
  }

  @Override
  public TypeAdapterFactory get() {
    return provideInstance(module);
  }

  public static TypeAdapterFactory provideInstance(HttpConfigModule module) {
    return proxyProvideColumnGrpTypeFactory(module);
  }

  public static HttpConfigModule_ProvideColumnGrpTypeFactoryFactory create(HttpConfigModule module) {
    return new HttpConfigModule_ProvideColumnGrpTypeFactoryFactory(module);
  }

  public static TypeAdapterFactory proxyProvideColumnGrpTypeFactory(HttpConfigModule instance) {
    // checkNotNull turns a null from the module method into a NullPointerException carrying the
    // given message, so users of this binding never receive null.
    return Preconditions.checkNotNull(instance.provideColumnGrpTypeFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

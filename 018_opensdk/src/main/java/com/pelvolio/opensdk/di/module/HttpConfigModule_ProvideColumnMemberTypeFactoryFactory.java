/*
 * Hands out the TypeAdapterFactory returned by HttpConfigModule.provideColumnMemberTypeFactory.
 * get() leads through provideInstance to the static proxy, so each call reaches the module anew,
 * and the static methods let callers get the value without building a factory.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * HttpConfigModule中的方法的工厂实现
 */
public final class HttpConfigModule_ProvideColumnMemberTypeFactoryFactory implements Factory<TypeAdapterFactory> {
  private final HttpConfigModule module;

  public HttpConfigModule_ProvideColumnMemberTypeFactoryFactory(HttpConfigModule module) {
    this.module = module;
  }

  @Override
  public TypeAdapterFactory get() {
    return provideInstance(module);
  }

  public static TypeAdapterFactory provideInstance(HttpConfigModule module) {
    return proxyProvideColumnMemberTypeFactory(module);
  }

  public static HttpConfigModule_ProvideColumnMemberTypeFactoryFactory create(HttpConfigModule module) {
    return new HttpConfigModule_ProvideColumnMemberTypeFactoryFactory(module);
  }

  public static TypeAdapterFactory proxyProvideColumnMemberTypeFactory(HttpConfigModule instance) {
    // A null return from the module makes this throw a NullPointerException with the message shown
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.provideColumnMemberTypeFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory that supplies the Gson TypeAdapterFactory built by
 * HttpConfigModule.provideColumnMemberTypeFactory; get goes through provideInstance to the proxy
 * method, which makes the single static call.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 使用Dagger2实现依赖注入
 * HttpConfigModule_ProvideColumnMemberTypeFactoryFactory 为所提供类(ColumnMember)的 Dagger 工厂
 *
 */
public final class HttpConfigModule_ProvideColumnMemberTypeFactoryFactory
    implements Factory<TypeAdapterFactory> {
  /**
   * The factory keeps no fields, so one shared object is enough and create always returns it.
   */
  private static final HttpConfigModule_ProvideColumnMemberTypeFactoryFactory INSTANCE =
      new HttpConfigModule_ProvideColumnMemberTypeFactoryFactory();

  @Override
  public TypeAdapterFactory get() {
    return provideInstance();
  }

  /** 进行实例的获取 */
  public static TypeAdapterFactory provideInstance() {
    return proxyProvideColumnMemberTypeFactory();
  }

  public static HttpConfigModule_ProvideColumnMemberTypeFactoryFactory create() {
    return INSTANCE;
  }

  public static TypeAdapterFactory proxyProvideColumnMemberTypeFactory() {
    // A null from the module method becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        HttpConfigModule.provideColumnMemberTypeFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory that hands out the Gson TypeAdapterFactory from
 * HttpConfigModule.provideColumnGrpTypeFactory; get, provideInstance and the proxy method all end
 * in that one static call, and a null result is rejected.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 使用Dagger2实现依赖注入
 * HttpConfigModule_ProvideColumnGrpTypeFactoryFactory 为所提供类(ColumnGrp)的 Dagger 工厂
 *
 */
public final class HttpConfigModule_ProvideColumnGrpTypeFactoryFactory
    implements Factory<TypeAdapterFactory> {
  /**
   * Holds no state, so create returns this one shared instance.
   */
  private static final HttpConfigModule_ProvideColumnGrpTypeFactoryFactory INSTANCE =
      new HttpConfigModule_ProvideColumnGrpTypeFactoryFactory();

  @Override
  public TypeAdapterFactory get() {
    return provideInstance();
  }

  /** 进行实例的获取 */
  public static TypeAdapterFactory provideInstance() {
    return proxyProvideColumnGrpTypeFactory();
  }

  public static HttpConfigModule_ProvideColumnGrpTypeFactoryFactory create() {
    return INSTANCE;
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with the given message if the module
   * returns null.
   */
  public static TypeAdapterFactory proxyProvideColumnGrpTypeFactory() {
    return Preconditions.checkNotNull(
        HttpConfigModule.provideColumnGrpTypeFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory supplying the RequestInterceptor.Level returned by
 * HttpConfigModule.providePrintHttpLogLevel, reached via get, provideInstance and the proxy method
 * in turn, with a null level turned into an exception.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.http.core.RequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 使用Dagger2实现依赖注入
 * HttpConfigModule_ProvidePrintHttpLogLevelFactory 为所提供类(Level)的 Dagger 工厂
 * 用于提供HTTP请求的日志等级
 *
 */
public final class HttpConfigModule_ProvidePrintHttpLogLevelFactory
    implements Factory<RequestInterceptor.Level> {
  /**
   * No fields are held, so create shares this single instance.
   */
  private static final HttpConfigModule_ProvidePrintHttpLogLevelFactory INSTANCE =
      new HttpConfigModule_ProvidePrintHttpLogLevelFactory();

  @Override
  public RequestInterceptor.Level get() {
    return provideInstance();
  }

  /** 进行实例的获取 */
  public static RequestInterceptor.Level provideInstance() {
    return proxyProvidePrintHttpLogLevel();
  }

  public static HttpConfigModule_ProvidePrintHttpLogLevelFactory create() {
    return INSTANCE;
  }

  public static RequestInterceptor.Level proxyProvidePrintHttpLogLevel() {
    // checkNotNull throws NullPointerException with this message on a null level.
    return Preconditions.checkNotNull(
        HttpConfigModule.providePrintHttpLogLevel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

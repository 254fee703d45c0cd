/*
 * Dagger factory for the OkHttp Interceptor that HttpConfigModule.provideHttpHandlerInterceptor
 * builds around an HttpHandler. Unlike the stateless factories it keeps the HttpHandler provider,
 * so each get first asks that provider for a handler and then passes it to the module method; a
 * null interceptor is rejected.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.http.core.HttpHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * 使用Dagger2实现依赖注入
 * HttpConfigModule_ProvideHttpHandlerInterceptorFactory 为所提供类（Interceptor）的 Dagger 工厂
 * 用于提供HttpHandler拦截器(Interceptor)的实例
 *
 */
public final class HttpConfigModule_ProvideHttpHandlerInterceptorFactory
        implements Factory<Interceptor> {
    /** HttpHandler 提供者 */
    private final Provider<HttpHandler> httpHandlerProvider;

    public HttpConfigModule_ProvideHttpHandlerInterceptorFactory(
        Provider<HttpHandler> httpHandlerProvider) {
        this.httpHandlerProvider = httpHandlerProvider;
    }

    @Override
    public Interceptor get() {
        return provideInstance(httpHandlerProvider);
    }

    /** 进行实例的获取 */
    public static Interceptor provideInstance(Provider<HttpHandler> httpHandlerProvider) {
        // The handler is fetched from the provider at each call, so a scoped provider yields the
        // same handler and an unscoped one a new one.
        return proxyProvideHttpHandlerInterceptor(httpHandlerProvider.get());
    }

    public static HttpConfigModule_ProvideHttpHandlerInterceptorFactory create(
            Provider<HttpHandler> httpHandlerProvider) {
        return new HttpConfigModule_ProvideHttpHandlerInterceptorFactory(httpHandlerProvider);
    }

    public static Interceptor proxyProvideHttpHandlerInterceptor(HttpHandler httpHandler) {
        return Preconditions.checkNotNull(
                HttpConfigModule.provideHttpHandlerInterceptor(httpHandler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Provides network-layer defaults: a cache factory, the request log level, an error-handler set
 * seeded with ErrorHandler.EMPTY and copied into a List, and an Interceptor that lets HttpHandler
 * rewrite each request before it proceeds.
 */
package com.pelvolio.opensdk.di.modules;

import android.app.Application;

import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.cache.CacheMode;
import com.pelvolio.opensdk.http.cache.LruCache;
import com.pelvolio.opensdk.http.core.HttpHandler;
import com.pelvolio.opensdk.http.core.RequestInterceptor;
import com.pelvolio.opensdk.http.error.ErrorHandler;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Interceptor;

/**
 * 全局错误处理器: 默认放入一个空处理器, 汇总成列表交给请求的错误函数;
 * 请求仓库的缓存工厂和请求日志等级
 */
@Module
public class AppModule2 {

    /**
     * Capacity given to every LruCache that the factory below creates.
     */
    private static final int CACHE_SIZE = 150;

    @Provides
    public Cache.CacheFactory provideApiConfig(Application application) {
        return new Cache.CacheFactory() {
            @Override
            public <K, V> Cache<K, V> create(CacheMode mode) {
                return new LruCache<>(CACHE_SIZE);
            }
        };
    }

    @Provides
    public RequestInterceptor.Level provideCoreConfig() {
        return RequestInterceptor.Level.ALL;
    }

    @Provides
    @IntoSet
    public ErrorHandler provideErrorMapper() {
        return ErrorHandler.EMPTY;
    }

    @Provides
    public List<ErrorHandler> provideErrorMappers(Set<ErrorHandler> errorMappers) {
        // Copies the multibound set into a List for consumers. The EMPTY contribution above means
        // this module always adds at least one entry.
        return new ArrayList<>(errorMappers);
    }

    @Provides
    public Interceptor provideAuthInterceptor(HttpHandler httpHandler) {
        // Passes the chain and its current request to onHttpRequestBefore, then proceeds with
        // whatever request that call returns.
        return chain -> chain.proceed(httpHandler.onHttpRequestBefore(chain, chain.request()));
    }
}

package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.http.core.HttpHandler;
import com.pelvolio.opensdk.http.error.ErrorHandler;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Interceptor;

/**
 * 全局错误处理器: 默认放入一个空处理器, 汇总成列表交给请求的错误函数
 */
@Module
public class AppModule2 {

    @Provides
    @IntoSet
    public ErrorHandler provideErrorMapper() {
        return ErrorHandler.EMPTY;
    }

    @Provides
    public List<ErrorHandler> provideErrorMappers(Set<ErrorHandler> errorMappers) {
        return new ArrayList<>(errorMappers);
    }

    @Provides
    public Interceptor provideAuthInterceptor(HttpHandler httpHandler) {
        return chain -> chain.proceed(httpHandler.onHttpRequestBefore(chain, chain.request()));
    }
}

/*
 * Builds ApiClient instances for Dagger from five stored providers; each get() call creates a
 * fresh ApiClient and fills its members through ApiClient_MembersInjector. The Application,
 * ApiConfig and error-handler list are resolved at once, while Retrofit and RxCache are wrapped
 * with DoubleCheck.lazy, so they are obtained only when the client first asks for them.
 * createFactory and the constructor only hold the providers, newInstance does the assembly, and
 * createEmpty skips injection entirely.
 */
package com.pelvolio.opensdk.http.core;

import android.app.Application;

import com.pelvolio.opensdk.http.config.api.ApiConfig;
import com.pelvolio.opensdk.http.error.ErrorHandler;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import io.rx_cache2.internal.RxCache;

import java.util.List;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Holds providers, not values, so nothing is resolved until get() runs, and every get() yields a
 * new, separate ApiClient.
 */
public final class ApiClientFactory implements Factory<ApiClient> {
    private final Provider<Application> applicationProvider;
    private final Provider<ApiConfig> apiConfigProvider;
    private final Provider<List<ErrorHandler>> errorHandlersProvider;
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<RxCache> rxCacheProvider;

    public ApiClientFactory(Provider<Application> applicationProvider, Provider<ApiConfig> apiConfigProvider,
    Provider<List<ErrorHandler>> errorHandlersProvider, Provider<Retrofit> retrofitProvider,
    Provider<RxCache> rxCacheProvider){
        this.applicationProvider = applicationProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.errorHandlersProvider = errorHandlersProvider;
        this.retrofitProvider = retrofitProvider;
        this.rxCacheProvider = rxCacheProvider;
    }

    @Override
    public ApiClient get() {
        return newInstance(applicationProvider, apiConfigProvider, errorHandlersProvider, retrofitProvider, rxCacheProvider);
    }

    public static ApiClient newInstance(Provider<Application> applicationProvider, Provider<ApiConfig> apiConfigProvider,
    Provider<List<ErrorHandler>> errorHandlersProvider, Provider<Retrofit> retrofitProvider,
     Provider<RxCache> rxCacheProvider) {
        ApiClient instance = new ApiClient();
        ApiClient_MembersInjector.injectApplication(instance, applicationProvider.get());
        ApiClient_MembersInjector.injectApiConfig(instance, apiConfigProvider.get());
        ApiClient_MembersInjector.injectErrorHandlers(instance, errorHandlersProvider.get());
        // DoubleCheck.lazy caches the first provider result, so each ApiClient obtains Retrofit at
        // most once and only on first use; passing retrofitProvider.get() instead would build it
        // eagerly at construction.
        ApiClient_MembersInjector.injectRetrofit(instance, DoubleCheck.lazy(retrofitProvider));
        ApiClient_MembersInjector.injectRxCache(instance, DoubleCheck.lazy(rxCacheProvider));
        return instance;
    }

    public static ApiClientFactory createFactory(Provider<Application> applicationProvider, Provider<ApiConfig> apiConfigProvider, Provider<List<ErrorHandler>>
                                                 errorHandlersProvider, Provider<Retrofit> retrofitProvider, Provider<RxCache> rxCacheProvider) {
        return new ApiClientFactory(applicationProvider, apiConfigProvider, errorHandlersProvider, retrofitProvider, rxCacheProvider);
    }

    /**
     * Returns an ApiClient with nothing injected, so none of the five members is set by this path.
     */
    public static ApiClient createEmpty(){
        return new ApiClient();
    }
}

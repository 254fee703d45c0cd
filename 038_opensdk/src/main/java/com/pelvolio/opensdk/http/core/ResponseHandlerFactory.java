/*
 * Builds HttpHandler instances for Dagger: each get() makes a new HttpHandler and injects the
 * RetrofitUrlManager that the stored provider returns at that moment.
 */
package com.pelvolio.opensdk.http.core;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResponseHandlerFactory implements Factory<HttpHandler> {
    private final Provider<RetrofitUrlManager> retrofitUrlManagerProvider;

    public ResponseHandlerFactory(Provider<RetrofitUrlManager> retrofitUrlManagerProvider){
        this.retrofitUrlManagerProvider = retrofitUrlManagerProvider;
    }

    @Override
    public HttpHandler get() {
        return newInstance(retrofitUrlManagerProvider);
    }

    public static HttpHandler newInstance(Provider<RetrofitUrlManager> retrofitUrlManagerProvider) {
        HttpHandler instance = new HttpHandler();
        // The provider is queried on every build, so whether handlers share one RetrofitUrlManager
        // depends on how that provider is scoped.
        HttpHandler_MembersInjector.injectMRetrofitUrlManager(instance, retrofitUrlManagerProvider.get());
        return instance;
    }

    public static ResponseHandlerFactory createFactory(Provider<RetrofitUrlManager> retrofitUrlManagerProvider) {
        return new ResponseHandlerFactory(retrofitUrlManagerProvider);
    }

    public static HttpHandler createEmpty(){
        return new HttpHandler();
    }
}

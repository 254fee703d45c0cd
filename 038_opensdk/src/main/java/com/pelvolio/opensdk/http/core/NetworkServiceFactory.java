/*
 * Builds NetworkService instances for Dagger from three stored providers: each get() creates a new
 * NetworkService and injects a ResponseHandler, an HttpConfig and a NetworkService.Listener
 * through NetworkService_MembersInjector. All three are resolved eagerly while the instance is
 * built, so a failing provider makes the get() call itself fail.
 */
package com.pelvolio.opensdk.http.core;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkServiceFactory implements Factory<NetworkService> {

    private final Provider<ResponseHandler> responseHandlerProvider;

    private final Provider<HttpConfig> httpConfigProvider;

    private final Provider<NetworkService.Listener> listenerProvider;

    public NetworkServiceFactory(Provider<ResponseHandler> responseHandlerProvider, Provider<HttpConfig> httpConfigProvider, Provider<NetworkService.Listener> listenerProvider) {
        this.responseHandlerProvider = responseHandlerProvider;
        this.httpConfigProvider = httpConfigProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public NetworkService get() {
        return newInstance(responseHandlerProvider, httpConfigProvider, listenerProvider);
    }

    /**
     * Each provider is queried once per built instance, so scoped providers hand over shared
     * objects and unscoped ones hand over fresh objects.
     */
    public static NetworkService newInstance(Provider<ResponseHandler> responseHandlerProvider, Provider<HttpConfig> httpConfigProvider, Provider<NetworkService.Listener> listenerProvider) {
        NetworkService instance = new NetworkService();
        NetworkService_MembersInjector.injectResponseHandler(instance, responseHandlerProvider.get());
        NetworkService_MembersInjector.injectHttpConfig(instance, httpConfigProvider.get());
        NetworkService_MembersInjector.injectListener(instance, listenerProvider.get());
        return instance;
    }

    public static NetworkServiceFactory createFactory(Provider<ResponseHandler> responseHandlerProvider, Provider<HttpConfig> httpConfigProvider, Provider<NetworkService.Listener> listenerProvider) {
        return new NetworkServiceFactory(responseHandlerProvider, httpConfigProvider, listenerProvider);
    }

    /**
     * Returns a NetworkService with no handler, config or listener injected.
     */
    public static NetworkService createEmpty(){
        return new NetworkService();
    }
}

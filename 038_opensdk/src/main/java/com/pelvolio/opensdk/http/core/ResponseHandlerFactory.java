package com.pelvolio.opensdk.http.core;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResponseHandlerFactory implements Factory<ResponseHandler> {
    private final Provider<RetrofitUrlManager> retrofitUrlManagerProvider;

    public ResponseHandlerFactory(Provider<RetrofitUrlManager> retrofitUrlManagerProvider){
        this.retrofitUrlManagerProvider = retrofitUrlManagerProvider;
    }

    @Override
    public ResponseHandler get() {
        return newInstance(retrofitUrlManagerProvider);
    }

    public static ResponseHandler newInstance(Provider<RetrofitUrlManager> retrofitUrlManagerProvider) {
        ResponseHandler instance = new ResponseHandler();
        ResponseHandler_MembersInjector.injectRetrofitUrlManager(instance, retrofitUrlManagerProvider.get());
        return instance;
    }

    public static ResponseHandlerFactory createFactory(Provider<RetrofitUrlManager> retrofitUrlManagerProvider) {
        return new ResponseHandlerFactory(retrofitUrlManagerProvider);
    }

    public static ResponseHandler createEmpty(){
        return new ResponseHandler();
    }
}

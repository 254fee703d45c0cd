/*
 * Creates fully injected OperationRequest objects. get() hands off to the static provideInstance,
 * which builds a new instance with the no-argument constructor. It then sets five fields through
 * ApiRequestInjector's static setters, and the providers held here are called only during that
 * step. Nothing is cached, so every get() returns a new request with its own lazy wrappers.
 */
package com.pelvolio.opensdk.api.operation;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.profile.AppInfo;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.ApiRequestInjector;
import com.pelvolio.opensdk.http.core.HttpClient;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OperationRequestFactory implements Factory<OperationRequest> {
    /**
     * The providers are stored unresolved, so building the factory does not create any dependency.
     */
    private final Provider<HttpClient> mRepositoryManagerProvider; 

    private final Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider; 

    private final Provider<AppInfo> mProfileLazyProvider; 

    private final Provider<Gson> mGsonLazyProvider; 

    private final Provider<AccessTokenManager> mAccessTokenManagerLazyProvider; 

    public OperationRequestFactory(
        Provider<HttpClient> mRepositoryManagerProvider,
            Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
            Provider<AppInfo> mProfileLazyProvider,
            Provider<Gson> mGsonLazyProvider,
            Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
        this.mRepositoryManagerProvider = mRepositoryManagerProvider;
        this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
        this.mProfileLazyProvider = mProfileLazyProvider;
        this.mGsonLazyProvider = mGsonLazyProvider;
        this.mAccessTokenManagerLazyProvider = mAccessTokenManagerLazyProvider;
    }

    @Override
    public OperationRequest get() {  
        // Each call passes the same stored providers, so whether requests share a client depends
        // on those providers' own scoping.
        return provideInstance(mRepositoryManagerProvider, mRetrofitUrlManagerProvider, mProfileLazyProvider, mGsonLazyProvider, mAccessTokenManagerLazyProvider);
    }

    public static OperationRequest provideInstance(Provider<HttpClient> mRepositoryManagerProvider,
            Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
            Provider<AppInfo> mProfileLazyProvider,
            Provider<Gson> mGsonLazyProvider,
            Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {  
        OperationRequest instance = newOperationRequest();
        // The HTTP client and URL manager are fetched now. The other three are wrapped by
        // DoubleCheck.lazy and fetched only on their first get(), after which that wrapper keeps
        // returning the same value.
        ApiRequestInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
        ApiRequestInjector.injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
        ApiRequestInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
        ApiRequestInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
        ApiRequestInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
        return instance;
    }

    /**
     * This static entry is equivalent to calling the constructor with the same five providers.
     */
    public static OperationRequestFactory create(
        Provider<HttpClient> mRepositoryManagerProvider,
            Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
            Provider<AppInfo> mProfileLazyProvider,
            Provider<Gson> mGsonLazyProvider,
            Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
        return new OperationRequestFactory(mRepositoryManagerProvider, mRetrofitUrlManagerProvider, mProfileLazyProvider, mGsonLazyProvider, mAccessTokenManagerLazyProvider);
    }

    /**
     * This is a plain constructor call with no injection, so callers that use it directly must set
     * the five fields themselves.
     */
    public static OperationRequest newOperationRequest() {
        return new OperationRequest();
    }
}

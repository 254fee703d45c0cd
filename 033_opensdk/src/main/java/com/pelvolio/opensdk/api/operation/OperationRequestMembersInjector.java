package com.pelvolio.opensdk.api.operation;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.profile.AppInfo;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.ApiRequestInjector;
import com.pelvolio.opensdk.http.core.HttpClient;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class OperationRequestMembersInjector implements MembersInjector<OperationRequest> {
    private final Provider<HttpClient> mRepositoryManagerProvider; 

    private final Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider; 

    private final Provider<AppInfo> mProfileLazyProvider; 

    private final Provider<Gson> mGsonLazyProvider; 

    private final Provider<AccessTokenManager> mAccessTokenManagerLazyProvider; 

    public OperationRequestMembersInjector(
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

    public static MembersInjector<OperationRequest> create(
        Provider<HttpClient> mRepositoryManagerProvider,
            Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
            Provider<AppInfo> mProfileLazyProvider,
            Provider<Gson> mGsonLazyProvider,
            Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
        return new OperationRequestMembersInjector(mRepositoryManagerProvider, mRetrofitUrlManagerProvider,
            mProfileLazyProvider, mGsonLazyProvider, mAccessTokenManagerLazyProvider);
    }

    @Override
    public void injectMembers(OperationRequest instance) {
        ApiRequestInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
        ApiRequestInjector.injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
        ApiRequestInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
        ApiRequestInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
        ApiRequestInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
    }
}

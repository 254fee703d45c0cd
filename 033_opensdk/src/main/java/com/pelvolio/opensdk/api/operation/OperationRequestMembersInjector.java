/*
 * Fills the base fields of an OperationRequest that already exists. It keeps providers of
 * RepositoryManager, RetrofitUrlManager, KaolaProfile, Gson and KaolaAccessTokenManager.
 * injectMembers writes them through BaseRequest_MembersInjector's static setters rather than the
 * ApiRequestInjector setters that OperationRequestFactory uses.
 */
package com.pelvolio.opensdk.api.operation;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.http.core.RepositoryManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class OperationRequestMembersInjector implements MembersInjector<OperationRequest> {
    /**
     * These are set once by the constructor, and none of these providers is called before
     * injectMembers.
     */
    private final Provider<RepositoryManager> mRepositoryManagerProvider; 

    private final Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider; 

    private final Provider<KaolaProfile> mProfileLazyProvider; 

    private final Provider<Gson> mGsonLazyProvider; 

    private final Provider<KaolaAccessTokenManager> mAccessTokenManagerLazyProvider; 

    public OperationRequestMembersInjector(
        Provider<RepositoryManager> mRepositoryManagerProvider,
            Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
            Provider<KaolaProfile> mProfileLazyProvider,
            Provider<Gson> mGsonLazyProvider,
            Provider<KaolaAccessTokenManager> mAccessTokenManagerLazyProvider) {
        this.mRepositoryManagerProvider = mRepositoryManagerProvider;
        this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
        this.mProfileLazyProvider = mProfileLazyProvider;
        this.mGsonLazyProvider = mGsonLazyProvider;
        this.mAccessTokenManagerLazyProvider = mAccessTokenManagerLazyProvider;
    }

    /**
     * This is the same as calling the constructor, but the result is returned as the
     * MembersInjector interface.
     */
    public static MembersInjector<OperationRequest> create(
        Provider<RepositoryManager> mRepositoryManagerProvider,
            Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
            Provider<KaolaProfile> mProfileLazyProvider,
            Provider<Gson> mGsonLazyProvider,
            Provider<KaolaAccessTokenManager> mAccessTokenManagerLazyProvider) {
        return new OperationRequestMembersInjector(mRepositoryManagerProvider, mRetrofitUrlManagerProvider,
            mProfileLazyProvider, mGsonLazyProvider, mAccessTokenManagerLazyProvider);
    }

    @Override
    public void injectMembers(OperationRequest instance) {
        // The first two values are resolved on each injectMembers call, so two injected requests
        // share them only if the providers return the same object.
        BaseRequest_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
        BaseRequest_MembersInjector.injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
        // DoubleCheck.lazy gives each request its own wrapper, which calls the provider once on
        // the first get() and keeps that value. The token manager goes through the setter named
        // injectMKaolaAccessTokenManagerLazy.
        BaseRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
        BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
        BaseRequest_MembersInjector.injectMKaolaAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
    }
}

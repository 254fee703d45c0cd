/*
 * Fills the five injectable fields of a BaseApi from providers given once at construction.
 * injectMembers takes the request executor and URL manager straight from their providers. It wraps
 * the profile, Gson and access-token providers in DoubleCheck.lazy, so those objects are requested
 * only when each Lazy is first read. The public static inject methods each write one field. The
 * init package's factory and injector also call them, which is why they take the instance as an
 * argument.
 */
package com.pelvolio.opensdk.api;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.http.core.RequestExecutor;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class BaseApi_MembersInjector implements MembersInjector<BaseApi> {
    private final Provider<RequestExecutor> mRepositoryManagerProvider;
    private final Provider<RetrofitUrlManager>                     mRetrofitUrlManagerProvider;
    private final Provider<KaolaProfile>                  mProfileLazyProvider;
    private final Provider<Gson>                      mGsonLazyProvider;
    private final Provider<AccessTokenManager>        mAccessTokenManagerLazyProvider;

    public BaseApi_MembersInjector(
            Provider<RequestExecutor> mRepositoryManagerProvider,
            Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
            Provider<KaolaProfile> mProfileLazyProvider,
            Provider<Gson> mGsonLazyProvider,
            Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
        this.mRepositoryManagerProvider = mRepositoryManagerProvider;
        this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
        this.mProfileLazyProvider = mProfileLazyProvider;
        this.mGsonLazyProvider = mGsonLazyProvider;
        this.mAccessTokenManagerLazyProvider = mAccessTokenManagerLazyProvider;
    }

    public static MembersInjector<BaseApi> create(
            Provider<RequestExecutor> mRepositoryManagerProvider,
            Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
            Provider<KaolaProfile> mProfileLazyProvider,
            Provider<Gson> mGsonLazyProvider,
            Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
        return new BaseApi_MembersInjector(
                mRepositoryManagerProvider,
                mRetrofitUrlManagerProvider,
                mProfileLazyProvider,
                mGsonLazyProvider,
                mAccessTokenManagerLazyProvider);
    }

    @Override
    public void injectMembers(BaseApi instance) {
        // get() runs on every injectMembers call. Whether two instances share an object depends on
        // the provider's own scoping.
        injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
        injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
        // Unless the provider is already a Lazy, each call wraps it anew, so every BaseApi caches
        // its own value. The provider is called at most once per Lazy, on the first get(), with
        // double-checked locking across threads.
        injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
        injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
        injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
    }

    /**
     * These static setters write the protected fields directly, which compiles because they share
     * BaseApi's package. Classes in other packages, such as InitRequestFactory, go through them
     * instead of touching the fields.
     */
    public static void injectMRepositoryManager(BaseApi instance, RequestExecutor mRepositoryManager) {
        instance.mRepositoryManager = mRepositoryManager;
    }

    public static void injectMRetrofitUrlManager(BaseApi instance, RetrofitUrlManager mRetrofitUrlManager) {
        instance.mRetrofitUrlManager = mRetrofitUrlManager;
    }

    public static void injectMProfileLazy(BaseApi instance, Lazy<KaolaProfile> mProfileLazy) {
        instance.mProfileLazy = mProfileLazy;
    }

    public static void injectMGsonLazy(BaseApi instance, Lazy<Gson> mGsonLazy) {
        instance.mGsonLazy = mGsonLazy;
    }

    public static void injectMAccessTokenManagerLazy(BaseApi instance, Lazy<AccessTokenManager> mAccessTokenManagerLazy) {
        instance.mAccessTokenManagerLazy = mAccessTokenManagerLazy;
    }
}

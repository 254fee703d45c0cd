package com.pelvolio.opensdk.api;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.http.core.h;
import com.pelvolio.opensdk.http.core.q;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class BaseApi_MembersInjector implements MembersInjector<BaseApi> {
    private final Provider<h> mRepositoryManagerProvider;
    private final Provider<q>                     mRetrofitUrlManagerProvider;
    private final Provider<com.pelvolio.opensdk.account.a.a>                  mProfileLazyProvider;
    private final Provider<Gson>                      mGsonLazyProvider;
    private final Provider<AccessTokenManager>        mAccessTokenManagerLazyProvider;

    public BaseApi_MembersInjector(
            Provider<h> mRepositoryManagerProvider,
            Provider<q> mRetrofitUrlManagerProvider,
            Provider<com.pelvolio.opensdk.account.a.a> mProfileLazyProvider,
            Provider<Gson> mGsonLazyProvider,
            Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
        this.mRepositoryManagerProvider = mRepositoryManagerProvider;
        this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
        this.mProfileLazyProvider = mProfileLazyProvider;
        this.mGsonLazyProvider = mGsonLazyProvider;
        this.mAccessTokenManagerLazyProvider = mAccessTokenManagerLazyProvider;
    }

    public static MembersInjector<BaseApi> create(
            Provider<h> mRepositoryManagerProvider,
            Provider<q> mRetrofitUrlManagerProvider,
            Provider<com.pelvolio.opensdk.account.a.a> mProfileLazyProvider,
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
        injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
        injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
        injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
        injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
        injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
    }

    public static void injectMRepositoryManager(BaseApi instance, h mRepositoryManager) {
        instance.mRepositoryManager = mRepositoryManager;
    }

    public static void injectMRetrofitUrlManager(BaseApi instance, q mRetrofitUrlManager) {
        instance.mRetrofitUrlManager = mRetrofitUrlManager;
    }

    public static void injectMProfileLazy(BaseApi instance, Lazy<com.pelvolio.opensdk.account.a.a> mProfileLazy) {
        instance.mProfileLazy = mProfileLazy;
    }

    public static void injectMGsonLazy(BaseApi instance, Lazy<Gson> mGsonLazy) {
        instance.mGsonLazy = mGsonLazy;
    }

    public static void injectMAccessTokenManagerLazy(BaseApi instance, Lazy<AccessTokenManager> mAccessTokenManagerLazy) {
        instance.mAccessTokenManagerLazy = mAccessTokenManagerLazy;
    }
}

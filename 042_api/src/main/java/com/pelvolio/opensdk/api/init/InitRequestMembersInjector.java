/*
 * Injects an InitRequest that already exists, first setting the five BaseApi fields through
 * BaseApi_MembersInjector's static setters and then its own init-params field. It keeps the same
 * six providers as InitRequestFactory and assigns the fields the same way, with the profile, Gson
 * and token providers behind DoubleCheck.lazy. The difference is that the caller supplies the
 * object instead of this class creating it.
 */
package com.pelvolio.opensdk.api.init;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.BaseApi_MembersInjector;
import com.pelvolio.opensdk.http.core.h;
import com.pelvolio.opensdk.http.core.q;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class InitRequestMembersInjector implements MembersInjector<InitRequest> {
    private final Provider<h> mRepositoryManagerProvider;
    private final Provider<q> mRetrofitUrlManagerProvider;
    private final Provider<com.pelvolio.opensdk.account.a.a> mProfileLazyProvider;
    private final Provider<Gson> mGsonLazyProvider;
    private final Provider<AccessTokenManager> mAccessTokenManagerLazyProvider;
    private final Provider<Map<String, String>> mKaolaInitParamsProvider;

    public InitRequestMembersInjector(
            Provider<h> mRepositoryManagerProvider,
            Provider<q> mRetrofitUrlManagerProvider,
            Provider<com.pelvolio.opensdk.account.a.a> mProfileLazyProvider,
            Provider<Gson> mGsonLazyProvider,
            Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
            Provider<Map<String, String>> mKaolaInitParamsProvider) {
        this.mRepositoryManagerProvider = mRepositoryManagerProvider;
        this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
        this.mProfileLazyProvider = mProfileLazyProvider;
        this.mGsonLazyProvider = mGsonLazyProvider;
        this.mAccessTokenManagerLazyProvider = mAccessTokenManagerLazyProvider;
        this.mKaolaInitParamsProvider = mKaolaInitParamsProvider;
    }

    public static MembersInjector<InitRequest> create(
            Provider<h> mRepositoryManagerProvider,
            Provider<q> mRetrofitUrlManagerProvider,
            Provider<com.pelvolio.opensdk.account.a.a> mProfileLazyProvider,
            Provider<Gson> mGsonLazyProvider,
            Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
            Provider<Map<String, String>> mKaolaInitParamsProvider) {
        return new InitRequestMembersInjector(
                mRepositoryManagerProvider,
                mRetrofitUrlManagerProvider,
                mProfileLazyProvider,
                mGsonLazyProvider,
                mAccessTokenManagerLazyProvider,
                mKaolaInitParamsProvider);
    }

    @Override
    public void injectMembers(InitRequest instance) {
        // The two direct get() calls resolve immediately, at injection time. The three
        // Lazy-wrapped providers are not called until their Lazy is read.
        BaseApi_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
        BaseApi_MembersInjector.injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
        BaseApi_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
        BaseApi_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
        BaseApi_MembersInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
        injectMKaolaInitParams(instance, mKaolaInitParamsProvider);
    }

    /**
     * Assigns the Provider rather than its map, so InitRequest reads the map on demand. The field
     * is reachable here because InitRequest is in this package. InitRequestFactory calls this same
     * method, which keeps both injection paths setting the field the same way.
     */
    public static void injectMKaolaInitParams(InitRequest instance, Provider<Map<String, String>> mKaolaInitParams) {
        instance.mKaolaInitParams = mKaolaInitParams;
    }
}
